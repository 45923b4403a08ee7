// Stand-in for the SmartRefreshLayout library's ball pulse load-more footer.
package com.scwang.smartrefresh.layout.footer

import android.content.Context
import android.view.View
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class BallPulseFooter(context: Context) : View(context) {
    private var spinnerStyle: SpinnerStyle? = null

    fun setSpinnerStyle(style: SpinnerStyle): BallPulseFooter {
        spinnerStyle = style
        return this
    }
}
