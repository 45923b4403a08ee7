/*
 * Shows a horizontal strip of categories above a ViewPager holding one RCategoryFragment per
 * category, kept in step by list position. The presenter is attached at construction and detached
 * in onDestroy. initData asks it for categories, and showCategoryList refills the shared list,
 * marks the first item selected and rebuilds the pager. Tapping a category moves the selection
 * flag and scrolls the pager to the same index.
 */
package com.renrobex.woneng.ui.rxpt.home.message

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.renrobex.woneng.R
import com.renrobex.woneng.adapter.MyFragmentAdapter
import com.renrobex.woneng.adapter.RCategoryAdapter
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.mvp.model.bean.CategoryBean
import com.renrobex.woneng.ui.rxpt.home.categoryFragment.RCategoryFragment

class MessageActivity : BaseActivity(), RMessageContract.View {
    private val mPresenter: RMessagePresenter by lazy {
        RMessagePresenter()
    }
    var rCategoryAdapter: RCategoryAdapter? = null
    /**
     * Same list object handed to RCategoryAdapter, so it is cleared and refilled in place, never
     * reassigned.
     */
    var categoryData: ArrayList<CategoryBean> = ArrayList()
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }


    /**
     * Runs when the Activity object is constructed, so the presenter already holds this view by
     * the time any lifecycle callback runs.
     */
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_message
    }

    override fun initData() {
        mPresenter.getCategoryList()
    }

    override fun initView() {

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
        val viewPager = findViewById<ViewPager>(R.id.viewPage)

        // Keeps up to three pages on each side of the current one alive, so switching among nearby
        // categories need not recreate fragments.
        viewPager.offscreenPageLimit = 3

        rCategoryAdapter = RCategoryAdapter(R.layout.r_category_adapter_item, categoryData)
        findViewById<RecyclerView>(R.id.type_recycler).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.type_recycler).adapter = rCategoryAdapter
        // Shown while categoryData is empty, either before the first reply or after an empty one.
        rCategoryAdapter!!.setEmptyView(R.layout.empty_view)
        rCategoryAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Only the tapped position stays selected; the page at position matches the item because
                // showCategoryList builds fragments in list order.
                for (index in 0 until categoryData.size) {
                    categoryData[index].isSelected = index == position
                }
                adapter.notifyDataSetChanged()
                // Example: with four categories, tapping index 2 leaves flags false, false, true,
                // false and smooth-scrolls the pager to page 2.
                findViewById<ViewPager>(R.id.viewPage).setCurrentItem(position, true)

            }
        })
    }

    override fun showCategoryList(dataList: List<CategoryBean>) {
        categoryData.clear()
        categoryData.addAll(dataList)
        // Guards an empty reply, which would otherwise throw on index 0.
        if (categoryData.isNotEmpty()) {
            categoryData[0].isSelected = true
        }
        rCategoryAdapter?.notifyDataSetChanged()
        val list = ArrayList<Fragment>()
        for (index in 0 until categoryData.size) {
            list.add(
                RCategoryFragment.newInstance(
                    categoryData[index].id,
                    categoryData[index].title.toString()
                )
            )
        }
        val viewPage = findViewById<ViewPager>(R.id.viewPage)
        // A new adapter replaces any earlier one, so a repeated reply rebuilds every page.
        viewPage.adapter = MyFragmentAdapter(supportFragmentManager, list)
    }


    override fun start() {
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, code: Int) {

    }

    override fun goLogin() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
}
