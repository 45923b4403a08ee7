/*
 * Fetches the agreement list through the Retrofit service, with ioToMain applied so subscribers
 * receive results on the main thread.
 */
package com.renrobex.woneng.ui.rxpt.home.service

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.ServiceBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager

import io.reactivex.Observable

class RServiceModel {
    fun getServiceInfo(): Observable<Response<List<ServiceBean>>> {
        return RetrofitManager.service.getServiceInfo()
            .compose(SchedulerUtils.ioToMain())
    }

}
