/*
 * Shows the about-us text as the View half of an MVP pair. The presenter is attached while the
 * activity is being constructed, before initData asks it for service info. Results return through
 * showService, errors through showError, and loading through showLoading and dismissLoading. The
 * presenter calls these from its own callbacks.
 */
package com.renrobex.woneng.ui.rxpt.home.aboutme

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.widget.LinearLayout
import android.widget.TextView
import com.renrobex.woneng.R
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.mvp.model.bean.ServiceBean
import com.renrobex.woneng.showToast

class AboutMeActivity : BaseActivity() , RAboutMeContract.View {

    private val mPresenter by lazy { RAboutMePresenter() }

    /**
     * Attaching here, at construction, makes sure the view is set before initData triggers the
     * request.
     */
    init {
        mPresenter.attachView(this)
    }

    override fun initData() {
        mPresenter.getServiceInfo()
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
    }

    override fun showService(contentData: List<ServiceBean>) {

        val html: Spanned = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){//是指定的版本
            // Only the element at index 3 is rendered, so a list with fewer than four entries
            // throws IndexOutOfBoundsException.
            Html.fromHtml(contentData[3].clauseContent,Html.FROM_HTML_MODE_LEGACY)//第二个参数只支持高版本的API
        } else{
            Html.fromHtml(contentData[3].clauseContent)
        }
        findViewById<TextView>(R.id.tv_content).text = html.toString()
    }

    override fun showError(errorMsg: String, code: Int) {
        showToast(this, errorMsg)
    }

    override fun layoutId(): Int {
        return R.layout.activity_about_me
    }

    override fun start() {

    }

    /**
     * This is left empty, so a 999 reply from the presenter does nothing on this screen.
     */
    override fun goLogin() {

    }

    override fun showLoading() {
        // The dialog is built from the custom loading layout first, and then shown if it exists.
        setLoading(R.layout.custom_loading_view)
        customDialog?.show()
    }

    override fun dismissLoading() {
        customDialog?.dismiss()
    }

}
