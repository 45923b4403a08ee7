/*
 * Supplies a fixed list of fragments to a view pager, reusing instances the FragmentManager
 * already holds. Callers pass a freshly built list to setFragments along with the pager's
 * container. Any slot whose tag is already registered is swapped for the existing fragment, so
 * restored pages keep their state instead of getting duplicates.
 */
package com.renrobex.woneng.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

/**
 * @Description fragment切换时不重新生成
 *
 */
class BasePagerAdapter : FragmentPagerAdapter {
    private var mFragments: List<Fragment> = ArrayList()
    private var fm: FragmentManager

    /**
     * By default only the current page is resumed, and the other pages stop at STARTED.
     */
    constructor(fm: FragmentManager) : this(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

    constructor(fm: FragmentManager, behavior: Int) : super(
        fm,
        behavior
    ) {
        this.fm = fm
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int = mFragments.size

    fun setFragments(container: ViewGroup, fragments: MutableList<Fragment>) {
        var size = fragments.size
        for (i in 0 until size) {
            var fragment = findFragment(container.id, i)
            if (null != fragment) {
                fragments[i] = fragment
            }
        }
        mFragments = fragments
    }

    private fun findFragment(viewId: Int, position: Int): Fragment? {
        // For position 2 the tag is "android:switcher:<container id>:2", because getItemId returns
        // the position unless overridden; it must match the tag the base class gives its
        // fragments.
        return fm.findFragmentByTag(makeFragmentName(viewId, getItemId(position)))
    }

    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }
}
