/*
 * Turns the model's two Observables into view callbacks for the statistics screen. Each call shows
 * loading, subscribes, and on any outcome dismisses loading before it reports. The response code
 * picks the branch: 200 delivers data, 401 sends the view to login, and any other code shows the
 * server message. A thrown error goes through ExceptionHandle. Every Disposable is handed to the
 * base presenter through addSubscription.
 */
package com.renrobex.woneng.ui.rxpt.home.tktj

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle
import io.reactivex.functions.Consumer

class RTktjPresenter : BasePresenter<RTktjContract.View>(), RTktjContract.Presenter {

    private val rTktjModel by lazy { RTktjModel() }
    /**
     * 调控统计数据
     */
    override fun rGetTiaoKongTongJiData(startTime: String, endTime: String, sysId: String, extId: String,type:String) {
        checkViewAttached()
        // Loading is shown before subscribing, so both result paths must dismiss it.
        mRootView?.showLoading()
        val disposable = rTktjModel.rGetTiaoKongTongJiData(startTime, endTime, sysId, extId,type)
            .subscribe(Consumer { response ->
                mRootView?.let { view ->
                    view.dismissLoading()
                    // A 200 with null data, or any other code with a null message, dismisses
                    // loading and shows nothing. For example, code 500 with no message leaves the
                    // screen silent.
                    when (response.code) {
                        200 -> response.data?.let { view.showSuccess(it) }
                        401 -> view.goLogin()
                        else -> {
                            response.message?.let { view.showError(it, response.code) }
                        }
                    }
                }
            }, Consumer { t ->
                mRootView?.let { view ->
                    view.dismissLoading()
                    // The message comes from handleException(t) and the code is read from
                    // ExceptionHandle.errorCode afterwards. The code therefore depends on that
                    // call having run first.
                    view.showError(ExceptionHandle.handleException(t), ExceptionHandle.errorCode)
                }
            })
        // Without this registration, the request would keep no link to the presenter's
        // subscription handling.
        addSubscription(disposable)
    }
    /**
     * 数据权限
     */
    override fun rGetDataPermission(pageType: String, userId: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = rTktjModel.rGetDataPermission(pageType, userId)
            .subscribe(Consumer { response ->
                mRootView?.let { view ->
                    view.dismissLoading()
                    // Uses the same code rules as the statistics call, but success goes to
                    // showDataPromissSuccess.
                    when (response.code) {
                        200 -> response.data?.let { view.showDataPromissSuccess(it) }
                        401 -> view.goLogin()
                        else -> {
                            response.message?.let { view.showError(it, response.code) }
                        }
                    }
                }
            }, Consumer { t ->
                mRootView?.let { view ->
                    view.dismissLoading()
                    view.showError(ExceptionHandle.handleException(t), ExceptionHandle.errorCode)
                }
            })
        addSubscription(disposable)
    }
}
