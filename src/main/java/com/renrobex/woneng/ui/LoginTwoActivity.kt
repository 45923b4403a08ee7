/*
 * Login screen that checks the agreement box and the input fields, then hands the credentials to
 * LoginPresenter. On success it stores the token, user name, user id and joined menu names through
 * WatchHistoryUtils and opens the home screen. The presenter is attached in the initializer and
 * detached in onDestroy, so its callbacks arrive while the activity is alive.
 */
package com.renrobex.woneng.ui

import android.util.Log
import android.view.View

import com.renrobex.woneng.goNext
import com.renrobex.woneng.showErr
import com.renrobex.woneng.showToast
import com.renrobex.woneng.R
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.mvp.contract.LoginContract
import com.renrobex.woneng.mvp.model.bean.RUserData
import com.renrobex.woneng.mvp.model.bean.UserDataBean
import com.renrobex.woneng.mvp.presenter.LoginPresenter
import com.renrobex.woneng.ui.rxpt.home.RHomeActivity
import com.renrobex.woneng.ui.rxpt.home.register.RegisterActivity
import com.renrobex.woneng.ui.rxpt.home.service.ServiceActivity
import com.renrobex.woneng.utils.Preference
import com.renrobex.woneng.utils.WatchHistoryUtils
import kotlinx.android.synthetic.main.activity_login_two.*

class LoginTwoActivity:BaseActivity(), LoginContract.View, View.OnClickListener {
    // Sets the agreement checkbox's initial state; the login click stores true under the same key
    // through WatchHistoryUtils.
    private var selected_xy by Preference("selected_xy", false)

    override fun goLogin() {
    }

    override fun layoutId(): Int = R.layout.activity_login_two


    override fun showSuccess(user: UserDataBean) {
    }

    override fun start() {
    }

    override fun initData() {
    }

    override fun initView() {
        // Reads the saved user name under the same key that the login click and rShowSuccess
        // write.
        var userName by Preference("userName", "")
        mLayoutStatusView = multiple_status_view
        login_btn.setOnClickListener(this)
        login_register.setOnClickListener(this)   //注册
        if (!userName.isNullOrEmpty()) {
            login_username.setText(userName)
        }

        // Both service links open ServiceActivity, told apart only by the type extra, "1" or "2".
        service1.setOnClickListener {
            val map = mapOf("type" to "1")
            goNext<ServiceActivity>(map)
        }
        service2.setOnClickListener {
            val map = mapOf("type" to "2")
            goNext<ServiceActivity>(map)
        }

        xy_selected.isChecked = selected_xy
    }

    private val mPresenter: LoginPresenter by lazy { LoginPresenter() }

    // Runs during construction, before initView, so the presenter is attached before any click can
    // reach it.
    init {
        mPresenter.attachView(this)
    }

    override fun rShowSuccess(user: RUserData) {
        user.token?.let {
            WatchHistoryUtils.put(this, "token", it)
        }
        user.user.userName?.let {
            WatchHistoryUtils.put(this, "userName", it)
        }
        user.user.userId?.let {
            WatchHistoryUtils.put(this, "userId", it)
        }
        Log.e("user id==", "" + user.user.userId)
        // Builds a comma-terminated list, e.g. menus A and B give "A,B,"; an empty menu list
        // stores an empty string.
        var str=""
        user.menu.forEach {
            str+=it.appMenuName+","
        }
        WatchHistoryUtils.put(this, "menuName", str)

        goNext<RHomeActivity>()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.login_btn -> {
                // The agreement is checked first, and its accepted state is saved before either
                // field is validated.
                if (!xy_selected.isChecked) {
                    showToast(this, "请先勾选并同意服务协议")
                    return
                }
                WatchHistoryUtils.put(this, "selected_xy", true)
                val userNameStr = login_username.text.toString()
                val passwordStr = login_password.text.toString()
                // An empty user name is reported before an empty password; the name is stored
                // before the request, even if login then fails.
                when {
                    userNameStr.isEmpty() -> showToast(this, "请输入账号")
                    passwordStr.isEmpty() -> showToast(this, "请输入密码")
                    else -> {
                        WatchHistoryUtils.put(this, "userName", userNameStr)
                        mPresenter.rloginAction(userNameStr, passwordStr)  //调用登陆方法
                    }
                }


            }

            R.id.login_register -> {
                goNext<RegisterActivity>()  //注册
            }
        }
    }

    override fun showError(errorMsg: String, code: Int) {
        // Hides the loading dialog, then reports the message through both showErr and a toast;
        // code is not used.
        dismissLoading()
        showErr(this, errorMsg)
        showToast(this, errorMsg)
    }

    override fun showLoading() {
        setLoading(R.layout.custom_loading_view)
        customDialog?.show()
    }

    override fun dismissLoading() {
        customDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
}
