// Stand-in for the SmartRefreshLayout library's radar refresh header (the refresh layout draws its own spinner).
package com.scwang.smartrefresh.layout.header

import android.content.Context
import android.view.View

class BezierRadarHeader(context: Context) : View(context) {
    private var horizontalDrag = false

    fun setEnableHorizontalDrag(enable: Boolean): BezierRadarHeader {
        horizontalDrag = enable
        return this
    }
}
