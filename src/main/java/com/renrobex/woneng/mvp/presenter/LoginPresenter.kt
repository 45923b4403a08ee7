/*
 * Presenter that runs two login requests through LoginModel and reports their results to the
 * attached LoginContract.View. Each action shows loading, subscribes to the model's stream and
 * registers the subscription through addSubscription, and both outcomes dismiss loading first.
 * Code 200 passes the data to a success callback, 401 calls goLogin, other codes show the server
 * message, and stream errors go through ExceptionHandle.
 */
package com.renrobex.woneng.mvp.presenter

import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.mvp.contract.LoginContract
import com.renrobex.woneng.mvp.model.LoginModel
import com.renrobex.woneng.net.exception.ExceptionHandle

import okhttp3.RequestBody

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    /**
     * Created on first use, so the model exists only once a login action runs.
     */
    private val loginModel: LoginModel by lazy {
        LoginModel()
    }


    override fun loginAction(body: RequestBody) {
        checkViewAttached()
        mRootView?.showLoading()
        // With code 200 but null data, or another code with a null msg, the view only gets
        // dismissLoading.
        addSubscription(loginModel.loginAction(body)
            .subscribe({
                mRootView?.run {
                    dismissLoading() //隐藏正在加载菊花

                    when (it.code) {
                        200->{ //成功
                            it.data?.let { it1 -> showSuccess(it1) }
                        }
                        401->{
                            goLogin()
                        }
                        else->{ //失败
                            it.msg?.let { it1 -> showError(it1, it.code) }
                        }
                    }
                }
            }, {
                // If mRootView is null by now, the error is dropped.
                mRootView?.run {
                    dismissLoading() //隐藏正在加载菊花
                    showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode) //弹框提示错误信息
                }
            }))
    }

    override fun rloginAction(username: String, password: String) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(
            loginModel.rloginAction(username,password)
                .subscribe({
                    mRootView?.run {
                        dismissLoading() //隐藏正在加载菊花

                        when (it.code) {
                            200->{
                                it.data?.let { it1 -> rShowSuccess(it1) }
                            }
                            401->{
                                goLogin()
                            }
                            else->{ //失败
                                // This response type carries its text in message rather than msg.
                                it.message?.let { it1 -> showError(it1, it.code) }
                            }
                        }
                    }
                }, {
                    mRootView?.run {
                        dismissLoading() //隐藏正在加载菊花
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode) //弹框提示错误信息
                    }
                })
        )
    }
}
