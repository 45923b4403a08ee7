// Stand-in for the SmartRefreshLayout library: AndroidX SwipeRefreshLayout for pull to refresh, plus
// load more when the RecyclerView inside is scrolled to its end.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    // Kept only: SwipeRefreshLayout draws its own spinner.
    private var header: View? = null
    private var footer: View? = null
    private var loadmoreEnabled = false
    private var loading = false

    fun setRefreshHeader(header: View) {
        this.header = header
    }

    fun setRefreshFooter(footer: View) {
        this.footer = footer
    }

    fun setEnableLoadmore(enable: Boolean) {
        loadmoreEnabled = enable
    }

    fun setOnRefreshListener(listener: com.scwang.smartrefresh.layout.listener.OnRefreshListener) {
        super.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { listener.onRefresh(this) })
    }

    /**
     * The library also loads more on a pull-up drag of its footer; this stub fires only when a
     * RecyclerView already inside the layout is scrolled down to its end, and never when none is
     * found.
     */
    fun setOnLoadmoreListener(listener: OnLoadmoreListener) {
        findList(this)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && loadmoreEnabled && !loading && !isRefreshing && !recyclerView.canScrollVertically(1)) {
                    loading = true
                    listener.onLoadmore(this@SmartRefreshLayout)
                }
            }
        })
    }

    fun finishRefresh() {
        isRefreshing = false
    }

    fun finishLoadmore() {
        loading = false
    }

    private fun findList(view: View): RecyclerView? =
        view as? RecyclerView ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findList(group.getChildAt(it)) }
        }
}
