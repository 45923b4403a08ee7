/*
 * A custom view that draws a rose chart from entries, which setData fills by reflection. The flags
 * set by the setters choose the text: values inside the sectors, names outside them, a coloured
 * list in the right third, or only the value of the sector last touched. onTouchEvent turns a
 * touch into a sector index using the same start angle and sweep as onDraw, so the two must stay
 * in step.
 */
package com.lordera.cview.chart.rosechart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Nightingale rose: one sector per entry, all with the same angle, the radius of each in proportion
 * to its value against the largest value.
 */
class NightingaleRoseChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** (name, value) of each item given to setData, in order. */
    val entries = ArrayList<Pair<String, Float>>()

    private var loading = false
    private var showChartLable = false
    private var showChartNum = false
    private var showNumTouched = false
    private var showRightNum = false
    /**
     * Holds the index of the touched sector, or -1 for none. setData resets it because an old
     * index could point past the new entries.
     */
    private var touched = -1

    private val colors = intArrayOf(
        Color.parseColor("#5F93E7"), Color.parseColor("#F28D02"), Color.parseColor("#3CC480"),
        Color.parseColor("#E95D5D"), Color.parseColor("#9B6CE6"), Color.parseColor("#2EC7C9"),
        Color.parseColor("#F5C342"), Color.parseColor("#8D98B3")
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }

    fun setLoading(b: Boolean) { loading = b; invalidate() }
    fun setShowChartLable(b: Boolean) { showChartLable = b; invalidate() }
    fun setShowChartNum(b: Boolean) { showChartNum = b; invalidate() }
    fun setShowNumTouched(b: Boolean) { showNumTouched = b }
    fun setShowRightNum(b: Boolean) { showRightNum = b; invalidate() }

    /**
     * Reads valueField (a number) and nameField of each item of list, declared in clazz, and redraws.
     */
    fun setData(clazz: Class<*>, valueField: String, nameField: String, list: List<*>) {
        // getDeclaredField finds only fields declared on clazz itself, not inherited ones, and
        // throws for an unknown name; isAccessible lets private fields be read.
        val valueF = clazz.getDeclaredField(valueField).apply { isAccessible = true }
        val nameF = clazz.getDeclaredField(nameField).apply { isAccessible = true }
        entries.clear()
        for (item in list) {
            // The value field must hold a Number or the cast throws; for example, an Int 12 with
            // the name "A" becomes ("A", 12.0f).
            entries.add(Pair(nameF.get(item).toString(), (valueF.get(item) as Number).toFloat()))
        }
        touched = -1
        loading = false
        invalidate()
    }

    // With the right-hand list shown the rose takes the left two thirds of the width.
    private fun chartWidth() = if (showRightNum) width * 2 / 3f else width.toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!showNumTouched || entries.isEmpty()) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            // atan2 measures from the positive x axis, going clockwise on screen because y grows
            // downward. The centre is that of the chart area, not the view, when the right-hand
            // list is shown.
            val deg = Math.toDegrees(Math.atan2((event.y - height / 2f).toDouble(), (event.x - chartWidth() / 2).toDouble()))
            // Adding 450 (360 + 90) keeps the angle positive and moves zero to the top, where
            // sector 0 starts. Worked example: with 4 entries, a touch at 45 degrees gives 495 %
            // 360 = 135, and 135 / 90 gives sector 1, which covers 0 to 90.
            touched = (((deg + 450) % 360) / (360.0 / entries.size)).toInt()
            invalidate()
        }
        // Returning true keeps the rest of the gesture coming to this view, though only
        // ACTION_DOWN changes the selection.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPaint.color = Color.GRAY
        if (loading || entries.isEmpty()) {
            canvas.drawText(if (loading) "加载中..." else "暂无数据", width / 2f, height / 2f, textPaint)
            return
        }
        val cx = chartWidth() / 2
        val cy = height / 2f
        val maxR = Math.min(cx, cy) - textPaint.textSize * 2
        val max = entries.maxOf { it.second }
        val sweep = 360f / entries.size
        for ((i, entry) in entries.withIndex()) {
            // The radius grows in a straight line with the value, not by area: values 10 and 5
            // give radii maxR and maxR / 2.
            val r = if (max > 0) maxR * entry.second / max else 0f
            val start = -90 + i * sweep
            // The colours cycle after the eighth entry.
            paint.color = colors[i % colors.size]
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, start, sweep, true, paint)
            val mid = Math.toRadians((start + sweep / 2).toDouble())
            val cos = Math.cos(mid).toFloat()
            val sin = Math.sin(mid).toFloat()
            if (showChartNum || (showNumTouched && i == touched)) {
                textPaint.color = Color.WHITE
                canvas.drawText(entry.second.toString(), cx + r * 0.65f * cos, cy + r * 0.65f * sin, textPaint)
            }
            if (showChartLable) {
                textPaint.color = Color.GRAY
                // The name sits one text height outside the sector's arc, along its middle
                // direction.
                val lr = r + textPaint.textSize
                canvas.drawText(entry.first, cx + lr * cos, cy + lr * sin, textPaint)
            }
            if (showRightNum) {
                textPaint.color = paint.color
                // The list is centred on the middle of the right third, one row every 1.5 text
                // heights, and each row is in the colour of its sector.
                canvas.drawText("${entry.first} ${entry.second}", width * 5 / 6f, textPaint.textSize * 1.5f * (i + 1), textPaint)
            }
        }
    }
}
