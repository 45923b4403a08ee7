/*
 * Replaces the body of each response in the OkHttp chain with a DownResponseBody built around it
 * and the listener, keeping status and headers.
 */
package com.renrobex.woneng.ui.down

import com.renrobex.woneng.ui.listener.DownloadListener
import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor(private var downloadListener: DownloadListener?) : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // The !! throws if a response has no body.
        return originalResponse.newBuilder()
                .body(DownResponseBody(originalResponse.body()!!, downloadListener))
                .build()
    }


}
