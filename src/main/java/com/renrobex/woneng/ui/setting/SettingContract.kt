/*
 * Declares the settings screen's presenter calls (version lookup and APK download) and the view
 * callbacks for the version, a finished download, or an error.
 */
package com.renrobex.woneng.ui.setting

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.AppVersion
import com.renrobex.woneng.net.ProgressResponseBody

interface SettingContract {


    interface Presenter : IPresenter<View> {
        /**
         * 获取版本信息
         */
        fun getAppVersion()

        /**
         * The listener is passed down to the network layer for download progress.
         */
        fun downApk(url: String, listener: ProgressResponseBody.ProgressListener)
    }

    interface View : IBaseView {
        fun showVersionInfo(data: AppVersion)
        fun downSuccess()
        fun showError(errorMsg: String, code: Int)
    }
}
