/*
 * Drives the home screen's two loads, banners and newest consult categories, by subscribing to
 * RHomeFragmentModel and turning each Response into a call on the attached
 * RHomeFragmentContract.View. Both methods follow the same order: check that a view is attached,
 * show loading, subscribe, then register the disposable with addSubscription. Every callback reads
 * mRootView again, so nothing reaches a view if none is attached when the result arrives.
 */
package com.renrobex.woneng.ui.fragment.home

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle
import io.reactivex.functions.Consumer

class RHomeFragmentPresenter : BasePresenter<RHomeFragmentContract.View>(),RHomeFragmentContract.Presenter {

    //懒加载rHomeFragmentModel
    private val rHomeFragmentModel: RHomeFragmentModel by lazy {
        RHomeFragmentModel()
    }


    //获取广告信息
    override fun getBannerData() {
        // This check comes first, before the loading indicator is shown or the request is made.
        checkViewAttached()//检查是否绑定View
        mRootView?.showLoading()
        //获取数据
        val disposable =
            rHomeFragmentModel.getBannerData()
                .subscribe(Consumer {
                    mRootView?.let { mRootView ->
                        mRootView.dismissLoading()
                        // Code 200 passes data to showBannerSuccess, 999 calls goLogin, and any
                        // other code shows msg together with that code. A null data or msg leaves
                        // loading dismissed and shows nothing else.
                        when (it.code) {
                            200 -> {
                                it.data?.let {
                                    mRootView.showBannerSuccess(it)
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
                    // Thrown failures land here. Arguments are evaluated in order, so errorCode is
                    // read only after handleException has turned the throwable into a message.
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

    //获取最新的咨询分类
    override fun getNewConsultclassify() {
        checkViewAttached()//检查是否绑定View
        mRootView?.showLoading()
        //获取数据
        val disposable =
            rHomeFragmentModel.getNewConsultclassify()
                .subscribe(Consumer {
                    mRootView?.let { mRootView ->
                        mRootView.dismissLoading()
                        // Same code handling as the banner request, except that a 200 goes to
                        // showNewSuccess.
                        when (it.code) {
                            200 -> {
                                it.data?.let {
                                    mRootView.showNewSuccess(it)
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
