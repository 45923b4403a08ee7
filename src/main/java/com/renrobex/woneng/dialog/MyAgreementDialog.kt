/*
 * Builds a new Dialog on each showDiglog call, so two calls show two dialogs. The dialog is not
 * cancelable, so back cannot close it; only the agree and disagree buttons do, and each dismisses
 * it before calling the listener. The two link buttons leave it open.
 */
package com.renrobex.woneng.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import com.renrobex.woneng.R

/**
 * 首次启动的服务协议与隐私政策弹框：同意 / 不同意，以及两个协议链接
 */
class MyAgreementDialog(private val context: Context) {

    /**
     * Holds the callbacks for the four buttons; goYhxy and goYszc are the two link taps.
     */
    interface AgreementDialogBtn {
        fun btnOK()
        fun goYhxy()
        fun goYszc()
        fun btnCancel()
    }

    // 点击时才读取，所以可以在 showDiglog 之后再设置
    private var listener: AgreementDialogBtn? = null

    fun setListener(listener: AgreementDialogBtn) {
        this.listener = listener
    }

    /** text 为空时显示布局里的默认说明 */
    fun showDiglog(text: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_my_agreement)
        dialog.setCancelable(false)
        if (text.isNotEmpty()) dialog.findViewById<TextView>(R.id.agreement_text).text = text
        dialog.findViewById<View>(R.id.agreement_yhxy).setOnClickListener { listener?.goYhxy() }
        dialog.findViewById<View>(R.id.agreement_yszc).setOnClickListener { listener?.goYszc() }
        dialog.findViewById<View>(R.id.agreement_ok).setOnClickListener {
            dialog.dismiss()
            listener?.btnOK()
        }
        dialog.findViewById<View>(R.id.agreement_cancel).setOnClickListener {
            dialog.dismiss()
            listener?.btnCancel()
        }
        dialog.show()
    }
}
