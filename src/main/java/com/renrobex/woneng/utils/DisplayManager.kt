/*
 * Holds the display metrics read by init; displayMetrics stays null until init has been called.
 */
package com.renrobex.woneng.utils

import android.content.Context
import android.util.DisplayMetrics

/**
 * 保存屏幕的显示参数
 */
object DisplayManager {
    var displayMetrics: DisplayMetrics? = null
        private set

    fun init(context: Context) {
        displayMetrics = context.resources.displayMetrics
    }
}
