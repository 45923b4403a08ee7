// Stand-in for the Toasty library: plain android.widget.Toast with the configured text size and typeface.
package es.dmoral.toasty

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import android.widget.Toast

object Toasty {
    private var config: Config? = null

    fun normal(context: Context, text: CharSequence): Toast {
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        // Text toasts have a view only on older targets; newer ones are drawn by the system.
        val message = toast.view?.findViewById<TextView>(android.R.id.message)
        config?.let { c ->
            message?.textSize = c.textSize.toFloat()
            message?.typeface = c.typeface
        }
        return toast
    }

    class Config private constructor() {
        private var tintIcon = false
        private var allowQueue = true
        internal var typeface: Typeface? = null
        internal var textSize = 16

        fun tintIcon(tint: Boolean): Config {
            tintIcon = tint
            return this
        }

        fun setToastTypeface(typeface: Typeface): Config {
            this.typeface = typeface
            return this
        }

        fun setTextSize(sizeInSp: Int): Config {
            textSize = sizeInSp
            return this
        }

        fun allowQueue(allow: Boolean): Config {
            allowQueue = allow
            return this
        }

        fun apply() {
            config = this
        }

        companion object {
            @JvmStatic
            fun getInstance() = Config()
        }
    }
}
