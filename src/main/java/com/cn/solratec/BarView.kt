/*
 * Draws a bar chart in which each bar has a rounded grey background track, a vertically graded
 * fill scaled against a rounded axis maximum, optional value labels, and a two-line category
 * caption underneath. onSizeChanged splits the view width into equal bar slots, and onDraw lays
 * out every bar and then the dashed grid lines with their y labels. Assigning currentMaxValue runs
 * getMaxCurrentValue, which rounds the maximum upward and also rebuilds the dataY grid labels.
 * startAnimator grows every bar from near zero to full height by driving animationValue and
 * redrawing.
 */
package com.cn.solratec

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.cn.solratec.util.getBaseLineDy
import com.cn.solratec.util.getTextWidth

class BarView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    var paintBar: Paint
    var bgPaintBar: Paint
    var rect = RectF()
    var center = Point()
    /**
     * The setter stores the rounded axis maximum and, as a side effect, replaces dataY, so grid
     * lines and bar heights always share one scale; the initial 100 does not pass through the
     * setter.
     */
    var currentMaxValue = 100f
        set(value) {
            field = getMaxCurrentValue(value.toInt())
        }

    var leftMargin = 80f
    var barMargin = 20f //两个柱子的间距
    var barWidth = 80f


    var textColorX: Int
    var textsize: Float
    var bottomTextWidth = 80
    var barBgColor = Color.parseColor("#EDEFF6")
    var xtextSpace = 10f


    var progressX = 0.8f
    var topMargin = 100f //距离顶部的距离
    var bottomMargin = 100f //距离底部的距离
    var maxValue = 0.0f
    var paintType: TextPaint
    /**
     * Multiplies every bar height; it starts at 0.01 so bars are almost flat until startAnimator
     * runs.
     */
    var animationValue = 0.01f

    /**
     * The bar loop indexes dataType, barTopValue, moneyValue and mGradientColors by the same
     * index, so each needs at least as many entries as this list; mGradientColors holds six.
     */
    var dataProgress = arrayListOf<Float>(80f, 120f, 200f, 150f, 60f, 160f)

    var dataType =
        arrayListOf("小青\r\n12元/斤", "中青\r\n12元/斤", "大青\r\n12元/斤", "小红\r\n12元/斤", "中红\r\n12元/斤", "大红\r\n12元/斤")

   /**
    * Grid labels from top to bottom; each must parse as a number and lie between 0 and
    * currentMaxValue to land inside the plot.
    */
   var dataY = arrayListOf("100","50","10","5","0")
    var moneyValue: ArrayList<String>? = null
    var moneyValueMargin = 30
    var barTopValue: ArrayList<String>? = null
    var barTopValueMargin = 20

    lateinit var mAnimator: ValueAnimator


    var mGradientColors = arrayListOf(
        arrayOf(Color.parseColor("#72B7FF"), Color.parseColor("#9ECDFF")),
        arrayOf(Color.parseColor("#8A9DFF"), Color.parseColor("#A1BAFF")),
        arrayOf(Color.parseColor("#2A91FF"), Color.parseColor("#60ACFF")),
        arrayOf(Color.parseColor("#FFCC7B"), Color.parseColor("#FE9128")),
        arrayOf(Color.parseColor("#FFA451"), Color.parseColor("#FF6534")),
        arrayOf(Color.parseColor("#FF2800"), Color.parseColor("#FF8432"))
    )

    var lineGradient: LinearGradient? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun initAttrs(attrs: AttributeSet) {

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The slot width comes from dataType.size, so it must match dataProgress.size. For
        // example, width 680 with six bars gives (680 - 80 - 120) / 6 = 80 px per bar, leaving one
        // barMargin gap at the right edge.
        barWidth = (width - leftMargin - barMargin * dataType.size) / dataType.size
        center.x = w / 2
        center.y = h / 2
        rect.top = 0f
        rect.left = 0f
        rect.right = w.toFloat()
        rect.bottom = h.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The drawable plot height excludes the top and bottom margins; maxHeight and
        // computeHeight hold the same value.
        var maxHeight = (rect.bottom - topMargin - bottomMargin) * 1f
        var computeHeight = (rect.bottom - topMargin - bottomMargin)

        for (i in dataProgress.indices) {
            // 柱子背景矩形
            val rectf = RectF()
            // Bar i starts after i full slots of bar plus gap, so bar 0 sits at leftMargin and bar
            // 1 at 80 + 80 + 20 = 180.
            rectf.left = leftMargin + (barWidth + barMargin) * i
            rectf.top = topMargin
            rectf.bottom = rect.bottom - bottomMargin
            rectf.right = leftMargin + (barWidth) * (i + 1) + barMargin * i

            drawBgRect(canvas, rectf, 10f)
            val rectfP = RectF()
            rectfP.left = rectf.left
            // The fill rises from the plot bottom by value / max of the plot height. For example,
            // 80 of 100 in a 400 px plot is 320 px at full animation, or about 3 px at the
            // starting 0.01.
            rectfP.top =
                rect.bottom - bottomMargin - (dataProgress[i] / currentMaxValue * maxHeight) * animationValue
            rectfP.bottom = rectf.bottom
            rectfP.right = rectf.right


            // paintBar is shared by all bars, so its gradient must be rebuilt for this bar's
            // colour pair and height before drawRect. The gradient runs vertically from the fill
            // top to its bottom.
            updateArcPaint(
                rectfP.left,
                rectfP.top,
                rectfP.left,
                rectfP.bottom,
                i
            )
            //画圆角矩形
            drawRect(canvas, rectfP, 10f)
            //绘制顶部数值(数据和间距顶部的)

            if (barTopValue != null) {
                // paintType's colour is switched before each kind of text. Whatever colour was set
                // last, textColorX after the bar loop, is also used for the y labels.
                paintType.setColor(Color.BLACK) // 设置黑色
                val textWidth: Rect = getTextWidth(this, barTopValue!![i], paintType)
                drawNormalText(
                    canvas,
                    rectfP.centerX() - textWidth.width() / 2,
                    rectfP.top - barTopValueMargin,
                    barTopValue!![i]
                )
            }



            if (moneyValue != null) {
                // The baseline sits moneyValueMargin below the fill top, so this label is drawn
                // inside the bar in white.
                paintType.setColor(Color.WHITE) // 设置白色
                val textWidth: Rect = getTextWidth(this, moneyValue!![i], paintType)

                drawNormalText(
                    canvas,
                    rectfP.centerX() - textWidth.width() / 2,
                    rectfP.top + moneyValueMargin,
                    moneyValue!![i]
                )
            }

            //画底部文字

            paintType.setColor(textColorX) // 设置灰色
            val textWidth: Rect = getTextWidth(this, dataType[i], paintType)

            // The caption box is bottomTextWidth wide and centred on the bar, and it starts 20 px
            // below the plot bottom.
            drawTypeText(
                canvas,
                rectfP.centerX() - bottomTextWidth / 2,
                rect.bottom - bottomMargin + 20,
                dataType[i]
            )


        }


        //绘制虚线
        for (j in dataY.indices) {
            Log.e("datay==", dataY[j].toString())
            val drawLindx = leftMargin
            // A label equal to the maximum maps to topMargin and a label of 0 maps to the plot
            // bottom. For example, 50 of 100 in a 400 px plot gives topMargin + 200.
            val drawLindy = topMargin + (currentMaxValue - (dataY[j].toFloat())) / currentMaxValue * computeHeight
            // The line ends at the right edge of the last bar.
            val toDrawLindx = leftMargin + barWidth * dataProgress.size + (barMargin) * (dataProgress.size - 1)
            val toDrawLindy =
                topMargin + (currentMaxValue - (dataY[j].toFloat())) / currentMaxValue * computeHeight
            drawEffectLine(canvas, drawLindx, drawLindy, toDrawLindx, toDrawLindy)

            //绘制y刻度

            val textWidth: Rect = getTextWidth(this, dataY[j], paintType)

            // The label is centred horizontally within the left margin and shifted vertically by
            // getBaseLineDy relative to its grid line.
            drawYValue(
                canvas,
                dataY[j],
                (leftMargin - textWidth.width()) / 2.toFloat(),
                topMargin + (currentMaxValue - (dataY[j].toFloat())) / currentMaxValue * computeHeight + getBaseLineDy(
                    this,
                    paintType
                )
            )


        }

    }

    fun drawBgRect(canvas: Canvas, rect: RectF, corner: Float) {
        canvas.drawRoundRect(rect, corner, corner, bgPaintBar)

    }

    fun drawRect(canvas: Canvas, rect: RectF, corner: Float) {
        canvas.drawRoundRect(rect, corner, corner, paintBar)
    }

    fun drawTypeText(canvas: Canvas, textX: Float, textY: Float, text: String) {
        // StaticLayout wraps the text to bottomTextWidth and centres each line. The "\r\n" in
        // dataType produces two lines, separated by the extra xtextSpace.
        var staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paintType, bottomTextWidth)
            .apply {
                setAlignment(Layout.Alignment.ALIGN_CENTER)
                setLineSpacing(xtextSpace, 1f)
            }.build()
        // Save and restore keep the translation from affecting later drawing.
        canvas.save()
        canvas.translate(textX, textY)
        staticLayout.draw(canvas)
        canvas.restore()
    }

    fun drawNormalText(canvas: Canvas, textX: Float, textY: Float, text: String) {
        canvas.drawText(text, textX, textY, paintType)


    }

    //设置动画
    fun startAnimator() {
        // Each call builds a new 0 to 1 animator over 3000 ms. Every frame stores the fraction in
        // animationValue and requests a redraw.
        mAnimator = ValueAnimator.ofFloat(0f, 1f)
        mAnimator.duration = 3000
        mAnimator.addUpdateListener {
            animationValue = it.animatedValue as Float
            postInvalidate()
        }
        mAnimator.start()
    }

    /**
     * 更新画笔颜色
     * @param startX startY 渐变起点坐标, endX endY 渐变终点坐标
     */
    fun updateArcPaint(startX: Float, startY: Float, endX: Float, endY: Float, index: Int) {
        //线性渐变.(着色器)
        lineGradient = LinearGradient(
            startX, startY, endX, endY,
            mGradientColors[index][0], mGradientColors[index][1],
            Shader.TileMode.CLAMP
        )
        //设置画笔着色器
        paintBar.setShader(lineGradient)
    }

    fun drawEffectLine(canvas: Canvas, startX: Float, startY: Float, endX: Float, endY: Float) {
        // Draws a straight dashed line through lineEffect's dash effect.
        var path = Path()
        //路径方式画虚线
        path.moveTo(startX, startY)
        path.lineTo(endX, endY)
        canvas.drawPath(path, lineEffect)

    }

    fun drawYValue(canvas: Canvas, text: String, textX: Float, textY: Float) {
        canvas.drawText(text, textX, textY, paintType)
    }

    /**
     * Rounds the value up to a tick-friendly maximum, splits it into four equal steps, and writes
     * the resulting labels into dataY from largest to smallest.
     */
    fun getMaxCurrentValue(currentValue: Int): Float {
        val yList = arrayListOf<String>()
        var currentY = 0f
        var currentStep = 1000
        // Smaller ranges add two steps of headroom and larger ranges add one. For example, 85
        // becomes (8 + 2) * 10 = 100, and 5000 becomes (5 + 1) * 1000 = 6000.
        when (currentValue in 0..100) {
            true -> {
                currentY = (currentValue / 10 + 2) * 10f
                currentStep = 10
            }
            false -> when (currentValue in 101..1000) {
                true -> {
                    currentY = (currentValue / 100 + 2) * 100f
                    currentStep = 100
                }

                false -> when (currentValue in 1001..10000) {
                    true -> {
                        currentY = (currentValue / 1000 + 1) * 1000f
                        currentStep = 1000
                    }
                    false -> {
                        currentY = (currentValue / 10000 + 1) * 10000f
                        currentStep = 10000
                    }
                }
            }
        }

        val currentToInt = currentY.toInt()
        val currentStepSize = currentToInt / 4
        (0..currentToInt).step(currentStepSize).let {
            for (i in it.first..it.last step it.step) {
                // Below 40 the ticks are kept exactly. For example, a value of 0 gives a max of 20
                // and labels 20, 15, 10, 5, 0.
                when (currentY < 40) {
                    true -> yList.add(0, i.toString())
                    false -> when (i % currentStep == 0) {
                        true -> yList.add(0, i.toString())
                        false -> yList.add(0, ((i / currentStep + 1) * currentStep).toString())
                    }
                }
            }
        }

        dataY = yList
        // After the reversal, the first label is the largest, so it becomes the new maximum.
        return dataY[0].toFloat()
    }

    /**
     * The paints are created here because they are declared without initializers. textColorX and
     * textsize are set before paintType reads them.
     */
    init {
        paintBar = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.RED
            textAlign = Paint.Align.CENTER
        }
        bgPaintBar = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = barBgColor
        }
        textColorX = Color.parseColor("#999999")
        textsize = 20f

        paintType = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = textColorX
            textSize = textsize
        }
    }

    var lineEffect: Paint = Paint().apply {
        reset()
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.parseColor("#DBDBDB")
        // Dashes are 10 px on and 10 px off, with the pattern offset by 5 px.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 5f)
    }

    /**
     * This runs after all property initializers above it, including lineEffect.
     */
    init {
        initAttrs(attrs)
    }

}
