/*
 * Pairs the message screen's view, which receives a page of PushMessageBean or an error message
 * with its code, with a presenter that loads one page for a user id.
 */
package com.renrobex.woneng.ui.fragment.message

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.PushMessageBean

interface RMessageFragmentContract {
    interface View : IBaseView {
        fun showMessagePushList(dataList: MutableList<PushMessageBean>)
        fun showError(errorMsg: String,code: Int)
    }

    interface Presenter : IPresenter<View> {
        fun getMessagePushList(userId: Int,pageNum: Int,pageSize: Int)

    }
}
