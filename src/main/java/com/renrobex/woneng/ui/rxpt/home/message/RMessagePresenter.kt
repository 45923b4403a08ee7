/*
 * Requests categories through RMessageModel and hands the outcome to the attached view. Loading is
 * shown before the call and dismissed on reply or failure; code 200 delivers non-null data, 999
 * calls goLogin, and other codes report msg.
 */
package com.renrobex.woneng.ui.rxpt.home.message

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle

class RMessagePresenter : BasePresenter<RMessageContract.View>(), RMessageContract.Presenter {
    private val rMessageModel: RMessageModel by lazy { RMessageModel() }


    override fun getCategoryList() {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(
            rMessageModel.getCategoryList()
                .subscribe({ response ->
                    mRootView?.apply {
                        dismissLoading()
                        when (response.code) {
                            200 -> {
                                // Null data on a 200 leaves the view unchanged.
                                response.data?.let { showCategoryList(it) }
                            }

                            999 -> {
                                goLogin()
                            }

                            else -> response.msg?.let { showError(it, response.code) }
                        }

                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        // handleException runs before errorCode is read, since Kotlin evaluates
                        // arguments left to right.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        )
    }

}
