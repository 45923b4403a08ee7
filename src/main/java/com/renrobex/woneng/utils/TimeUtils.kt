/*
 * Turns millisecond timestamp text into "yyyy-MM-dd HH:mm:ss" in the default time zone;
 * non-numeric text throws NumberFormatException.
 */
package com.renrobex.woneng.utils

import java.text.SimpleDateFormat
import java.util.Date

object TimeUtils {
    /** 毫秒时间戳文本转 "yyyy-MM-dd HH:mm:ss" */
    fun stampToDate(millisText: String): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millisText.toLong()))
    }
}
