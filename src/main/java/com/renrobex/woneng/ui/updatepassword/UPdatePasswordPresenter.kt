/*
 * Sends an old and new password to the server through the model and turns the reply into view
 * calls. A loading indicator is shown first and dismissed on every outcome. Then a success call, a
 * login call or an error message follows, depending on the response code.
 */
package com.renrobex.woneng.ui.updatepassword

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.exception.ExceptionHandle
import io.reactivex.disposables.Disposable

class UPdatePasswordPresenter:BasePresenter<UpdatePasswordContract.View>(),UpdatePasswordContract.Presenter{
    private val updatePasswordModel:UpdatePasswordModel by lazy {
        UpdatePasswordModel()
    }
    override fun updatePassword(oldPwd: String, newPwd: String){
        checkViewAttached()
        mRootView?.showLoading()

        // Both callbacks go through mRootView?.run, so a reply that arrives while mRootView is
        // null makes no view call. The Disposable is handed to addSubscription.
        val disposable: Disposable = updatePasswordModel.updatePassword(oldPwd,newPwd)
            .subscribe ({ response ->
                mRootView?.run {
                    dismissLoading()
                    when (response.code) {
                        200 -> {
                            if(response.data!=null){
                                showSuccess()
                            }
                        }
                        401 -> {
                            //需要跳转登录页面
                            goLogin()
                        }
                        else -> {
                            response.message?.let { showError(it, response.code) }
                        }
                    }
                }
            }, { error ->
                mRootView?. run {
                    dismissLoading()
                    // ExceptionHandle turns the throwable into a message, and errorCode is read
                    // after that call.
                    showError(ExceptionHandle.handleException(error),ExceptionHandle.errorCode)
                }
            })
        addSubscription(disposable)
    }
}
