/*
 * Builds two ApiService instances on first use, both with the same Gson setup and base URL.
 * service adds the saved token header to each request, and downService wraps each response body in
 * ProgressResponseBody. downloadListener is read when each download response arrives, so it has to
 * be set before the request is made.
 */
package com.renrobex.woneng.net

import com.google.gson.GsonBuilder
import com.renrobex.woneng.MyApplication
import com.renrobex.woneng.api.ApiService
import com.renrobex.woneng.api.UrlConstant
import com.renrobex.woneng.net.exception.StringAdapter
import com.renrobex.woneng.utils.WatchHistoryUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    /** 当前下载的进度监听，downService 的每个响应都报给它 */
    var downloadListener: ProgressResponseBody.ProgressListener? = null

    val service: ApiService by lazy {
        // 每次请求时读取已保存的登录 token，放进请求头
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = WatchHistoryUtils.get(MyApplication.context, "token", "").toString()
                val request = chain.request().newBuilder()
                // With no saved token, such as before login, the request goes out without the
                // header.
                if (token.isNotEmpty()) request.header("token", token)
                chain.proceed(request.build())
            }
            .build()
        create(client)
    }

    val downService: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor { chain ->
                val response = chain.proceed(chain.request())
                // The listener is read here once per response, so changing downloadListener later
                // does not affect a body that is already wrapped.
                response.newBuilder().body(ProgressResponseBody(response.body()!!, downloadListener)).build()
            }
            .build()
        create(client)
    }

    private fun create(client: OkHttpClient): ApiService {
        val gson = GsonBuilder().registerTypeAdapter(String::class.java, StringAdapter()).create()
        return Retrofit.Builder()
            .baseUrl(UrlConstant.HOST_URL + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
