/*
 * A loading dialog built through a nested Builder. The Builder creates it with the CustomDialog
 * style and adds the custom_loading_view layout. createDialog then installs either a caller view
 * or that layout and applies the cancel rules, so setContentView must be called before
 * createDialog.
 */
package com.renrobex.woneng.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrobex.woneng.R

class LoadingDialog : Dialog {

    /**
     * context为页面
     * theme加载样式
     */
    constructor(context: Context, theme: Int) : super(context, theme)
    constructor(context: Context) : super(context)

    class Builder(context: Context) {

        private val dialog: LoadingDialog
        private var contentView: View? = null
        private val layout: View

        init {
            dialog = LoadingDialog(context, R.style.CustomDialog)
            val inflater: LayoutInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // 设置自定义
            layout = inflater.inflate(R.layout.custom_loading_view, null)
            dialog.addContentView(layout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        fun setContentView(v: View): Builder {
            this.contentView = v
            return this
        }

        fun createDialog(): LoadingDialog {
            create()
            return dialog
        }

        private fun create() {
            // Dialog.setContentView replaces what addContentView added in init, so only one view
            // ends up shown.
            dialog.setContentView(contentView ?: layout)
            // true表示弹窗可取消
            dialog.setCancelable(true)
            // The back key still cancels the dialog, but a tap outside does not.
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * 将dp转换成px
     */
    fun dp2px(dip: Float): Float {
        val scale = context.resources.displayMetrics.density
        // The ±0.5 makes an Int conversion of the result round to nearest: 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.0.
        return dip * scale + if (dip >= 0) 0.5f else -0.5f
    }

}
