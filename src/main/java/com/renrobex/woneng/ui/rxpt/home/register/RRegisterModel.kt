package com.renrobex.woneng.ui.rxpt.home.register

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.CodeImgBean
import com.renrobex.woneng.net.ProgressResponseBody
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable
import okhttp3.ResponseBody

/**
 * **描述:**注册模类。
 */
class RRegisterModel {

    fun getCaptchaImage(): Observable<Response<CodeImgBean>> =
        RetrofitManager.service.getCaptchaImage().compose(SchedulerUtils.ioToMain())

    fun register(userName:String,password: String,code:String): Observable<Response<String>> =
        RetrofitManager.service.register(userName,password,code).compose(SchedulerUtils.ioToMain())

    fun downFile(url: String, listener:ProgressResponseBody.ProgressListener): Observable<ResponseBody> {
        // Stored on the shared RetrofitManager before the request is made, so a later download
        // replaces this listener.
        RetrofitManager.downloadListener = listener
        // Unlike the other calls here, results arrive through computationToMain rather than
        // ioToMain. The streamed body is read whole on the worker thread, since the main thread
        // may not touch the network.
        return RetrofitManager.downService.downloadFile(url)
            .map { ResponseBody.create(it.contentType(), it.bytes()) }
            .compose(SchedulerUtils.computationToMain())
    }
}
