/*
 * Gives subclass screens a fixed startup order plus shared helpers for pull-to-refresh paging,
 * date formatting, day-of-year lists, the soft keyboard, a loading dialog and APK installation.
 * onCreate inflates layoutId(), binds ButterKnife views, then calls initView, initData and start
 * before wiring the retry click. Paging state lives in page and size: setRefresh changes page and
 * subclasses read both in initData. getAllDay and getCurrentDayIndex both combine isLeapYear,
 * getDaysOfMonth and today's year, month and day.
 */
package com.renrobex.woneng.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import butterknife.ButterKnife
import butterknife.Unbinder
import com.classic.common.MultipleStatusView
import com.maning.mndialoglibrary.MProgressBarDialog
import com.lordera.utils.SharedData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.BallPulseFooter
import com.scwang.smartrefresh.layout.header.BezierRadarHeader
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.renrobex.woneng.R
import com.renrobex.woneng.getDay
import com.renrobex.woneng.getMonth
import com.renrobex.woneng.getYear
import com.renrobex.woneng.goNext
import com.renrobex.woneng.mvp.model.bean.TimeBean
import com.renrobex.woneng.ui.LoginTwoActivity
import com.xq.fasterdialog.dialog.CustomDialog
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 描述: ActivityBase
 **/
abstract class BaseActivity : AppCompatActivity() {
    //布局状态切换
    protected var mLayoutStatusView: MultipleStatusView? = null
    //加载 diaoog
    var mProgressBarDialog: MProgressBarDialog? = null

    var unbinder: Unbinder? = null
    var spUtil:SharedData?=null
    var customDialog: CustomDialog? = null
    /**
     * initData doubles as the reload step that the refresh listeners call.
     */
    abstract fun layoutId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun start()

    val timeList = ArrayList<TimeBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before ButterKnife.bind, because binding looks up views in
        // the inflated layout.
        setContentView(layoutId())
        //Butterknife绑定activity
        unbinder = ButterKnife.bind(this)

        initView()
        initData()
        start()
        // Runs last, so mLayoutStatusView must be assigned during initView, initData or start, or
        // no retry click is attached.
        initListener()
    }

    open val mRetryClickListener = View.OnClickListener { start() }



    private fun initListener() {
        mLayoutStatusView?.setOnClickListener(mRetryClickListener)
    }


    /**
     * A pull-down resets page to 1 and a pull-up adds one, each then calling initData, so initData
     * must read page to know which slice to load. The spinner keeps running until stopRefresh is
     * called.
     */
    fun setRefresh(refreshLayout: SmartRefreshLayout){
        refreshLayout.setRefreshHeader(BezierRadarHeader(this).setEnableHorizontalDrag(true))
        refreshLayout.setEnableLoadmore(true)
        refreshLayout.setEnabled(true)// 可刷新
        refreshLayout.setRefreshFooter(BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale))
        // 这个是刷新
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            page = 1
            initData()
        })
        //上拉加载
        refreshLayout.setOnLoadmoreListener(OnLoadmoreListener {
            page++
            initData()
        })
    }

    fun stopRefresh(){
        // Looks the view up by the fixed id refreshLayout, so it does nothing on screens without
        // that id; otherwise it ends both the refresh and the load-more animation.
        val  refreshLayout =findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadmore()
        }
    }

    var page=1
    val size=10

    fun setTitle(title: String, view: TextView){
        view.text=title
    }

    /**
     * 唤起键盘
     * @param mEditText editText
     * @param mContext 上下文对象
     */
    fun openKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
    fun closeKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbinder is assigned in onCreate, so it holds a binder by the time the activity is
        // destroyed.
        unbinder!!.unbind()
    }

    fun goActivity(ctx: Context, clazz: Class<Any>) {
        var intent = Intent()
        intent.setClass(ctx,clazz)
        startActivity(intent)
    }


    /**
     * getStartTime and getEndTime both log the epoch millis and keep only the yyyy-MM-dd date
     * part, formatted in the device's default time zone.
     */
    protected fun getStartTime(date: Date):String{
        Log.d("getTime()", "choice date millis: " + date.time)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }
    protected fun getEndTime(date: Date):String{
        Log.d("getTime()", "choice date millis: " + date.time)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }
    protected fun getTime(date: Date):String{
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(date)
    }

    /**
     * Parses from the start of time using the pattern in type, and throws ParseException when the
     * text does not match.
     */
    @Throws(ParseException::class)
    protected fun getTime(time:String,type:String): Date {
        val sdf = SimpleDateFormat(type)
        return sdf.parse(time)
    }

    /**
     * 去登陆
     */
    fun goToLogin() {
        goNext(LoginTwoActivity::class.java)
    }

    fun getCurrentYearTime(){
        val year = getYear(this)
        val month = getMonth(this)
        val day = getDay(this)
    }
    //是否是闰年
    fun isLeapYear(year: Int):Boolean{
        var isLeapyear = false
        if (year % 100 == 0 && year % 400 == 0) {
            isLeapyear = true
        } else if (year % 100 != 0 && year % 4 == 0) {
            isLeapyear = true
        }
        return isLeapyear
    }

    //全年每一天，标记当天
    fun getAllDay():ArrayList<TimeBean>{
        val timeList = ArrayList<TimeBean>()
        val month = getMonth(this)
        val day = getDay(this)
        val year = getYear(this)
        val isLeapYear = isLeapYear(year)
        for (i in 1..12){
            val daysOfMonth = getDaysOfMonth(isLeapYear, i)
            if(1<=daysOfMonth){
                for (j in 1..daysOfMonth){
                    if(i==month && j==day)
                        timeList.add(TimeBean(i,j,true))
                    else
                        timeList.add(TimeBean(i,j,false))
                }
            }

        }
        return timeList
    }

    //获取当前日期在一月一号至今的下标
    fun getCurrentDayIndex():Int{
        val month = getMonth(this)
        val day = getDay(this)
        val year = getYear(this)
        val isLeapYear = isLeapYear(year)
        var currentIndex = 0
        for (i in 1..12){
            val daysOfMonth = getDaysOfMonth(isLeapYear, i)
            if(1<=daysOfMonth){
                for (j in 1..daysOfMonth){
                    currentIndex++
                    if(i==month && j==day){
                        return currentIndex
                    }
                }
            }

        }
        return currentIndex
    }

    // 是否加载动画
    fun setLoading(layoutId:Int){
        // Each call builds and shows a new dialog from the given layout and stores it in
        // customDialog, replacing the earlier reference.
        customDialog = CustomDialog(this)
                .setCustomView(layoutId)
                .setDisconViewOnDismiss(true)
        if (customDialog != null)
        customDialog!!.show()
    }

    //获取每个月天数
    fun getDaysOfMonth(isLeapyear:Boolean ,month:Int):Int{
        var daysOfMonth = 0//某月的天数
        when (month) {
            1,3,5,7,8,10,12->{
                daysOfMonth = 31
            }
            4,6,9,11 -> {
                daysOfMonth = 30
            }
            2 -> {
                daysOfMonth = if (isLeapyear) {
                    29
                } else {
                    28
                }
            }
        }

            return daysOfMonth

    }
    override fun onResume() {
        super.onResume()
        Log.e("resume==","resue===")
    }


    open fun installAPK(filePath: String) {
        var file = File(filePath)
        //核心是下面几句代码
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本大于等于7.0
            // 生成文件的uri，这里的 com.renrobex.woneng.fileprovider 要和 AndroidManifest 中定义的参数对应起来
            val uri = FileProvider.getUriForFile(this, "com.renrobex.woneng.fileprovider", file)
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        startActivity(intent)
    }

}
