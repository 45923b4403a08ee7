// Stands in for TDialog's BindViewHolder: holds the dialog's root view and finds views in it.
package com.timmy.tdialog.base

import android.view.View

class BindViewHolder(val bindView: View) {
    fun <T : View> getView(id: Int): T = bindView.findViewById(id)
}
