/*
 * Loads one push message for the attached view. It shows loading, subscribes to the model's
 * request, then sends each result to showMessageDetail, goLogin or showError by its code. Each
 * disposable is passed to addSubscription.
 */
package com.renrobex.woneng.ui.rxpt.home.pushmessage

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle

class PushMessagePresenter : BasePresenter<PushMessageDetailContract.View>(), PushMessageDetailContract.Presenter {

    private val pushMessageModel: PushMessageModel by lazy { PushMessageModel() }

    override fun getPushMessageDetail(id: Int) {
        checkViewAttached()
        // mRootView is nullable, so loading is only shown while a view is attached.
        mRootView?.showLoading()
        val disposable = pushMessageModel.getPushMessageDetail(id)
            .subscribe(
                { result ->
                    mRootView?.apply {
                        dismissLoading()
                        // For example, code 999 calls goLogin, and code 500 shows msg with 500, or
                        // nothing if msg is null.
                        when (result.code) {
                            // A 200 response with null data shows nothing, though loading has
                            // already been dismissed.
                            200 -> result.data?.let { showMessageDetail(it) }
                            999 -> goLogin()
                            else -> result.msg?.let { showError(it, result.code) }
                        }
                    }
                },
                { error ->
                    mRootView?.apply {
                        dismissLoading()
                        // Arguments are evaluated left to right, so handleException runs before
                        // its errorCode is read.
                        showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                    }
                }
            )
        addSubscription(disposable)
    }

}
