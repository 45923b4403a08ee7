/*
 * Connects SettingModel to the settings view. getAppVersion wraps its request with the loading
 * indicator and routes by response code. downApk subscribes to the download without a loading
 * indicator, writes the body through downFile, and then signals downSuccess. All Disposables are
 * kept through addSubscription.
 */
package com.renrobex.woneng.ui.setting

import android.os.Environment
import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.ProgressResponseBody
import com.renrobex.woneng.net.exception.ExceptionHandle
import io.reactivex.functions.Consumer
import java.io.File

class SettingPresenter : BasePresenter<SettingContract.View>(), SettingContract.Presenter {

    /**
     * Builds the external storage root followed by a separator, e.g. "/storage/emulated/0/".
     */
    val ROOT_PATH = Environment.getExternalStorageDirectory().toString() + File.separator
    /**
     * ROOT_PATH already ends in a separator, so the result holds two, e.g.
     * "/storage/emulated/0//downloadApk".
     */
    val DOWNLOAD_APK_PATH = ROOT_PATH + File.separator + "downloadApk"

    private val settingModel by lazy {
        SettingModel()
    }

    override fun getAppVersion() {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = settingModel.getAppVersion()
            .subscribe(Consumer { response ->
                mRootView?.let { view ->
                    view.dismissLoading()
                    // A 200 with null data, or another code with a null message, only dismisses
                    // loading.
                    when (response.code) {
                        200 -> {
                            response.data?.let {
                                view.showVersionInfo(it)
                            }
                        }
                        401 -> {
                            view.goLogin()
                        }
                        else -> response.message?.let { view.showError(it, response.code) }
                    }
                }
            }, Consumer { t ->
                mRootView?.let { view ->
                    view.dismissLoading()
                    view.showError(ExceptionHandle.handleException(t), ExceptionHandle.errorCode)
                }

            })
        addSubscription(disposable)
    }

    override fun downApk(url: String, listener: ProgressResponseBody.ProgressListener) {
        checkViewAttached()
        val disposable = settingModel.downApk(url, listener)
            .subscribe(Consumer {
                // If the view has already detached, the body is neither written nor reported.
                // downFile runs before downSuccess so the file exists when the view installs it.
                mRootView?.let { view ->
                    downFile(it)
                    view.downSuccess()
                }
            }, Consumer {
                // A failed download shows the handled error, with no loading to dismiss.
                mRootView?.let { view ->
                    view.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                }
            })
        addSubscription(disposable)

    }
}
