/*
 * Checks the date helpers on DianFeiBuTieTwoActivity and the top-level ones: day text,
 * text-to-seconds parsing, leap years, month lengths and the list of this year's days with today
 * selected.
 */
package com.renrobex.woneng

import com.renrobex.woneng.ui.rxpt.home.DianFeiBuTieTwoActivity
import com.renrobex.woneng.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/** The day helpers the statistics screens and their lists rest on. */
@RunWith(RobolectricTestRunner::class)
class DateRulesTest {
    /**
     * The activity is only constructed, not created; the helpers need just the instance.
     */
    private val a = Robolectric.buildActivity(DianFeiBuTieTwoActivity::class.java).get()

    @Test
    fun dateTextAndStamps() {
        val t = LocalDateTime.of(2024, 2, 29, 23, 59, 58).atZone(ZoneId.systemDefault())
        assertEquals("2024-02-29", getDateWithYYYYMMDD(a, Date.from(t.toInstant())))
        // date2TimeStamp returns epoch seconds, while stampToDate takes milliseconds.
        assertEquals(t.toEpochSecond(), date2TimeStamp(a, "2024-02-29 23:59:58", "yyyy-MM-dd HH:mm:ss"))
        // Text that does not match the pattern, and null, both give 0.
        assertEquals(0L, date2TimeStamp(a, "29.02.2024", "yyyy-MM-dd HH:mm:ss"))
        assertEquals(0L, date2TimeStamp(a, null, "yyyy-MM-dd HH:mm:ss"))
        assertEquals("2024-02-29 23:59:58", TimeUtils.stampToDate("${t.toInstant().toEpochMilli()}"))
    }

    @Test
    fun yearDays() {
        assertEquals(listOf(false, true, true, false), listOf(1900, 2000, 2024, 2023).map { a.isLeapYear(it) })
        assertEquals(listOf(31, 29, 28, 30, 31), listOf(a.getDaysOfMonth(false, 1), a.getDaysOfMonth(true, 2),
            a.getDaysOfMonth(false, 2), a.getDaysOfMonth(true, 11), a.getDaysOfMonth(true, 12)))
        val today = LocalDate.now()
        // The day index is 1-based, as dayOfYear is; the list below is 0-based.
        assertEquals(today.dayOfYear, a.getCurrentDayIndex())
        val days = a.getAllDay()
        assertEquals(today.lengthOfYear(), days.size)
        // Exactly one day is selected, and it is today.
        assertEquals(listOf(today.dayOfYear - 1), days.indices.filter { days[it].selected })
        assertEquals(today.monthValue to today.dayOfMonth, days[today.dayOfYear - 1].let { it.month to it.day })
    }
}
