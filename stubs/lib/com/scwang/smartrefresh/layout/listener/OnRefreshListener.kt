// Stand-in for the SmartRefreshLayout library's refresh listener.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.SmartRefreshLayout

fun interface OnRefreshListener {
    fun onRefresh(refreshlayout: SmartRefreshLayout)
}
