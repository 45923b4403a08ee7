/*
 * Supplies the settings screen's two network streams: the AppVersion lookup and the raw APK
 * download body. The download registers its progress listener on the shared RetrofitManager before
 * building the request.
 */
package com.renrobex.woneng.ui.setting

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.AppVersion
import com.renrobex.woneng.net.ProgressResponseBody
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable
import okhttp3.ResponseBody

class SettingModel {
    /**
     * 获取版本信息
     */
    fun getAppVersion(): Observable<Response<AppVersion>> {
        return RetrofitManager.service
            .getAppVersion()
            .compose(SchedulerUtils.ioToMain())
    }

    fun downApk(url: String, listener: ProgressResponseBody.ProgressListener): Observable<ResponseBody> {
        // The listener is stored in a shared RetrofitManager field, so a later download replaces
        // an earlier listener.
        RetrofitManager.downloadListener = listener
        return RetrofitManager.downService
            .downloadFile(url)
            .compose(SchedulerUtils.computationToMain())
    }
}
