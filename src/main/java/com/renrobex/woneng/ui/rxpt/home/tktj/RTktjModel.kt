/*
 * Wraps the two backend requests for this screen as Observables that the presenter subscribes to.
 * Each method applies SchedulerUtils.ioToMain before returning, so callers get the stream with
 * that threading already set. Nothing is sent until someone subscribes.
 */
package com.renrobex.woneng.ui.rxpt.home.tktj

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.RTktjBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class RTktjModel {

    /**
     * 调控统计数据
     */
    fun rGetTiaoKongTongJiData(startTime: String, endTime: String, sysId: String, extId: String,type:String): Observable<Response<RTktjBean>> {
        // Arguments pass to the service unchanged and in the same order; this layer does no
        // validation or defaulting.
        return RetrofitManager.service
            .rGetTiaoKongTongJiData(startTime, endTime, sysId, extId,type)
            .compose(SchedulerUtils.ioToMain())
    }
    /**
     * 数据权限
     */
    fun rGetDataPermission(pageType: String, userId: String): Observable<Response<List<CityDataBean>>> {
        // Returns the whole Response wrapper, so the caller must check the code and possibly null
        // data itself.
        return RetrofitManager.service
            .rGetDataPermission(pageType, userId)
            .compose(SchedulerUtils.ioToMain())
    }

}
