package com.renrobex.woneng.net.exception

/**
 * 异常实体
 */

object ErrorStatus {
    /** 请求成功  */
    const val SUCCESS = 0
    /** 未知错误  */
    @JvmField
    var UNKNOWN_ERROR = 1002
    /** 服务器错误  */
    @JvmField
    var SERVER_ERROR = 1003
    /** 网络错误  */
    @JvmField
    var NETWORK_ERROR = 1004
    /** api错误  */
    const val API_ERROR = 1005
}
