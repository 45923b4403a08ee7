package com.renrobex.woneng.ui.rxpt.home.fhtj

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.LoadStatisticsBean

interface RFuHeTongJiContract {
    interface View : IBaseView {
        fun showSuccess(data: List<CityDataBean>)
        fun showError(errorMsg: String, code: Int)
        fun showLoadStatistics(dataList: LoadStatisticsBean)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Answers through showLoadStatistics, or showError with a server code or
         * ExceptionHandle.errorCode; typt passes unchanged to the service.
         */
        fun queryLoadStatistics(startTime:String,endTime:String,extId:String,typt:String)
        fun rGetDataPermission(pageType: String, userId: String)
    }
}
