/*
 * Builds the request for one push message by ID with SchedulerUtils.ioToMain applied. Nothing is
 * sent until the presenter subscribes.
 */
package com.renrobex.woneng.ui.rxpt.home.pushmessage

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.PushMessageBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class PushMessageModel {
    fun getPushMessageDetail(id: Int): Observable<Response<PushMessageBean>> = RetrofitManager.service.getMessagePushDetail(id).compose(SchedulerUtils.ioToMain())

}
