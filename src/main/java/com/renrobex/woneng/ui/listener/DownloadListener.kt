/*
 * Declares the callbacks a download reports through: start, progress as an int, finish, or failure
 * with an optional message.
 */
package com.renrobex.woneng.ui.listener

interface DownloadListener {
    fun onStartDownload() //开始下载

    fun onProgress(progress: Int) //下载进度

    fun onFinishDownload()  //完成下载

    fun onFail(errorInfo: String?)  //下载异常
}
