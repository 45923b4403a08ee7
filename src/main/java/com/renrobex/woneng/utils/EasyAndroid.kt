/*
 * Holds one application Context for app-wide access. Only the first init call stores it, and
 * getApplicationContext throws until init has run.
 */
package com.renrobex.woneng.utils

import android.content.Context

object EasyAndroid {

    private var context: Context? = null

    /**
     * 获取全局Context
     *
     *
     * 注意：请先调用 [EasyAndroid.init(context)] 方法
     *
     * @return 全局Context
     */
    @JvmStatic
    fun getApplicationContext() = context ?: throw RuntimeException("Please call [EasyAndroid.init(context)] first")

    /**
     * 注册全局Context
     *
     * @param context Context
     */
    @JvmStatic
    fun init(context: Context) {
        if (EasyAndroid.context != null) return
        // Storing applicationContext rather than the given Context keeps an Activity from being
        // held for the life of the process.
        EasyAndroid.context = context.applicationContext
    }

}
