/*
 * Pairs the login view and presenter. Each presenter login call, one with a prebuilt body and one
 * with a username and password, has its own success callback, and both share showError.
 */
package com.renrobex.woneng.mvp.contract

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.RUserData
import com.renrobex.woneng.mvp.model.bean.UserDataBean
import okhttp3.RequestBody

/**
 * 登录契约
 */
interface LoginContract{
    interface View : IBaseView{
        fun rShowSuccess(user: RUserData)
        fun showSuccess(user: UserDataBean)
        fun showError(errorMsg: String,code: Int)
    }

    interface Presenter : IPresenter<View>{
        fun loginAction(body: RequestBody)
        fun rloginAction(username: String,password: String)
    }
}
