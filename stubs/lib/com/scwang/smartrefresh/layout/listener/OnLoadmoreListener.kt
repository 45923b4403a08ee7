// Stand-in for the SmartRefreshLayout library's load-more listener.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.SmartRefreshLayout

fun interface OnLoadmoreListener {
    fun onLoadmore(refreshlayout: SmartRefreshLayout)
}
