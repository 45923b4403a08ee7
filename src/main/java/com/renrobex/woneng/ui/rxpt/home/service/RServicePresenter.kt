/*
 * Loads the agreement list for ServiceActivity. It shows the loading dialog, subscribes to the
 * model, and dismisses the dialog on both success and failure. Code 200 passes non-null data to
 * showService, 999 calls goLogin, and any other code shows the server message. Thrown errors are
 * converted by ExceptionHandle. Every callback goes through mRootView?.apply, so it does nothing
 * once there is no view.
 */
package com.renrobex.woneng.ui.rxpt.home.service

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle

class RServicePresenter : BasePresenter<RServiceContract.View>(), RServiceContract.Presenter {


    private val rServiceModel: RServiceModel by lazy { RServiceModel() }


    override fun getServiceInfo() {
        checkViewAttached()
        mRootView?.showLoading()


        val disposable = rServiceModel.getServiceInfo()
            .subscribe({ response ->
                mRootView?.apply {
                    dismissLoading()
                    when (response.code) {
                        200 -> {
                            // A 200 response with null data closes the dialog and shows nothing.
                            response.data?.let{
                                showService(it)
                            }

                        }
                        999 -> {
                            mRootView?.goLogin()
                        }
                        else -> {
                            // If the message is null, the failure is dropped without any notice.
                            response.msg?.let {
                                showError(it, response.code)
                            }
                        }
                    }
                }
            }, { throwable ->
                mRootView?.apply {
                    dismissLoading()
                    showError(ExceptionHandle.handleException(throwable), ExceptionHandle.errorCode)
                }
            })
        // The subscription is registered with addSubscription instead of being left unmanaged.
        addSubscription(disposable)
    }


}
