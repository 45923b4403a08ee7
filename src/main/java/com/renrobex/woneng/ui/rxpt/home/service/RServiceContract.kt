/*
 * Contract between the agreement screen and its presenter: one request method, answered by a list
 * of entries or by an error.
 */
package com.renrobex.woneng.ui.rxpt.home.service

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.ServiceBean

interface RServiceContract {

    interface View : IBaseView {

        fun showService(content : List<ServiceBean>)

        fun showError(errorMsg: String, code: Int)


    }

    interface Presenter : IPresenter<View> {

        fun getServiceInfo(  )

    }

}
