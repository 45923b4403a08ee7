/*
 * Declares the two sides of the push message detail screen. The presenter loads a message by ID
 * and replies through showError or showMessageDetail.
 */
package com.renrobex.woneng.ui.rxpt.home.pushmessage

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.PushMessageBean

interface PushMessageDetailContract {
    interface View : IBaseView {
        /** 加载错误 */
        fun showError(errorMsg: String, code: Int)
        /** 显示数据 */
        fun showMessageDetail(dataList: PushMessageBean)

    }

    interface Presenter : IPresenter<View> {
        fun getPushMessageDetail(id:Int)

    }
}
