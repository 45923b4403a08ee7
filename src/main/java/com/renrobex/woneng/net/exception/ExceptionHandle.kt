/*
 * Maps a request error to a message for the user by its type, and stores a matching ErrorStatus in
 * errorCode for callers to read after handleException returns.
 */
package com.renrobex.woneng.net.exception

import android.util.Log
import com.google.gson.JsonParseException
import org.json.JSONException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

/**
 * 把请求中的异常转成给用户看的提示，并记下对应的 ErrorStatus 码
 */
class ExceptionHandle {
    companion object {
        /**
         * One value is shared by every caller and holds the code of the last handled error, so it
         * should be read right after the call.
         */
        var errorCode = ErrorStatus.UNKNOWN_ERROR

        fun handleException(e: Throwable): String {
            Log.e("ExceptionHandle", e.toString())
            val errorMsg: String
            when (e) {
                is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                    errorMsg = "网络连接异常，请检查网络"
                    errorCode = ErrorStatus.NETWORK_ERROR
                }
                is JsonParseException, is JSONException, is ParseException -> {
                    errorMsg = "数据解析异常"
                    errorCode = ErrorStatus.SERVER_ERROR
                }
                is ApiException -> {
                    // ApiException 的提示在 cause 里，或就是它自己的 message
                    errorMsg = e.cause?.message ?: e.message.toString()
                    errorCode = ErrorStatus.API_ERROR
                }
                is IllegalArgumentException -> {
                    errorMsg = "参数错误"
                    errorCode = ErrorStatus.SERVER_ERROR
                }
                else -> {
                    // Anything not matched above, including unknown runtime errors, falls back to
                    // the generic message and UNKNOWN_ERROR.
                    errorMsg = "请求失败，请稍后重试"
                    errorCode = ErrorStatus.UNKNOWN_ERROR
                }
            }
            return errorMsg
        }
    }
}
