package com.renrobex.woneng

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import com.maning.mndialoglibrary.MToast
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.renrobex.woneng.utils.DisplayManager
import com.renrobex.woneng.utils.Preference
import es.dmoral.toasty.Toasty
import kotlin.properties.Delegates

class MyApplication : Application() {

    companion object {
        var TAG = "MyApplication"
        /**
         * Reading this before onCreate sets it throws IllegalStateException.
         */
        var context: Context by Delegates.notNull()
            private set
    }

    var registrationId: String? = null
    private var userId by Preference("userId", "")


    override fun onCreate() {
        super.onCreate()
        //  application 入口
        context = applicationContext
        // Registers the Logger adapter before the other setup steps run.
        initConfig()

        DisplayManager.init(this)
        // Registered in onCreate, so every activity started afterwards is logged.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
        initToast()

        MToast.init(this)

    }

    /**
     * 初始化吐司的配置
     */
    private fun initToast() {
        // Sets global Toasty options. Only toasts shown after this call, such as those from
        // showToast, pick them up.
        Toasty.Config.getInstance()
                .tintIcon(false) // optional (apply to all three types of toasts) (default is false)
                .setToastTypeface(Typeface.DEFAULT) // optional (apply to all three types of toasts)
                .setTextSize(16) // optional (apply to all three types of toasts)
                .allowQueue(true) // optional (prevents several Toastys from queuing)
                .apply() // required

    }

    private fun initConfig() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not. Default true
                .methodCount(0) // (Optional) How many method line to show. Default 2
                .methodOffset(7) // (Optional) Hides internal method calls up to offset. Default 5
                // 自定义Tag的前缀
                .tag("app_logger").build()

        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            // Always false, so nothing sent to Logger through this adapter is printed.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }


    /**
     * Only create, start and destroy are logged. They go through Android Log under TAG, so the
     * Logger filter above does not silence them.
     */
    private val mActivityLifecycleCallbacks: ActivityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val componentName = activity.componentName
            Log.d(TAG, "onCreated: " + componentName.className)
        }

        override fun onActivityStarted(activity: Activity) {
            val componentName = activity.componentName
            Log.d(TAG, "onStart: " + componentName.className)
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            val componentName = activity.componentName
            Log.d(TAG, "onDestroy: " + componentName.className)
        }
    }


}
