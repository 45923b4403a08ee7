// Stands in for the time picker library's TimePickerBuilder: collects the listener and the shown fields.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

class TimePickerBuilder(private val context: Context, private val listener: OnTimeSelectListener) {
    // Year, month, day, hours, minutes, seconds.
    private var type = booleanArrayOf(true, true, true, true, true, true)

    fun setType(type: BooleanArray) = apply { this.type = type }

    fun build() = TimePickerView(context, type, listener)
}
