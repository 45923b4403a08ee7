/*
 * Declares the view and presenter pair for one screen: a data-permission request by page type and
 * user, and a paged electricity query, both answered through the view's three callbacks.
 */
package com.renrobex.woneng.ui.rxpt.home.dfbt

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.ELECTYBean

interface DfbtContract {
    interface View : IBaseView {
        fun showSuccess(data: List<CityDataBean>)
        fun showError(errorMsg: String, code: Int)
        fun showElectSuccess(data: ELECTYBean)
    }

    interface Presenter : IPresenter<View> {
        fun rGetDataPermission(pageType: String, userId: String)
        fun rgetELECTYBean(startTime: String, endTime: String, extId: String, type: String,pageNo:Int,pageSize:Int)
    }
}
