// Stand-in for the FasterDialog library's CustomDialog: an AppCompatDialog showing the given layout.
package com.xq.fasterdialog.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

class CustomDialog(context: Context) : AppCompatDialog(context) {
    private var disconViewOnDismiss = false

    fun setCustomView(layoutId: Int): CustomDialog {
        setContentView(layoutId)
        return this
    }

    fun setDisconViewOnDismiss(discon: Boolean): CustomDialog {
        disconViewOnDismiss = discon
        return this
    }
}
