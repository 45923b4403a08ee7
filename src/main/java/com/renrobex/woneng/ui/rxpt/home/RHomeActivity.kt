/*
 * The main screen, with three fragment pages in a ViewPager under three text tabs. Both tab taps
 * and page swipes end in selectTab, which colours the tab at the current index and greys the
 * others.
 */
package com.renrobex.woneng.ui.rxpt.home

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.renrobex.woneng.R
import com.renrobex.woneng.adapter.BasePagerAdapter
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.ui.fragment.home.RHomeFragment
import com.renrobex.woneng.ui.fragment.message.RMessageFragment
import com.renrobex.woneng.ui.fragment.mine.RMineFragment

/**
 * 主界面：首页 / 消息 / 我的 三个标签页
 */
class RHomeActivity : BaseActivity() {
    private lateinit var viewPager: ViewPager
    private lateinit var tabs: List<TextView>

    override fun layoutId(): Int = R.layout.activity_r_home

    override fun initView() {
        viewPager = findViewById(R.id.home_viewpager)
        tabs = listOf<TextView>(findViewById(R.id.tab_home), findViewById(R.id.tab_message), findViewById(R.id.tab_mine))
        val fragments: MutableList<Fragment> =
            mutableListOf(RHomeFragment.newInstance(), RMessageFragment.newInstance(), RMineFragment.newInstance())
        val adapter = BasePagerAdapter(supportFragmentManager)
        adapter.setFragments(viewPager, fragments)
        // A limit of 2 keeps all three pages in memory, so switching tabs does not rebuild the
        // fragments.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
        // Passing false jumps straight to the page. onPageSelected still fires and recolours the
        // tabs.
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { viewPager.setCurrentItem(i, false) } }
        // ViewPager does not call onPageSelected for the first page, so the first tab is coloured
        // here.
        selectTab(0)
    }

    private fun selectTab(position: Int) {
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(if (i == position) Color.parseColor("#1E88E5") else Color.GRAY)
        }
    }

    override fun initData() {
    }

    override fun start() {
    }
}
