/*
 * A base presenter in which attachView stores the view and addSubscription collects disposables
 * until detachView drops the view and cancels them. checkViewAttached throws when it is called
 * before attachView or after detachView.
 */
package com.renrobex.woneng.base

import com.renrobex.woneng.api.UrlConstant
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

/**
 * 描述: Presenter 基类，持有 View 并管理订阅
 **/
open class BasePresenter<T : IBaseView> : IPresenter<T> {

    var mRootView: T? = null
        private set

    private val compositeDisposable = CompositeDisposable()

    override fun attachView(mRootView: T) {
        this.mRootView = mRootView
    }

    /** 解绑 View，并取消所有未完成的请求 */
    override fun detachView() {
        mRootView = null
        // clear, unlike dispose, leaves the container usable, so the presenter can be attached
        // again and take new subscriptions.
        compositeDisposable.clear()
    }

    fun checkViewAttached() {
        if (mRootView == null) throw IllegalStateException("Call attachView(IBaseView) before requesting data")
    }

    fun addSubscription(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /** 把下载的 apk 写到 UrlConstant.DOWNLOAD_APK_PATH/APK_NAME，安装时从这里读取 */
    fun downFile(body: ResponseBody) {
        val dir = File(UrlConstant.DOWNLOAD_APK_PATH)
        // mkdirs creates any missing parent folders. An existing file of the same name is
        // overwritten by the stream below.
        dir.mkdirs()
        body.byteStream().use { input ->
            FileOutputStream(UrlConstant.DOWNLOAD_APK_PATH + File.separator + UrlConstant.APK_NAME).use { input.copyTo(it) }
        }
    }
}
