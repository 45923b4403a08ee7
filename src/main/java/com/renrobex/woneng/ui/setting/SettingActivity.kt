/*
 * Settings screen with a back button, a logout confirmation, and an automatic update check. On
 * start it asks the presenter for the server's AppVersion. If that version string differs from the
 * installed versionName, it starts a download, and it installs the APK when the presenter reports
 * downSuccess. Logout clears the stored token and type, then opens LoginTwoActivity.
 */
package com.renrobex.woneng.ui.setting

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.renrobex.woneng.R
import com.renrobex.woneng.api.UrlConstant
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.goNext
import com.renrobex.woneng.mvp.model.bean.AppVersion
import com.renrobex.woneng.net.ProgressResponseBody
import com.renrobex.woneng.showErr
import com.renrobex.woneng.ui.LoginTwoActivity
import com.renrobex.woneng.utils.WatchHistoryUtils
import java.io.File

class SettingActivity : BaseActivity(), SettingContract.View {
    private val mPresenter by lazy { SettingPresenter() }

    /**
     * The lazy presenter is created and attached when the activity object is constructed, before
     * any lifecycle callback.
     */
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {

        setTitle("设置",findViewById<TextView>(R.id.top_title))
        findViewById<LinearLayout>(R.id.back_linearlayout).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.login_out_btn).setOnClickListener {
            logout()

        }

    }

    /**
     * The dialog can't be dismissed by touching outside it, and the key listener returns false, so
     * key events are not consumed here. Only the two buttons act.
     */
    fun logout(){

        TDialog.Builder(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_logout_remind)
            .setScreenWidthAspect(this@SettingActivity, 0.8f)
            .setGravity(Gravity.CENTER)
            .setTag("DialogTest")
            .setDimAmount(0.5f)
            .setCancelableOutside(false)
            .addOnClickListener(R.id.order_remind_sure,R.id.order_remind_cancel)
            .setOnViewClickListener{viewHolder: BindViewHolder, view: View, tDialog: TDialog ->
                when (view.id) {
                    R.id.order_remind_sure -> {
                        // Token and type are overwritten with empty strings rather than removed,
                        // before the login screen opens.
                        WatchHistoryUtils.put(this@SettingActivity, "token", "")
                        WatchHistoryUtils.put(this@SettingActivity, "type", "")
                        tDialog.dismiss()
                        goNext(LoginTwoActivity::class.java)
                    }
                    R.id.order_remind_cancel -> {
                        tDialog.dismiss()
                    }
                }
            }
            .setOnKeyListener { dialog, keyCode, event -> false }
            .create()
            .show()
    }

    override fun initData() {
        // Runs the version check every time the screen initialises.
        mPresenter.getAppVersion()
    }

    override fun showVersionInfo(data: AppVersion) {
        vesion = data
        // Another version than this app's is downloaded and handed to the installer.
        if (data.version != packageManager.getPackageInfo(packageName, 0).versionName) {
            mPresenter.downApk(data.url, object : ProgressResponseBody.ProgressListener {
                // Progress is ignored, so the user sees no progress while the APK downloads.
                override fun onProgress(totalSize: Long, downSize: Long) {}
            })
        }
    }

    override fun showError(errorMsg: String, code: Int) {
        showErr(this, errorMsg)
    }

    var vesion: AppVersion? = null

    override fun downSuccess() {
        // The install path is built from UrlConstant, not from the presenter's own
        // DOWNLOAD_APK_PATH field.
        installAPK(UrlConstant.DOWNLOAD_APK_PATH + File.separator + UrlConstant.APK_NAME)
    }

    override fun showLoading() {
        setLoading(R.layout.custom_loading_view)
        customDialog?.show()
    }

    override fun dismissLoading() {
        customDialog?.dismiss()
    }

    /**
     * A 401 from the version check does nothing on this screen.
     */
    override fun goLogin() {

    }

    override fun start() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches after super.onDestroy, so later callbacks find no view and are dropped by the
        // presenter's null checks.
        mPresenter.detachView()
    }
}
