/*
 * Pairs the about-us presenter with its view. The presenter offers a single fetch, and the view
 * receives either the service list or an error message with its code.
 */
package com.renrobex.woneng.ui.rxpt.home.aboutme

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.ServiceBean

/**
 * @Title: RAboutMeContract
 * @Description: 关于我们接口
 */

interface RAboutMeContract {

    interface Presenter : IPresenter<View> {
        fun getServiceInfo()
    }

    interface View : IBaseView {
        fun showService(content: List<ServiceBean>)
        fun showError(errorMsg: String, code: Int)
    }
}
