/*
 * Draws a ring chart: a blurred gradient circle, one gradient arc per value in process, and
 * centered text lines for number and money with fixed unit labels. onSizeChanged sets the shared
 * center, radius and pieRect, and onDraw reads them to paint the ring, then the number, the arcs
 * and the money text. Each arc's sweep is its value's share of the cached sum count, scaled by
 * animationValue, which startAnimator raises from 0 to 1 over 1.5 s. The paints and the
 * arcGradient field are reused and reconfigured on each frame.
 */
package com.cn.solratec

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.cn.solratec.util.getMeasure
import com.cn.solratec.util.getTextWidth

class PieView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private var rPaint: Paint
    var testPaint: Paint
    var arcPaint:Paint
    /**
     * Assigned only by startAnimator, so it must not be read before that call.
     */
    lateinit var mAnimator: ValueAnimator
    private var mHeight=0
    private var mWidth=0
    private  val defaultWidthSize:Int=50//原始大小
    var centerPoint=Point()
    private  var mRadio:Int=100
    private   var pWidth:Float = 40f
    private  var arcWidth:Float = 20f
    private  var arcMarginAngle:Float = 12f
    private  var rColor:Int = Color.RED
    private var pieRect=RectF()
    var moneyTextSize:Float=40f
    var moneyTextColor=Color.RED
    var numberTextSize:Float=30f
    var numberTextColor=Color.GRAY
    var unitTextSize:Float=20f
    var unitTextColor=Color.GRAY
    var number:String=""
    /**
     * Sum of process, kept in step only by the process setter; it is the divisor for every arc
     * sweep.
     */
    private  var count=0f
    /**
     * Unlike number, setting money triggers a redraw by itself.
     */
    var money:String=""
        set(value) {
            field=value
            postInvalidate()
        }
    /**
     * Multiplies every arc sweep and every arc's start offset; 1 shows the full chart.
     */
    var animationValue:Float=1f
    /**
     * Reassigning recomputes count, but changing the list in place leaves count stale until it is
     * assigned again.
     */
    var process:ArrayList<Float>?=arrayListOf<Float>(0f)
        set(value) {
            field=value
            count=getNumberCount(value)
        }
    /**
     * drawArc takes the pair at each arc's index, so process may hold at most six values here.
     */
    var mGradientColors = arrayListOf<IntArray>(
        intArrayOf(Color.parseColor("#72B7FF"),Color.parseColor("#9ECDFF")),
        intArrayOf(Color.parseColor("#8A9DFF"),Color.parseColor("#A1BAFF")),
        intArrayOf(Color.parseColor("#2A91FF"),Color.parseColor("#60ACFF")),
        intArrayOf(Color.parseColor("#FFCC7B"),Color.parseColor("#FE9128")),
        intArrayOf(Color.parseColor("#FFA451"),Color.parseColor("#FF6534")),
        intArrayOf(Color.parseColor("#FF2800"),Color.parseColor("#FF8432"))
    )

    var cirCleGradientColors=intArrayOf(
        Color.parseColor("#72B7FF"),Color.parseColor("#9ECDFF"),
        Color.parseColor("#8A9DFF"),Color.parseColor("#A1BAFF"),
        Color.parseColor("#2A91FF"),Color.parseColor("#60ACFF"),
        Color.parseColor("#FFCC7B"),Color.parseColor("#FE9128"))
    var textPaint:TextPaint
    var arcGradient:SweepGradient?=null
    private var isDebug=false
    init {
        rPaint = Paint()
        rPaint.isAntiAlias = true
        rPaint.style = Paint.Style.STROKE
        rPaint.strokeWidth = pWidth
        rPaint.color = rColor
        rPaint.alpha = 60
        rPaint.strokeCap = Paint.Cap.ROUND

        testPaint = Paint()
        testPaint.isAntiAlias = true
        testPaint.style = Paint.Style.STROKE
        testPaint.strokeWidth = 1f
        testPaint.color = Color.BLUE

        arcPaint = Paint()
        arcPaint.isAntiAlias = true
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = arcWidth
        arcPaint.color = Color.BLUE
        arcPaint.strokeCap = Paint.Cap.ROUND
        textPaint=TextPaint()
        textPaint.isAntiAlias=true
        textPaint.style= Paint.Style.FILL
    }

    /**
     * Width and height each come from getMeasure using the spec and defaultWidthSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(getMeasure(this,widthMeasureSpec,defaultWidthSize),getMeasure(this,heightMeasureSpec,defaultWidthSize))

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth=w
        mHeight=h
        // The center is shifted by half the padding difference, e.g. w=400 with paddingLeft=20 and
        // paddingRight=0 gives x=210.
        centerPoint.x=((mWidth+paddingLeft-paddingRight) / 2f).toInt()
        centerPoint.y=((mHeight+paddingTop-paddingBottom)/2f).toInt()
        // Example: w=h=400 with no padding gives 400/2-20 = 180.
        mRadio=(Math.min(mWidth,mHeight)-paddingLeft-paddingRight)/2-arcWidth.toInt()
        // With pWidth=40 and arcWidth=20, margin=20, so pWidth/2-margin is 0 and pieRect becomes
        // the square of radius mRadio. The arcs then run along the same circle as the ring.
        var margin=pWidth-arcWidth
        pieRect.left=(centerPoint.x - mRadio) - pWidth/2+margin
        pieRect.right=centerPoint.x + mRadio + pWidth/2-margin
        pieRect.top=(centerPoint.y - mRadio) - pWidth/2+margin
        pieRect.bottom=centerPoint.y + mRadio + pWidth/2-margin
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Rebuilds the ring shader on each frame before the ring is drawn.
        updateCirclePaint(centerPoint.x.toFloat(),centerPoint.y.toFloat())
        canvas?.drawCircle(centerPoint.x.toFloat(),centerPoint.y.toFloat(),mRadio.toFloat(),rPaint)
        rPaint.strokeCap = Paint.Cap.ROUND
        // When isDebug is on, pieRect's outline is drawn for checking the arc bounds.
        if(isDebug){
            canvas?.drawRect(pieRect,testPaint)
        }
        if (number.isNotBlank()) drawNumber(canvas!!)
        if (process!!.size>0) drawArc(canvas!!)
        if (money.isNotEmpty()) drawMoney(canvas!!)
    }

    /**
     * Sweeps are laid end to end, clockwise from the 3 o'clock position. A fixed 12° gap follows
     * each arc. Example: process [1,3] gives count=4 and totalAngles=360-24=336. The first arc
     * sweeps 84° from 0, and the second starts at 84+12=96 and sweeps 252°, ending at 348. That
     * leaves the last 12° gap before 360.
     */
    fun drawArc(canvas: Canvas) {
        canvas.save()
        //所有间隔增量的总角度
        val increaseAngles = process!!.size * arcMarginAngle
        //扫过的总角度(0°在3点钟方向)
        val totalAngles = 360f - increaseAngles
        //上一次扫过的度数
        var lastSweep = 0f

        for (i in 0 until process!!.size) {
            updateArcPaint(centerPoint.x.toFloat(),centerPoint.y.toFloat(),i)
            //计算当前的角度
            val cSweep = process!![i] / count * totalAngles*animationValue
            //当前的起始角度
            val cStart = lastSweep
            canvas.drawArc(pieRect, cStart, cSweep, false, arcPaint)
            //前面几次的角度 加上当前的增量角度
            lastSweep = cStart +  process!![i] / count * totalAngles*animationValue + arcMarginAngle//+增量角度
        }
        canvas.restore()}

     /**
      * Replaces arcGradient and the arcPaint shader with a two-color sweep for this index, rotated
      * -5° about the center.
      */
     fun updateArcPaint(centerX:Float,centerY:Float,index:Int){
        arcGradient= SweepGradient(centerX,centerY,mGradientColors[index][0],mGradientColors[index][1])
        //以中心点为轴旋转渐变
        val matrix = Matrix()
         matrix.setRotate(-5f,centerPoint.x.toFloat(),centerPoint.y.toFloat())
        arcGradient!!.setLocalMatrix(matrix)
        arcPaint.setShader(arcGradient)
    }

    /**
     * The center arguments are not used; the gradient uses centerPoint directly.
     */
    fun updateCirclePaint(centerX:Float,centerY:Float){
        val gradientColors=  intArrayOf(Color.RED,Color.parseColor("#b05e39"),Color.BLUE, Color.RED)
        arcGradient= SweepGradient(centerPoint.x.toFloat(),centerPoint.y.toFloat(),gradientColors,floatArrayOf(0f, 0.5f,0.9f, 1.1f))
        //以中心点为轴旋转渐变
        val matrix = Matrix()
        // Canvas angles start at 3 o'clock, so rotating by -90° starts the gradient at 12 o'clock.
        matrix.setRotate(-90f,centerPoint.x.toFloat(),centerPoint.y.toFloat())
        //应用从-90°开始
        arcGradient!!.setLocalMatrix(matrix)
        rPaint.setShader(arcGradient)
        // SOLID blur with radius 40 keeps the ring's stroke opaque and adds a soft glow outside
        // it.
        rPaint.setMaskFilter( BlurMaskFilter( 40f, BlurMaskFilter.Blur.SOLID))
    }

    private fun drawMoney(canvas: Canvas) {
        // When a number line is shown above the center, the money line drops 25px below it.
        val offY = if (number.isNotEmpty()) 25f else 0f
        textPaint.color=moneyTextColor
        textPaint.textSize=moneyTextSize
        // The money text is shifted left by half the unit width so that the pair sits roughly
        // centered on the x axis.
        val textRect= getTextWidth(this,money, textPaint)
        val unitRect= getUnitRect("元")
        // getUnitRect has just switched textSize to unitTextSize, so the money size must be
        // restored before drawing.
        textPaint.textSize=moneyTextSize
        canvas.drawText(money,
            centerPoint.x.toFloat() - textRect.width()/2-(unitRect.width()/2),
            centerPoint.y.toFloat() + textRect.height()/2 + offY,
            textPaint
        )
        textPaint.textSize=unitTextSize
        // The unit label starts at the money text's right edge, offset by half the unit width
        // minus 10px.
        canvas.drawText("元",
            centerPoint.x.toFloat() + textRect.width()/2+(unitRect.width()/2)-10,
            centerPoint.y.toFloat() + textRect.height()/2 + offY,
            textPaint
        )
    }

    private fun drawNumber(canvas: Canvas) {
        textPaint.color=numberTextColor
        textPaint.textSize=numberTextSize
        val textRect= getTextWidth(this,number, textPaint)
        val unitRect= getUnitRect("件")
        textPaint.textSize=numberTextSize
        // Baseline is half the text height below center, minus 25px, placing the number line above
        // the money line.
        canvas.drawText(number,
            centerPoint.x.toFloat() - textRect.width()/2-(unitRect.width()/2),
            centerPoint.y.toFloat() + textRect.height()/2 - 25f,
            textPaint
        )
        textPaint.textSize=unitTextSize
        canvas.drawText("件",
            centerPoint.x.toFloat() + textRect.width()/2+(unitRect.width()/2),
            centerPoint.y.toFloat() + textRect.height()/2 - 25f,
            textPaint
        )
    }

    /**
     * Leaves textPaint at unitTextSize as a side effect; callers reset the size afterwards.
     */
    private fun getUnitRect(unit: String):Rect {
        textPaint.textSize=unitTextSize
        return getTextWidth(this,unit, textPaint)
    }

    fun getNumberCount(proValue:ArrayList<Float>?):Float{
        var count=0f
        // A null list throws here through !!; an empty list gives 0.
        proValue!!.forEach {
            count+=it
        }
        return count
    }

    /**
     * Each call builds and starts a new animator, whose updates drive the arc growth from 0 to 1
     * through animationValue and a redraw.
     */
    fun startAnimator() {
        mAnimator = ValueAnimator.ofFloat(0f, 1f)
        mAnimator.duration = 1500
        mAnimator.addUpdateListener { animation->// 设置动画更新监听
            // 取出动画进度
            this.animationValue= animation.animatedValue as Float
            // 重绘
            postInvalidate()
        }
        mAnimator.start()
    }

    private  fun drawCount(canvas:Canvas){}
}
