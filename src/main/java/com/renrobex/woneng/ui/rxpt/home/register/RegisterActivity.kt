/*
 * Registration screen: it collects a username, a password entered twice and an image captcha, and
 * checks them locally in a fixed order before passing them to the presenter. The presenter answers
 * through showCodeImage, showRegisterSuccess and showError. The captcha is downloaded once during
 * initData and again whenever its image is tapped. The codeLoading flag is set by downCodeImg and
 * cleared by showCodeImage or showError, so showError can tell a failed captcha download from a
 * failed registration. The two agreement links open ServiceActivity with "type" set to "1" or "2".
 */
package com.renrobex.woneng.ui.rxpt.home.register

import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.renrobex.woneng.R
import com.renrobex.woneng.api.UrlConstant
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.goNext
import com.renrobex.woneng.net.ProgressResponseBody
import com.renrobex.woneng.showToast
import com.renrobex.woneng.ui.rxpt.home.service.ServiceActivity
import com.renrobex.woneng.utils.Preference
import com.renrobex.woneng.utils.WatchHistoryUtils

class RegisterActivity : BaseActivity(),RRegisterContract.View, View.OnClickListener {

    private val mPresenter: RRegisterPresenter by lazy { RRegisterPresenter() }

    /**
     * Delegated to Preference under the key "selected_xy", defaulting to false; it is only read,
     * to restore the agreement checkbox.
     */
    private var selected_xy: Boolean by Preference("selected_xy", false)

    init {
        // Runs at construction, which also creates the lazy presenter, so the view is attached
        // before any lifecycle callback can trigger a request.
        mPresenter.attachView(this)
    }

    // Set while a captcha download runs, so that its failure is not answered by another download.
    private var codeLoading = false

    override fun showCodeImage(bitmap: Bitmap?){
        codeLoading = false
        Glide.with(this).load(bitmap).into(findViewById(R.id.code_img))
    }

    override fun showRegisterSuccess(data: String) {
        showToast(this, "注册成功")
        finish()
    }
    override fun showError(errorMsg: String, code: Int) {
        showToast(this, errorMsg)
        // A failed registration has used up the code, so a new one is fetched; a failed download
        // is not retried by itself.
        if (codeLoading) codeLoading = false else downCodeImg()
    }

    override fun showLoading() {
        setLoading(R.layout.custom_loading_view)
        customDialog?.show()
    }

    override fun dismissLoading() {
        customDialog?.dismiss()
    }

    override fun goLogin() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_register
    }

    override fun initData() {

        findViewById<ImageView>(R.id.code_img).setOnClickListener {
            downCodeImg()
        }

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }

        downCodeImg()
        findViewById<TextView>(R.id.register_service1).setOnClickListener {
            goNext(ServiceActivity::class.java, mapOf("type" to "1"))


        }
        findViewById<TextView>(R.id.register_service2).setOnClickListener {
            goNext(ServiceActivity::class.java, mapOf("type" to "2"))


        }




    }

    override fun start() {
    }

    fun downCodeImg() {
        // Set before the request starts, so that an error reported for this download reaches
        // showError with the flag still true.
        codeLoading = true
        mPresenter.downFile(UrlConstant.HOST_URL + UrlConstant.CAPTCHA_IMAGE, object :
            ProgressResponseBody.ProgressListener {
            override fun onProgress(totalSize: Long, downSize: Long) {

            }

        })

    }

    override fun initView() {


        findViewById<ImageView>(R.id.code_img).setOnClickListener(this)
        findViewById<TextView>(R.id.register_btn).setOnClickListener(this)

        val cb_xy = findViewById<CheckBox>(R.id.xy_selected)
        // The checkbox starts from the stored agreement state, so a user who accepted before does
        // not have to tick it again.
        cb_xy.isChecked = selected_xy

    }

    override fun onClick(v: View) {
        // Only the register button is handled here; any other clicked view falls through without
        // effect.
        when (v.id) {

            R.id.register_btn -> {
                //注册按钮
                register()

            }
        }

    }

    fun register() {
        val cb_xy = findViewById<CheckBox>(R.id.xy_selected)
        // The agreement check comes first, so no field errors are shown until the box is ticked; a
        // tick is recorded under "selected_xy" through WatchHistoryUtils.
        if (!cb_xy.isChecked) {
            showToast(this, "请勾选并同意服务协议")
            return
        } else {
            WatchHistoryUtils.put(this, "selected_xy", true)
        }
        val usernameText = findViewById<EditText>(R.id.register_username)
        if (usernameText.text.isEmpty()) {
            showToast(this, "请输入账号")
            return
        }
        val passwordText = findViewById<EditText>(R.id.register_password)
        if (passwordText.text.isEmpty()) {
            showToast(this, "请输入密码")
            return
        }
        val passwordTwoText = findViewById<EditText>(R.id.register_password_two)
        if (passwordTwoText.text.isEmpty()) {
            showToast(this, "请再次输入密码")
            return
        }
        val passwordTwo = findViewById<EditText>(R.id.register_password_two).text.toString().trim()
        val password = findViewById<EditText>(R.id.register_password).text.toString().trim()

        // Both values are trimmed before comparison, so "abc " and "abc" count as matching.
        if (passwordTwo != password) {
            showToast(this, "两次输入密码不一致")
            return
        }

        val codeText = findViewById<EditText>(R.id.code)
        if (codeText.text.isEmpty()) {
            showToast(this, "请输入图片验证码")
            return
        }

        val username = findViewById<EditText>(R.id.register_username).text.toString().trim()
        val pwd = findViewById<EditText>(R.id.register_password).text.toString().trim()
        val code = findViewById<EditText>(R.id.code).text.toString().trim()

        // The outcome returns through showRegisterSuccess, which closes the screen, or through
        // showError, which also loads a fresh captcha.
        mPresenter.register(username, pwd, code)

    }


}
