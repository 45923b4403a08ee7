// Stands in for the time picker library's TimePickerView: Android's date, then time, picker dialogs.
package com.bigkoo.pickerview.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class TimePickerView(
    private val context: Context,
    private val type: BooleanArray,
    private val listener: OnTimeSelectListener
) {
    /** The date first; then, when hours or minutes are shown, the time. Seconds are always 0. */
    fun show() {
        val now = Calendar.getInstance()
        DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day, 0, 0, 0)
            picked.set(Calendar.MILLISECOND, 0)
            if (type[3] || type[4]) {
                TimePickerDialog(context, { _, hour, minute ->
                    picked.set(Calendar.HOUR_OF_DAY, hour)
                    picked.set(Calendar.MINUTE, minute)
                    listener.onTimeSelect(picked.time, null)
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
            } else {
                listener.onTimeSelect(picked.time, null)
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }
}
