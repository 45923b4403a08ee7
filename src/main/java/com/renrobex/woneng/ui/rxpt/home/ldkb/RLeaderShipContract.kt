/*
 * Pairs a view and a presenter: the presenter takes a time range plus two ids, or a page type plus
 * a user id, and the view receives load statistics, a city list, or an error.
 */
package com.renrobex.woneng.ui.rxpt.home.ldkb

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.LoadStatisticsBean

interface RLeaderShipContract {
    interface View : IBaseView {

        fun showLoadStatistics(dataList: LoadStatisticsBean)
        /**
         * code is the reply code, or an ExceptionHandle error code on failure.
         */
        fun showError(errorMsg: String, code: Int)
        fun showDataPromissSuccess(data:List<CityDataBean>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Results come back through showLoadStatistics on code 200; rGetDataPermission answers
         * through showDataPromissSuccess, and failures through showError.
         */
        fun queryLeaderShip(startTime: String,endTime: String, sysId: String, extId: String)
        fun rGetDataPermission(pageType:String,userId:String)
    }
}
