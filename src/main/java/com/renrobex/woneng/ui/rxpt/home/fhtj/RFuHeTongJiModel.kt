/*
 * Supplies the load-statistics and data-permission Observables for RFuHeTongJiPresenter, passing
 * arguments to RetrofitManager.service as given and applying SchedulerUtils.ioToMain() before
 * returning.
 */
package com.renrobex.woneng.ui.rxpt.home.fhtj

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.LoadStatisticsBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class RFuHeTongJiModel {
    fun queryLoadStatistics(startTime:String,endTime:String,extId:String,typt:String): Observable<Response<LoadStatisticsBean>> {
        return RetrofitManager.service.queryLoadStatistics(startTime,endTime,extId,typt)
                .compose(SchedulerUtils.ioToMain())
    }
    /**
     * Calls the same service method as DfbtModel.rGetDataPermission with the same two arguments.
     */
    fun rGetDataPermission(pageType: String,userId: String): Observable<Response<List<CityDataBean>>> {
        return RetrofitManager.service.rGetDataPermission(pageType,userId)
                .compose(SchedulerUtils.ioToMain())

    }
}
