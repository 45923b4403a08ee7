/*
 * Fetches service clauses from RAboutMeModel and passes the outcome to the attached view. It shows
 * loading first and dismisses it on both the success and the error path. The subscription is
 * registered through addSubscription. Every callback goes through mRootView?, so nothing happens
 * if the view has been detached.
 */
package com.renrobex.woneng.ui.rxpt.home.aboutme

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle

/**
 * @Title: RAboutMePresenter
 * @Description:关于我
 */
class RAboutMePresenter: BasePresenter<RAboutMeContract.View>(), RAboutMeContract.Presenter{

    private val rAboutMeModel by lazy { RAboutMeModel() }
    override fun getServiceInfo() {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(rAboutMeModel.getServiceInfo()
                .subscribe({ data ->
                    mRootView?.apply {
                        dismissLoading()
                        // Code 999 sends the view to login. Code 200 shows data only when it is
                        // non-null. Any other code shows msg only when it is present, so a 200
                        // with null data updates nothing.
                        when (data.code) {
                            999 -> goLogin()
                            200 -> {
                                data.data?.let { showService(it) }
                            }
                            else -> {
                                data.msg?.let {
                                    showError(it, data.code)
                                }
                            }
                        }
                    }
                }
                ) {
                    mRootView?.apply {
                        dismissLoading()
                        // Network or parsing failures are turned into a message by
                        // ExceptionHandle, and the code passed along is read from
                        // ExceptionHandle.errorCode.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
    }
}
