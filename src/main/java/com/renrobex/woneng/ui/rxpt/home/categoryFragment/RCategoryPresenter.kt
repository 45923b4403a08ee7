/*
 * Connects the category view to RCategoryModel. Each call shows loading, subscribes to the model's
 * request and registers the subscription with the base presenter. The result is then sent to the
 * attached view by response code.
 */
package com.renrobex.woneng.ui.rxpt.home.categoryFragment

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle

class RCategoryPresenter : BasePresenter<RCategoryContract.View>(), RCategoryContract.Presenter {

    private val rCategoryModel: RCategoryModel by lazy {
        RCategoryModel()
    }

    override fun getConsultListByCategory(
        classifyId: String, title: String, pageNum: Int, pageSize: Int
    ) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(
            rCategoryModel.getConsultListByCategory(
                classifyId, title, pageNum, pageSize
            ).subscribe(
                { result ->
                    mRootView?.let {
                        it.dismissLoading()
                        // Code 200 passes the data on, but null data is dropped without any
                        // callback. Code 999 sends the user to login. Any other code shows its
                        // message, and if the message is null nothing reaches the view.
                        when (result.code) {
                            200 -> {
                                result.data?.let { it1 -> it.showCategoryList(it1) }
                            }
                            // token expired
                            999 -> {
                                it.goLogin()
                            }
                            else -> result.msg?.let { it1 -> it.showError(it1, result.code) }
                        }
                    }
                }
            ) { error ->
                mRootView?.let {
                    it.dismissLoading()
                    // Network and parsing failures are turned into a message and an error code by
                    // ExceptionHandle before they reach the view.
                    it.showError(ExceptionHandle.handleException(error),ExceptionHandle.errorCode)
                }
            }
        )
    }

}
