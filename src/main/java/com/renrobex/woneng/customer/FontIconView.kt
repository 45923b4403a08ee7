/*
 * A TextView that draws its text with the iconfont.ttf typeface from the app assets; every
 * constructor ends in the same init step.
 */
package com.renrobex.woneng.customer

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

class FontIconView : TextView {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * Runs after the superclass constructor, so this typeface overrides any set from XML
     * attributes or style.
     */
    private fun init(context: Context) {
        // 设置字体
        val typeface = Typeface.createFromAsset(context.assets, "iconfont.ttf")
        this.typeface = typeface
    }
}
