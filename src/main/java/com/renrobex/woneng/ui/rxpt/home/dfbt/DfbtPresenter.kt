/*
 * Turns the two DfbtModel requests into view callbacks. Each method checks that the view is
 * attached, shows loading, subscribes and hands the Disposable to addSubscription. Both the
 * success and error consumers dismiss loading first. The success consumer then branches on the
 * Response code: 200 with data goes to the matching show call, 401 goes to goLogin, and any other
 * code goes to showError only when a message is present.
 */
package com.renrobex.woneng.ui.rxpt.home.dfbt

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle
import io.reactivex.functions.Consumer

class DfbtPresenter : BasePresenter<DfbtContract.View>(), DfbtContract.Presenter {

    /**
     * Created on first use, so no model exists until a request is made.
     */
    private val dfbtModel: DfbtModel by lazy {
        DfbtModel()
    }

    override fun rGetDataPermission(pageType: String,userId:String) {
        checkViewAttached()
        mRootView?.showLoading()
        // Nothing is sent until this subscribe; mRootView?.run inside each consumer makes the
        // reply a no-op if the view is gone by then.
        addSubscription(dfbtModel.rGetDataPermission(pageType,userId).subscribe(
                Consumer { response ->
                    mRootView?.run {
                        dismissLoading()
                        when (response.code) {
                            // A 200 whose data is null only dismisses loading; the view gets no
                            // callback.
                            200 -> response.data?.let {
                                showSuccess(it)
                            }
                            401 -> {
                                goLogin()
                            }
                            else -> response.message?.let { showError(it, response.code) }
                        }
                    }
                },
                Consumer {
                    mRootView?.run {
                        dismissLoading()
                        // Arguments run left to right, so handleException(it) is called before
                        // errorCode is read.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                }
        ))
    }


    override fun rgetELECTYBean(startTime:String,endTime:String,extId:String,type:String,pageNo:Int,pageSize:Int) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(dfbtModel.rgetELECTYBean(startTime,endTime,extId,type,pageNo,pageSize).subscribe(
                Consumer { response ->
                    mRootView?.run {
                        dismissLoading()
                        when (response.code) {
                            200 -> response.data?.let {
                                showElectSuccess(it)
                            }
                            401 -> {
                                goLogin()
                            }
                            else -> response.message?.let { showError(it, response.code) }
                        }
                    }
                },
                Consumer {
                    mRootView?.run {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                }
        ))
    }
}
