/*
 * Shows a news item whose title and HTML body arrive as intent extras under "contetnTitle" and
 * "content". Tapping the back row finishes the activity.
 */
package com.renrobex.woneng.ui.rxpt.home

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.widget.LinearLayout
import android.widget.TextView
import com.renrobex.woneng.R
import com.renrobex.woneng.base.BaseActivity

class NewsDetailActivity:BaseActivity() {
    override fun layoutId(): Int {
       return R.layout.activity_news_detail
    }

    override fun initData() {

    }

    override fun start() {

    }
    var contentText = ""

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_back_news).setOnClickListener {
            finish()
        }
        var bundle = intent.extras
        // toString is called on the nullable result, so a missing extra becomes the text "null".
        contentText = bundle?.getString("content").toString()
        var contentTitle = bundle?.getString("contetnTitle").toString()

        // Devices at API 24 or above use the overload that takes a mode flag; older ones use the
        // single-argument form.
        val html: Spanned = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){//是指定的版本
            Html.fromHtml(contentText,Html.FROM_HTML_MODE_LEGACY)//第二个参数只支持高版本的API
        } else{
            Html.fromHtml(contentText)
        }
        findViewById<TextView>(R.id.new_tv_title).text = contentTitle
        // Calling toString on the Spanned drops its styling, so only the plain text of the HTML is
        // displayed.
        findViewById<TextView>(R.id.new_content).text = html.toString()
    }
}
