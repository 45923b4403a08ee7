// Stands in for TDialog: a DialogFragment showing a layout whose listed views report clicks to a listener.
package com.timmy.tdialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnViewClickListener

class TDialog : DialogFragment() {
    private lateinit var manager: FragmentManager
    private var layoutRes = 0
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var gravity = Gravity.CENTER
    private var dialogTag: String? = null
    private var dimAmount = 0.5f
    private var cancelableOutside = true
    private var clickIds = intArrayOf()
    private var onViewClickListener: OnViewClickListener? = null
    private var onKeyListener: DialogInterface.OnKeyListener? = null

    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutRes, container, false)
        val holder = BindViewHolder(view)
        for (id in clickIds) {
            view.findViewById<View>(id).setOnClickListener { onViewClickListener?.onViewClick(holder, it, this) }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = requireDialog()
        dialog.setCanceledOnTouchOutside(cancelableOutside)
        dialog.setOnKeyListener(onKeyListener)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(gravity)
        window.setDimAmount(dimAmount)
    }

    fun show(): TDialog {
        show(manager, dialogTag)
        return this
    }

    class Builder(fragmentManager: FragmentManager) {
        private val dialog = TDialog().also { it.manager = fragmentManager }

        fun setLayoutRes(layoutRes: Int) = apply { dialog.layoutRes = layoutRes }

        fun setScreenWidthAspect(context: Context, aspect: Float) =
            apply { dialog.width = (context.resources.displayMetrics.widthPixels * aspect).toInt() }

        fun setGravity(gravity: Int) = apply { dialog.gravity = gravity }

        fun setTag(tag: String) = apply { dialog.dialogTag = tag }

        fun setDimAmount(dimAmount: Float) = apply { dialog.dimAmount = dimAmount }

        fun setCancelableOutside(cancelable: Boolean) = apply { dialog.cancelableOutside = cancelable }

        fun addOnClickListener(vararg ids: Int) = apply { dialog.clickIds = ids }

        fun setOnViewClickListener(listener: OnViewClickListener) = apply { dialog.onViewClickListener = listener }

        fun setOnKeyListener(listener: DialogInterface.OnKeyListener) = apply { dialog.onKeyListener = listener }

        fun create() = dialog
    }
}
