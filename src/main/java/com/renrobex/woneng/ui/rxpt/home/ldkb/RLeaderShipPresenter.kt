/*
 * Runs each request through RLeaderShipModel and routes the reply to the attached view. Loading is
 * shown before subscribing and dismissed on every outcome, then the reply code picks between
 * delivering data, sending the user to login, or reporting an error. Each subscription is handed
 * to addSubscription from BasePresenter. Every callback goes through mRootView?, so replies
 * arriving after the view is gone do nothing.
 */
package com.renrobex.woneng.ui.rxpt.home.ldkb

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle

class RLeaderShipPresenter : BasePresenter<RLeaderShipContract.View>(), RLeaderShipContract.Presenter {

    private val rLeaderShipModel: RLeaderShipModel by lazy { RLeaderShipModel() }


    override fun queryLeaderShip(startTime: String,endTime: String, sysId: String, extId: String) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(
            rLeaderShipModel.queryLeaderShip(startTime,endTime, sysId, extId)
                .subscribe({ response ->
                    mRootView?.apply {
                        dismissLoading()
                        when (response.code) {
                            200 -> {
                                // A 200 with null data shows nothing, though loading is already
                                // dismissed.
                                response.data?.let { showLoadStatistics(it) }
                            }

                            999 -> {
                                goLogin()
                            }

                            else -> {
                                // With a null msg no error reaches the view.
                                response.msg?.let { showError(it, response.code) }
                            }
                        }

                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        // Kotlin evaluates arguments left to right, so errorCode is read after
                        // handleException has run on this throwable.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        )
    }

    override fun rGetDataPermission(pageType: String, userId: String) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(
            rLeaderShipModel.rGetDataPermission(pageType,userId)
                .subscribe({ response ->
                    mRootView?.apply {
                        dismissLoading()
                        // Error text is read from response.message here, unlike queryLeaderShip
                        // which reads msg.
                        when (response.code) {
                            200 -> {
                                response.data?.let {
                                    showDataPromissSuccess(it)
                                  }
                            }
                            // Here 401, not 999, sends the user to login; 999 falls through to
                            // showError.
                            401->{
                                goLogin()
                            }
                            else -> response.message?.let { showError(it, response.code) }
                        }

                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        )
    }

}
