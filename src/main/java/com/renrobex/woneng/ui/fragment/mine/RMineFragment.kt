/*
 * Runs the "mine" profile screen. It sends taps on its rows to other screens, and the about-us row
 * first checks for a login. Login state comes from Preference delegates keyed "token", "userName"
 * and "userId". Logout writes empty values for those keys through WatchHistoryUtils, and onResume
 * reads them again so the header matches what other screens left. Every view is looked up through
 * requireView, so initView and onResume work only while the fragment's view exists.
 */
package com.renrobex.woneng.ui.fragment.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.renrobex.woneng.R
import com.renrobex.woneng.base.BaseFragment
import com.renrobex.woneng.goNext
import com.renrobex.woneng.ui.LoginTwoActivity
import com.renrobex.woneng.ui.rxpt.home.aboutme.AboutMeActivity
import com.renrobex.woneng.ui.rxpt.home.service.ServiceActivity
import com.renrobex.woneng.ui.setting.SettingActivity
import com.renrobex.woneng.ui.updatepassword.UpdatePassWordActivity
import com.renrobex.woneng.utils.Preference
import com.renrobex.woneng.utils.WatchHistoryUtils

/**
 * @Title: RMineFragment
 * @Description: 我的
 */
class RMineFragment:BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): RMineFragment {
            val fragment = RMineFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The delegate is read each time token is accessed, so a login finished elsewhere shows up on
     * the next check; an empty string means not logged in.
     */
    private var token: String by Preference("token", "")

    override fun getLayoutId(): Int {
        return R.layout.fragment_r_mine
    }

    override fun lazyLoad() {
    }

    override fun initView(view: View) {
        requireView().findViewById<LinearLayout>(R.id.ll_user_info).setOnClickListener {

            context?.goNext(LoginTwoActivity::class.java)

        }
        requireView().findViewById<RelativeLayout>(R.id.rl_aboutme).setOnClickListener {

            // Without a token the about-us row sends the user to the login screen instead of the
            // about-us page.
            if (!TextUtils.isEmpty(token)){
                context?.goNext(AboutMeActivity::class.java)
            }else{
                context?.goNext(LoginTwoActivity::class.java)
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_setting).setOnClickListener {
            context?.goNext(SettingActivity::class.java)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_update_password).setOnClickListener {
            context?.goNext(UpdatePassWordActivity::class.java)
        }
        requireView().findViewById<RelativeLayout>(R.id.fwxy).setOnClickListener {

            // Both agreement rows open ServiceActivity, and only the "type" extra tells them
            // apart: "1" for this row and "2" for the next.
            val map = mapOf("type" to "1")
            context?.goNext(ServiceActivity::class.java, map)
        }
        requireView().findViewById<RelativeLayout>(R.id.yszc).setOnClickListener {

            val map = mapOf("type" to "2")
            context?.goNext(ServiceActivity::class.java, map)
        }
        requireView().findViewById<TextView>(R.id.login_out).setOnClickListener {
            context?.let {

                // These keys are cleared before the user is sent to login, so the next onResume
                // finds an empty token and shows the logged-out header.
                WatchHistoryUtils.put(it, "token", "")
                WatchHistoryUtils.put(it, "enterprisesType", "")
                WatchHistoryUtils.put(it, "userName", "")
                WatchHistoryUtils.put(it, "userId", "")
                WatchHistoryUtils.put(it, "selected_xy", false)
            }
            context?.goNext(LoginTwoActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume, so returning from login refreshes it. With no token, these views
        // go back to their layout defaults.
        if (!TextUtils.isEmpty(token))
        {
            // These local delegates read the stored values when the text is set below.
            var userName: String by Preference("userName", "")
            var userID: String by Preference("userId", "")
            requireView().findViewById<TextView>(R.id.login_out).visibility = View.VISIBLE//显示退出登录按钮
            requireView().findViewById<TextView>(R.id.username).text= userName
            requireView().findViewById<TextView>(R.id.userid).text= userID
        } else {
            requireView().findViewById<TextView>(R.id.login_out).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.username).text = "点击登录"
            requireView().findViewById<TextView>(R.id.userid).text = ""
        }
    }

}
