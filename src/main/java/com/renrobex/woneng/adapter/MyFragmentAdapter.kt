/*
 * Serves pages from a list given at construction. The one-argument constructor leaves list null,
 * so it must be assigned through the list property before the pager asks for the count or for
 * items.
 */
package com.renrobex.woneng.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyFragmentAdapter : FragmentPagerAdapter {
    var list: List<Fragment>? = null

    constructor(
        fm: FragmentManager?,
        list: List<Fragment>?
    ) : super(fm!!) {
        this.list = list
    }

    constructor(fm: FragmentManager?) : super(fm!!) {}

    override fun getItem(position: Int): Fragment {
        return list!![position]
    }

    override fun getCount(): Int {
        return list!!.size
    }

}
