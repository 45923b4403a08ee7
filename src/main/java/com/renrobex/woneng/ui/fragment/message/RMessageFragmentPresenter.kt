/*
 * Loads a page of pushed messages through RMessageFragmentModel and reports the result to the
 * attached view. After showing loading it subscribes, dismisses loading in either callback, and
 * maps the Response code: 200 delivers data, 999 calls goLogin, and anything else shows msg.
 * Thrown errors go through ExceptionHandle, and the disposable is handed to addSubscription.
 */
package com.renrobex.woneng.ui.fragment.message

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle
import io.reactivex.functions.Consumer

class RMessageFragmentPresenter : BasePresenter<RMessageFragmentContract.View>(),RMessageFragmentContract.Presenter  {
    /**
     * Created lazily on the first getMessagePushList call.
     */
    private val rMessageFragmentModel: RMessageFragmentModel by lazy {
        RMessageFragmentModel()
    }

    override fun getMessagePushList(userId: Int, pageNum: Int, pageSize: Int) {
        checkViewAttached()//检查是否绑定View
        mRootView?.showLoading()
        val disposable =
            rMessageFragmentModel.getMessagePushList(userId, pageNum, pageSize)
                .subscribe(
                    Consumer {
                        // Both callbacks read mRootView again, so nothing is shown if no view is
                        // attached when the response arrives.
                        mRootView?.let { mRootView ->
                            mRootView.dismissLoading()
                            when (it.code) {
                                200 -> {
                                    // A 200 with null data dismisses loading but passes nothing to
                                    // showMessagePushList.
                                    it.data?.let {
                                        mRootView.showMessagePushList(it)
                                    }
                                }
                                999 -> {
                                    mRootView.goLogin()
                                }
                                else -> {
                                    it.msg?.let { it1 -> mRootView.showError(it1, it.code) }
                                }
                            }

                        }

                    }, Consumer {
                        mRootView?.let { mRootView ->
                            mRootView.dismissLoading()
                            mRootView.showError(
                                ExceptionHandle.handleException(it),
                                ExceptionHandle.errorCode
                            )
                        }
                    })

        addSubscription(disposable)
    }

}
