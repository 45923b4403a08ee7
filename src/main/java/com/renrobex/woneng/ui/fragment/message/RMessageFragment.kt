/*
 * Shows the user's pushed messages in a RecyclerView and opens a detail screen when one is tapped.
 * The presenter is attached in the constructor and detached in onDestroy. lazyLoad asks it for a
 * page, and showMessagePushList fills messageData, the same list the adapter was built on, before
 * notifying the adapter.
 */
package com.renrobex.woneng.ui.fragment.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrobex.woneng.R
import com.renrobex.woneng.goNext
import com.renrobex.woneng.adapter.RMessagePushAdapter
import com.renrobex.woneng.base.BaseFragment
import com.renrobex.woneng.mvp.model.bean.PushMessageBean
import com.renrobex.woneng.ui.rxpt.home.pushmessage.PushMessageDetailActivity
import com.renrobex.woneng.utils.Preference
import kotlinx.android.synthetic.main.fragment_r_message.*

class RMessageFragment : BaseFragment(), RMessageFragmentContract.View {
    //客户
    private var userID by Preference("userId", "")
    //消息推送适配器
    private var rMessagePushAdapter: RMessagePushAdapter? = null
    // Page 1 makes showMessagePushList replace the list; any other value appends to it.
    private var pageNum = 1
    private val linearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    //消息列表
    var messageData: ArrayList<PushMessageBean> = arrayListOf()
    override fun getLayoutId(): Int {
        return  R.layout.fragment_r_message
    }
    companion object {
        @JvmStatic
        fun newInstance() =
            RMessageFragment().apply {
                arguments = Bundle()
            }
    }
    //1.初始化P
    private val presenter: RMessageFragmentPresenter by lazy { RMessageFragmentPresenter() }
    // Runs at construction, before initView, so the presenter holds this view before any load can
    // start.
    init {
        presenter.attachView(this)
    }

    override fun initView(view: View) {
        rMessagePushAdapter = RMessagePushAdapter(R.layout.rmessage_push_adapter_item,messageData)
        message_recyclerview.layoutManager = linearLayoutManager
        //绑定适配器
        message_recyclerview.adapter = rMessagePushAdapter
        //默认界面
        rMessagePushAdapter!!.setEmptyView(R.layout.empty_view)
        // The tapped row's id is looked up in messageData by position and sent to
        // PushMessageDetailActivity under the key messageID.
        rMessagePushAdapter!!.setOnItemClickListener { adapter, view, position ->
            //界面跳转
            val messageID = messageData[position].id//获取id
            val map = mapOf("messageID" to messageID)
            context?.goNext(PushMessageDetailActivity::class.java, map)
        }
    }

    // Nothing is requested while the stored userId is empty; otherwise page pageNum is requested
    // with a page size of 10.
    override fun lazyLoad() {
        //userID不为空时加载
        if(userID.length > 0){
            presenter.getMessagePushList(userID.toInt(), pageNum, 10)
        }
    }

    // These callbacks are empty, so loading, errors and the 999 login code from the presenter
    // change nothing on this screen.
    override fun showError(errorMsg: String, code: Int) {

    }

    override fun showLoading() {

    }
    override fun goLogin() {

    }

    override fun dismissLoading() {

    }

    override fun showMessagePushList(dataList: MutableList<PushMessageBean>) {
        if(pageNum == 1){
            messageData.clear()
        }
        messageData.addAll(dataList)
        rMessagePushAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
