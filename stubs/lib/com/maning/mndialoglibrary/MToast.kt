// Stand-in for the MNDialog library's toast helper: keeps the application context for later toasts.
package com.maning.mndialoglibrary

import android.content.Context

object MToast {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
