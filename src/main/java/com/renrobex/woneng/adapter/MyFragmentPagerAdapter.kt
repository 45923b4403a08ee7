/*
 * Pages through a fragment list that the constructor does not set. The list is stored, together
 * with a FragmentManager reference, by calling the MyFragmentPagerAdapter method, and that call
 * must come before the pager queries getCount or getItem.
 */
package com.renrobex.woneng.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyFragmentPagerAdapter: FragmentPagerAdapter {
    private var fragmetnmanager: FragmentManager? = null
    private var listfragment: List<Fragment>? = null

    /**
     * behavior goes straight to the base class, for example BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
     */
    constructor(fm: FragmentManager, behavior: Int) : super(fm, behavior) {}
    fun MyFragmentPagerAdapter(fm: FragmentManager?, list: List<Fragment>?) {
        fragmetnmanager = fm
        listfragment = list
    }

    override fun getItem(position: Int): Fragment {
        return listfragment!![position]
    }

    override fun getCount(): Int {
        return listfragment!!.size
    }

}
