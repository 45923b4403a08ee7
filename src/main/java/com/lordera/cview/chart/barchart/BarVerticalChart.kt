/*
 * A custom view in which every setter stores its value and calls invalidate, so each change shows
 * on the next onDraw; setData also clears the loading flag. onDraw shows a placeholder text while
 * loading or when there are no groups. Otherwise it splits the width evenly among the groups and
 * derives the bar width from the two gaps and barNum.
 */
package com.lordera.cview.chart.barchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lordera.cview.chart.bean.BarBean

/**
 * Grouped vertical bars: one group per x label, barNum bars side by side in each group in the
 * colours of setBarColor, heights scaled to the largest value, the label under each group.
 */
class BarVerticalChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var dataList: List<List<BarBean>> = emptyList()
        private set
    var strXList: List<String> = emptyList()
        private set

    private var barSpace = 0
    private var barItemSpace = 0
    private var barNum = 1
    private var barColor = intArrayOf(Color.BLUE)
    private var showEnd = false
    private var loading = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 11 * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }

    /** Gap between the bars of one group, in px. */
    fun setBarSpace(space: Int) { barSpace = space; invalidate() }
    /** Gap between two groups, in px. */
    fun setBarItemSpace(space: Int) { barItemSpace = space; invalidate() }
    fun setBarNum(num: Int) { barNum = num; invalidate() }
    fun setBarColor(colors: IntArray) { barColor = colors; invalidate() }
    /** Whether each bar's value is written above its top end. */
    fun setShowEnd(show: Boolean) { showEnd = show; invalidate() }
    fun setLoading(b: Boolean) { loading = b; invalidate() }

    fun setData(dataList: List<List<BarBean>>, strXList: List<String>) {
        this.dataList = dataList
        this.strXList = strXList
        loading = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPaint.color = Color.GRAY
        if (loading || dataList.isEmpty()) {
            canvas.drawText(if (loading) "加载中..." else "暂无数据", width / 2f, height / 2f, textPaint)
            return
        }
        val text = textPaint.textSize
        // Two text heights are kept free at the bottom for the labels. At the top one text height
        // is kept, or two when values are written above the bars.
        val bottom = height - text * 2
        val top = if (showEnd) text * 2 else text
        // An empty group counts as 0. When the largest value is 0 or less, every bar is drawn flat
        // on the axis instead of being divided by max.
        val max = dataList.maxOf { group -> group.maxOfOrNull { it.value } ?: 0 }
        val groupWidth = width / dataList.size.toFloat()
        // Worked example: width 400, 2 groups, barItemSpace 20, barSpace 10 and barNum 3 give
        // groupWidth 200 and barWidth (200 - 20 - 20) / 3 ≈ 53.3.
        val barWidth = (groupWidth - barItemSpace - barSpace * (barNum - 1)) / barNum
        canvas.drawLine(0f, bottom, width.toFloat(), bottom, textPaint)
        for ((i, group) in dataList.withIndex()) {
            // Half the group gap goes on each side. In the example, group i starts at 200i + 10
            // and its last bar ends at 10 + 3 × 53.3 + 2 × 10 = 190.
            val left = groupWidth * i + barItemSpace / 2f
            // Bars past barNum are not drawn, and a shorter group leaves empty slots on the right.
            for (j in 0 until Math.min(barNum, group.size)) {
                val x = left + (barWidth + barSpace) * j
                val y = if (max > 0) bottom - (bottom - top) * group[j].value / max else bottom
                // Colours repeat when there are fewer colours than bars; for example, two colours
                // over three bars give bars 0 and 2 the first colour.
                paint.color = barColor[j % barColor.size]
                canvas.drawRect(x, y, x + barWidth, bottom, paint)
                if (showEnd) canvas.drawText(group[j].value.toString(), x + barWidth / 2, y - text / 3, textPaint)
            }
            if (i < strXList.size) canvas.drawText(strXList[i], groupWidth * (i + 0.5f), bottom + text * 1.5f, textPaint)
        }
    }
}
