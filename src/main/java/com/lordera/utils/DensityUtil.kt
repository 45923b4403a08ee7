/*
 * Converts dp to whole pixels using the screen density, rounding to the nearest pixel.
 */
package com.lordera.utils

import android.content.Context

object DensityUtil {
    /** dp 转 px（四舍五入）；context 为空时按原值返回 */
    fun dip2px(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        return (dp * density + 0.5f).toInt()
    }
}
