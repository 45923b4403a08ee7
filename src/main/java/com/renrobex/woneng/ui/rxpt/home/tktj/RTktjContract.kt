/*
 * Declares the two calls a screen's presenter makes and the callbacks its view receives: a
 * statistics request keyed by a time range, system, extension and type, and a permission lookup by
 * page type and user. Each call ends in one success callback or in showError with a message and a
 * numeric code.
 */
package com.renrobex.woneng.ui.rxpt.home.tktj

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.RTktjBean

interface RTktjContract {

    interface Presenter : IPresenter<View> {

        fun rGetTiaoKongTongJiData(startTime: String, endTime: String, sysId: String, extId: String,typt: String)
        fun rGetDataPermission(pageType: String, userId: String)

    }

    interface View : IBaseView {
        fun showSuccess(data: RTktjBean)
        /**
         * Receives the CityDataBean list that the permission lookup returns.
         */
        fun showDataPromissSuccess(data: List<CityDataBean>)

        fun showError(errorMsg: String, code: Int)
    }
}
