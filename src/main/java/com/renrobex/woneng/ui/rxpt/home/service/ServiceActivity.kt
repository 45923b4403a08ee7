/*
 * Shows one service agreement chosen by the "type" extra. initView reads the type, initData
 * requests the full list, and showService picks an entry: "1" selects index 0 and any other value
 * selects index 1. The entry's HTML is parsed and then flattened to plain text with toString,
 * which keeps the wording and drops the styling. Errors appear through showErr. The presenter is
 * attached at construction and detached in onDestroy.
 */
package com.renrobex.woneng.ui.rxpt.home.service

import android.os.Build
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView

import com.renrobex.woneng.R
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.mvp.model.bean.ServiceBean
import com.renrobex.woneng.showErr

class ServiceActivity : BaseActivity(), RServiceContract.View {



    private val mPresenter: RServicePresenter by lazy { RServicePresenter() }
    var type = ""

    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_service
    }

    override fun initData() {

        mPresenter.getServiceInfo()
    }

    override fun start() {
        
    }

    override fun initView() {
        // If the extra is absent, the nullable toString yields the string "null", which selects
        // the second entry.
        type = intent.extras?.getString("type").toString()
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
    }


    override fun showService(contentData: List<ServiceBean>) {
        if(contentData.isNotEmpty()){
            // For example, type "2" reads contentData[1], so any type other than "1" relies on the
            // list holding at least two entries.
            val index = if(type=="1") 0 else 1
            val tv_title = findViewById<TextView>(R.id.tv_title)
            tv_title.text = contentData[index].title
            val htmlStr = contentData[index].clauseContent
            // The flags overload of Html.fromHtml exists only from API 24 (N); older devices use
            // the single-argument form.
            val trimSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(htmlStr)
            }
            val tv_content = findViewById<TextView>(R.id.tv_content)
            tv_content.text = trimSpan.toString()
        }

    }

    override fun showError(errorMsg: String, code: Int) {
        showErr(this, errorMsg)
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

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in init, ending the presenter's link to this activity when it is
        // destroyed.
        mPresenter.detachView()
    }
}
