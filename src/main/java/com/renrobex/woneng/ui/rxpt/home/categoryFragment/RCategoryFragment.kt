/*
 * Shows one category's list of items in a pull-to-refresh list, and opens a detail screen when an
 * item is tapped. The category ID and heading arrive as fragment arguments. The fragment creates
 * an RCategoryPresenter and attaches itself when it is constructed. On lazyLoad it asks the
 * presenter for the current page. The presenter calls back into showCategoryList or showError, and
 * both of those end the refresh. The fragment's list is also the adapter's data, so results are
 * added to that list in place and not swapped for a new one.
 */
package com.renrobex.woneng.ui.rxpt.home.categoryFragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.renrobex.woneng.R
import com.renrobex.woneng.adapter.RHomeAdapter
import com.renrobex.woneng.api.UrlConstant
import com.renrobex.woneng.base.BaseFragment
import com.renrobex.woneng.goNext
import com.renrobex.woneng.showToast
import com.renrobex.woneng.mvp.model.bean.CategoryBean
import com.renrobex.woneng.ui.rxpt.home.NewsDetailActivity

/**
 * 资讯分类
 */
class RCategoryFragment : BaseFragment(), RCategoryContract.View {
    companion object {
        @JvmStatic
        fun newInstance(classID: String, title: String): RCategoryFragment {
            val fragment = RCategoryFragment()
            val bundle = Bundle()
            bundle.putString("classID", classID)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    var rHomeAdapter: RHomeAdapter? = null
    var categoryData: ArrayList<CategoryBean> = arrayListOf()
    private var classID=""//分类ID
    private var title=""//分类标题

    private val mPresenter: RCategoryPresenter by lazy {
        RCategoryPresenter()
    }

    private val categoryLinearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun getLayoutId() = R.layout.fragment_r_category

    /**
     * The presenter is attached while the fragment is being constructed, before any view exists,
     * so it keeps a reference to this instance from the start.
     */
    init {
        mPresenter.attachView(this)
    }

    override fun initView(view: View) {
        arguments?.run {
            classID = getString("classID") ?: ""
            title = "${this.getString("title")}"
        }
        view.findViewById<TextView>(R.id.tv_category_title).text=title
        // The adapter is given categoryData itself. Later changes to that list show up after
        // notifyDataSetChanged.
        rHomeAdapter = RHomeAdapter(R.layout.rhome_adapter_item, categoryData)
        view.findViewById<RecyclerView>(R.id.category_recyclerview).layoutManager = categoryLinearLayoutManager
        view.findViewById<RecyclerView>(R.id.category_recyclerview).adapter = this.rHomeAdapter
        // The empty layout is shown while categoryData holds no items.
        rHomeAdapter!!.setEmptyView(R.layout.empty_view)
        // position indexes categoryData, the same list the adapter displays. The tapped item's
        // content and title are passed to the detail screen under the keys spelled as they are
        // here.
        rHomeAdapter!!.setOnItemClickListener { adapter, view, position ->
            val map = mapOf(
                "content" to "${categoryData[position].consultContent}",
                "contetnTitle" to "${categoryData[position].title}"
            )
            context?.goNext(NewsDetailActivity::class.java, map)
        }
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        setRefresh(refreshLayout)
    }

    override fun lazyLoad() {
        // Requests the current page with an empty title and the shared page size.
        mPresenter.getConsultListByCategory(classID,"",page,UrlConstant.PAGESIZE)
    }

    override fun dismissLoading() {

    }

    override fun goLogin() {

    }

    override fun showLoading() {

    }

    /**
     * On page 1 the old rows are cleared first, so a refresh replaces the list. On any later page
     * rows are appended: page 2 with 10 new items after 10 existing ones gives 20 rows.
     */
    override fun showCategoryList(dataList: List<CategoryBean>) {
        stopRefresh()
        if (page==1){
            categoryData.clear()
        }
        categoryData.addAll(dataList)
        rHomeAdapter?.notifyDataSetChanged()
    }

    /**
     * The refresh is stopped before the toast, so a failed load does not leave the spinner
     * running.
     */
    override fun showError(errorMsg: String, code: Int) {
        stopRefresh()
        context?.let { showToast(it, errorMsg) }
    }

}
