/*
 * Requests one page of pushed messages for a user from RetrofitManager.service, passing userId,
 * pageNum and pageSize through unchanged. It applies SchedulerUtils.ioToMain() before returning
 * the observable to RMessageFragmentPresenter.
 */
package com.renrobex.woneng.ui.fragment.message

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.PushMessageBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class RMessageFragmentModel {

    //消息推送List
    fun getMessagePushList(userId: Int, pageNum: Int, pageSize: Int): Observable<Response<MutableList<PushMessageBean>>> {
        return RetrofitManager.service.getMessagePushList(userId, pageNum, pageSize)
            .compose(SchedulerUtils.ioToMain())
    }

}
