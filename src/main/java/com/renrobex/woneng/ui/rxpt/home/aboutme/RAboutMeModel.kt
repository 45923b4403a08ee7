/*
 * Wraps the Retrofit service-info request and applies the SchedulerUtils.ioToMain transformer. It
 * returns the Observable unsubscribed, so nothing is sent until the presenter subscribes.
 */
package com.renrobex.woneng.ui.rxpt.home.aboutme

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.ServiceBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class RAboutMeModel {
    fun getServiceInfo(): Observable<Response<List<ServiceBean>>> {
        return RetrofitManager.service.getServiceInfo()
                .compose(SchedulerUtils.ioToMain<Response<List<ServiceBean>>>())
    }
}
