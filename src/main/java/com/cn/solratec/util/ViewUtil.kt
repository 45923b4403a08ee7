/*
 * Helpers for custom views: one turns a measure spec into a size, one measures the bounds of a
 * string, and one gives the baseline shift that centres text on a line.
 */
package com.cn.solratec.util

import android.graphics.Paint
import android.graphics.Rect
import android.view.View

/** 按测量模式算尺寸：EXACTLY 取给定值，AT_MOST 不超过给定值，UNSPECIFIED 用默认值 */
fun getMeasure(view: View, measureSpec: Int, defaultSize: Int): Int {
    val size = View.MeasureSpec.getSize(measureSpec)
    return when (View.MeasureSpec.getMode(measureSpec)) {
        View.MeasureSpec.EXACTLY -> size
        View.MeasureSpec.AT_MOST -> minOf(defaultSize, size)
        else -> defaultSize
    }
}

/** 文字的边界矩形 */
fun getTextWidth(view: View, text: String, paint: Paint): Rect {
    val rect = Rect()
    paint.getTextBounds(text, 0, text.length, rect)
    return rect
}

/** 让文字垂直居中于某条线时，基线相对该线的偏移 */
fun getBaseLineDy(view: View, paint: Paint): Float {
    val fm = paint.fontMetrics
    // Worked example: with top -12 and bottom 4 this gives 16 / 2 - 4 = 4, so drawing at the line
    // plus 4 puts the text from 8 above the line to 8 below it.
    return (fm.bottom - fm.top) / 2 - fm.bottom
}
