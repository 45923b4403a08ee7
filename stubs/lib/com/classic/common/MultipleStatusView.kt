// Stand-in for the MultipleStatusView library: a plain FrameLayout that holds the screen's content.
package com.classic.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MultipleStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
