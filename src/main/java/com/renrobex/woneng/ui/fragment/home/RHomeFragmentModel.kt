/*
 * Wraps two home-screen requests on RetrofitManager.service, the banner list and the newest
 * consult categories. Each observable is passed through SchedulerUtils.ioToMain() before
 * RHomeFragmentPresenter subscribes to it.
 */
package com.renrobex.woneng.ui.fragment.home

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.BannerBean
import com.renrobex.woneng.mvp.model.bean.CategoryBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable

class RHomeFragmentModel {

    //获取广告信息
    fun getBannerData(): Observable<Response<MutableList<BannerBean>>> {
        return RetrofitManager.service.getBanner()
            .compose(SchedulerUtils.ioToMain())
    }

    //获取最新咨询分类
    fun getNewConsultclassify(): Observable<Response<MutableList<CategoryBean>>> {
        return RetrofitManager.service.getNewConsultclassify()
            .compose(SchedulerUtils.ioToMain())
    }

}
