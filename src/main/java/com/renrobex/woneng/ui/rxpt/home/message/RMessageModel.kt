/*
 * Fetches the category list from the RetrofitManager service as an Observable of the Response
 * envelope, with SchedulerUtils.ioToMain composed on; RMessagePresenter subscribes to it.
 */
package com.renrobex.woneng.ui.rxpt.home.message

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.CategoryBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class RMessageModel {
    fun getCategoryList(): Observable<Response<List<CategoryBean>>> {
        return RetrofitManager.service.getCategoryList()
            .compose(SchedulerUtils.ioToMain())
    }
}
