package com.renrobex.woneng.net

/** 网络请求数据基类 */
data class Response<T>(val code: Int, val data: T, val message: String?, val msg: String)
