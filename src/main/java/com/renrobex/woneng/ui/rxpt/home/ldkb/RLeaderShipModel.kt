/*
 * Wraps two RetrofitManager service calls, each returning an Observable of the server's Response
 * envelope with the SchedulerUtils.ioToMain transformer composed on, for RLeaderShipPresenter to
 * subscribe to.
 */
package com.renrobex.woneng.ui.rxpt.home.ldkb

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.LoadStatisticsBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class RLeaderShipModel {
    fun queryLeaderShip(startTime: String,endTime: String, sysId: String, extId: String): Observable<Response<LoadStatisticsBean>> {
        return RetrofitManager.service.queryLeaderShip(startTime,endTime, sysId, extId)
            .compose(SchedulerUtils.ioToMain())
    }


    /**
     * Same pattern as queryLeaderShip; arguments pass through to the service unchanged.
     */
    fun rGetDataPermission(pageType:String,userId:String): Observable<Response<List<CityDataBean>>> {
        return RetrofitManager.service.rGetDataPermission(pageType,userId)
            .compose(SchedulerUtils.ioToMain())
    }


}
