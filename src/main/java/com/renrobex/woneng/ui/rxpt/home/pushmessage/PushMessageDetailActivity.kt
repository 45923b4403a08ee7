/*
 * Shows the detail of one push message. initView reads the message ID from the launching intent
 * and wires the back button. initData asks the presenter to load that ID, and the presenter
 * answers through the View methods below to toggle the loading dialog, show the title or toast an
 * error.
 */
package com.renrobex.woneng.ui.rxpt.home.pushmessage

import android.widget.LinearLayout
import android.widget.TextView
import com.renrobex.woneng.R
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.mvp.model.bean.PushMessageBean
import com.renrobex.woneng.showToast

class PushMessageDetailActivity : BaseActivity() , PushMessageDetailContract.View{

    override fun layoutId() = R.layout.activity_push_message_detail
    private val mPresenter: PushMessagePresenter by lazy { PushMessagePresenter() }
    private var messageID: Int = 0

    /**
     * Attaching in the constructor means the presenter already holds this view by the time
     * initData calls getPushMessageDetail.
     */
    init {
        mPresenter.attachView(this)
    }

    override fun initView() {
        // The !! throws if the activity starts with no extras at all. Bundle.getInt returns 0 when
        // the key is missing, so 0 is then requested.
        messageID = intent.extras!!.getInt("messageID")

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
    }

    override fun initData() {
        mPresenter.getPushMessageDetail(messageID)
    }


    override fun showError(errorMsg: String, code: Int) {
        showToast(this, errorMsg)
    }

    override fun showLoading() {
        setLoading(R.layout.custom_loading_view)
        customDialog?.show()
    }

    override fun dismissLoading() {
        customDialog?.dismiss()
    }

    override fun showMessageDetail(dataList: PushMessageBean) {
        findViewById<TextView>(R.id.tv_title).text = dataList.title
    }

    /**
     * The presenter calls this for result code 999; here it does nothing.
     */
    override fun goLogin() {}

    override fun start() {}

}
