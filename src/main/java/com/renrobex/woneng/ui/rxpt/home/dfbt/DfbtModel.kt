/*
 * Wraps two RetrofitManager.service calls, passing each argument through unchanged and applying
 * SchedulerUtils.ioToMain() to the returned Observable, which DfbtPresenter subscribes to.
 */
package com.renrobex.woneng.ui.rxpt.home.dfbt

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.ELECTYBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class DfbtModel {
    fun rGetDataPermission(pageType: String, userId: String): Observable<Response<List<CityDataBean>>> {
            return RetrofitManager.service.rGetDataPermission(pageType,userId)
                    .compose(SchedulerUtils.ioToMain())
    }
    fun rgetELECTYBean(startTime:String,endTime:String,extId:String,type:String,pageNo:Int,pageSize:Int): Observable<Response<ELECTYBean>> {
        // The service method is rqueryElect; pageNo and pageSize are passed along with the time
        // range, extId and type, so the caller chooses which page to load.
        return RetrofitManager.service.rqueryElect(startTime,endTime,extId,type,pageNo,pageSize)
                .compose(SchedulerUtils.ioToMain())
    }

}
