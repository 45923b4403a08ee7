/*
 * Wraps the service's password-change call and applies SchedulerUtils.ioToMain before returning
 * the Observable. The presenter subscribes to that Observable and reacts to its result.
 */
package com.renrobex.woneng.ui.updatepassword

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class UpdatePasswordModel{
    fun updatePassword(oldPwd:String,newPwd:String): Observable<Response<String>> {
        return RetrofitManager.service
            .updatePassword(oldPwd,newPwd)
            .compose(SchedulerUtils.ioToMain())
    }
}
