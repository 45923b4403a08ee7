/*
 * Builds the request for one page of a category's items through the shared Retrofit service, and
 * runs it with the ioToMain scheduler transformer.
 */
package com.renrobex.woneng.ui.rxpt.home.categoryFragment

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.CategoryBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class RCategoryModel {

    fun getConsultListByCategory(
        classifyId: String, title: String, pageNum: Int, pageSize: Int
    ): Observable<Response<List<CategoryBean>>> {
        // The service expects its arguments in a different order from this method, with title
        // passed last, after page size.
        return RetrofitManager.service.getConsultListByCategory(
            classifyId,
            pageNum,
            pageSize,
            title
        )
            .compose(SchedulerUtils.ioToMain())
    }

}
