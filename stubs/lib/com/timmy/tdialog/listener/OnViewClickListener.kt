// Stands in for TDialog's OnViewClickListener: told which of the dialog's listed views was clicked.
package com.timmy.tdialog.listener

import android.view.View
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder

fun interface OnViewClickListener {
    fun onViewClick(viewHolder: BindViewHolder, view: View, tDialog: TDialog)
}
