// Stands in for AAChartCore's AAChartView (a WebView chart): keeps the options it is given and draws their series as lines.
package com.renrobex.woneng.AAChartCoreLib.AAChartCreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AADataElement
import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AAOptions

class AAChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** The options last handed to aa_drawChartWithChartOptions: what the chart shows. */
    var aaOptions: AAOptions? = null
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 28f; strokeWidth = 3f }
    private val colors = intArrayOf(Color.parseColor("#1E90FF"), Color.parseColor("#F28D02"), Color.parseColor("#06D6A0"))

    /**
     * The library renders the options with Highcharts in a WebView and reports to
     * AAChartViewCallBack; this stub only keeps them and redraws, and nothing in it calls that
     * callback.
     */
    fun aa_drawChartWithChartOptions(options: AAOptions?) {
        aaOptions = options
        invalidate()
    }

    /**
     * Every chart type is drawn here as straight lines, one colour per series.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val series = aaOptions?.series ?: return
        val values = series.map { s ->
            s.data.orEmpty().mapNotNull { ((it as? AADataElement)?.y ?: it as? Number)?.toFloat() }
        }
        val all = values.flatten()
        if (all.isEmpty()) return
        val min = minOf(0f, all.minOrNull()!!)
        val range = (all.maxOrNull()!! - min).takeIf { it > 0f } ?: 1f
        val top = paint.textSize * 2
        val bottom = height - paint.textSize * 1.5f
        values.forEachIndexed { i, points ->
            paint.color = colors[i % colors.size]
            canvas.drawText(series[i].name.orEmpty(), 10f + i * width / series.size, paint.textSize, paint)
            val step = width.toFloat() / maxOf(1, points.size - 1)
            for (j in 1 until points.size) {
                canvas.drawLine((j - 1) * step, bottom - (points[j - 1] - min) / range * (bottom - top),
                    j * step, bottom - (points[j] - min) / range * (bottom - top), paint)
            }
        }
        val categories = aaOptions?.categories ?: return
        if (categories.isEmpty()) return
        paint.color = Color.GRAY
        canvas.drawText(categories.first(), 0f, height - 10f, paint)
        canvas.drawText(categories.last(), width - paint.measureText(categories.last()), height - 10f, paint)
    }

    interface AAChartViewCallBack {
        fun chartViewDidFinishLoad(aaChartView: AAChartView?)

        fun chartViewMoveOverEventMessage(aaChartView: AAChartView?, messageModel: AAMoveOverEventMessageModel?)
    }
}
