/*
 * Runs the load-statistics and data-permission requests for the view, following the same steps in
 * both: check attachment, show loading, subscribe through the model, register the Disposable and
 * dismiss loading on any reply before branching. The two methods read responses differently, so a
 * change to one method's branches does not carry over to the other.
 */
package com.renrobex.woneng.ui.rxpt.home.fhtj

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle
import io.reactivex.functions.Consumer

class RFuHeTongJiPresenter : BasePresenter<RFuHeTongJiContract.View>(), RFuHeTongJiContract.Presenter{

    /**
     * Lazy, so the model is built on the first request.
     */
    private val rFuHeTongJiModel : RFuHeTongJiModel by lazy {
        RFuHeTongJiModel()
    }



    override fun queryLoadStatistics(startTime:String,endTime:String,extId:String,typt:String) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(rFuHeTongJiModel.queryLoadStatistics(startTime,endTime,extId,typt).subscribe(
                Consumer { response ->
                    mRootView?.run {
                        dismissLoading()
                        when(response.code){
                            200-> {
                                response.data?.let { showLoadStatistics(it) }
                            }
                            // Here code 999, not 401, sends the user to login; a 401 falls to the
                            // else branch and reaches showError only if msg is set.
                            999 ->goLogin()
                            else -> {
                                // This branch reads response.msg, while rGetDataPermission reads
                                // response.message.
                                response.msg?.let {
                                    showError(it,response.code)
                                }
                            }
                        }
                    }
                },
                Consumer {
                    mRootView?.run {
                        dismissLoading()
                        // handleException(it) runs before errorCode is read, as Kotlin evaluates
                        // arguments left to right.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                }
        ))
    }

    override fun rGetDataPermission(pageType: String,userId:String) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(rFuHeTongJiModel.rGetDataPermission(pageType,userId).subscribe(
                Consumer { response ->
                    mRootView?.run {
                        dismissLoading()
                        when (response.code) {
                            // A null data field on a 200 leaves the view with only its loading
                            // dismissed.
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
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                }
        ))
    }
}
