/*
 * Exposes the two login requests as Observables. Each method calls the shared RetrofitManager
 * service, applies SchedulerUtils.ioToMain, and hands the stream to the caller unsubscribed, with
 * the result wrapped in Response.
 */
package com.renrobex.woneng.mvp.model

import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.renrobex.woneng.mvp.model.bean.RUserData
import com.renrobex.woneng.mvp.model.bean.UserDataBean
import com.renrobex.woneng.net.Response
import com.renrobex.woneng.net.RetrofitManager
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 登录Model层 进行网络请求
 */
class LoginModel{
    /**
     * 登录请求
     */
    fun loginAction(body: RequestBody): Observable<Response<UserDataBean>>{
        //调用Retrofit的service，定义为由Retrofit产生的接口，调用   .ioToMain()表示带入主线程工作
        return RetrofitManager.service
                .loginAction(body)
                .compose(SchedulerUtils.ioToMain())
    }

    /**
     * Same path as loginAction, but it sends username and password as separate arguments and
     * yields RUserData.
     */
    fun rloginAction(username: String,password: String): Observable<Response<RUserData>>{
        //调用Retrofit的service，定义为由Retrofit产生的接口，调用   .ioToMain()表示带入主线程工作
        return RetrofitManager.service
                .rLoginAction(username,password)
                .compose(SchedulerUtils.ioToMain())
    }
}
