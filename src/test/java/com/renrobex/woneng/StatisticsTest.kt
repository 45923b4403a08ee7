/*
 * Robolectric tests of four statistics screens: subsidy, regulation, leadership and load. Every
 * test follows the same steps: log in as user 1, open a screen, wait for its first figure from
 * StubServer, then change the query by picking times or regions and wait for the figure to change.
 * Screen holds what differs between screens: the activity class, the view that opens the region
 * dialog, how to read one figure, and that figure after the first query. pick and region work the
 * screens' own dialogs through ShadowDialog. They idle the main looper after each confirm so that
 * dialog callbacks run before the next step.
 */
package com.renrobex.woneng

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cn.solratec.PieView
import com.lordera.cview.chart.barchart.BarVerticalChart
import com.lordera.cview.chart.rosechart.NightingaleRoseChart
import com.renrobex.woneng.AAChartCoreLib.AAChartCreator.AAChartView
import com.renrobex.woneng.AAChartCoreLib.AAOptionsModel.AADataElement
import com.renrobex.woneng.TestSupport.latestToast
import com.renrobex.woneng.TestSupport.waitFor
import com.renrobex.woneng.ui.rxpt.home.dfbt.DianFeiBuTieActivity
import com.renrobex.woneng.ui.rxpt.home.fhtj.FuHeTongJiActivity
import com.renrobex.woneng.ui.rxpt.home.ldkb.LeaderShipActivity
import com.renrobex.woneng.ui.rxpt.home.tktj.TiaoKongTongJiActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Jobs 11-14 on the stub server's data for user 1 (big areas B1-B3), over today. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    /**
     * Computed once per test instance. Expected row dates and the default picker range are built
     * from it.
     */
    private val today = LocalDate.now()

    /**
     * shown is called on the open activity, so one lambda serves both the wait in open and the
     * later waits in the tests.
     */
    private class Screen(val cls: Class<out Activity>, val address: Int, val shown: Activity.() -> String, val first: String)

    private val dfbt = Screen(DianFeiBuTieActivity::class.java, R.id.dfbt_address, { text(R.id.totalSubsidyMoney) }, "+ ￥250.00")
    private val tktj = Screen(TiaoKongTongJiActivity::class.java, R.id.address, { text(R.id.totalKwh) }, "76.000千瓦时")
    private val ldkb = Screen(LeaderShipActivity::class.java, R.id.address, { text(R.id.powerLabel) }, "82")
    /**
     * Joins the number of categories with the first y of the first series, so 12 points starting
     * at 52 give "12:52.0". The options stay null until the chart is drawn, and the empty string
     * keeps waitFor looping instead of throwing.
     */
    private val fhtj = Screen(FuHeTongJiActivity::class.java, R.id.address,
        { chart(R.id.fhtj_AAChartView1)?.let { "${it.categories!!.size}:${ys(R.id.fhtj_AAChartView1)[0][0]}" } ?: "" }, "12:52.0")

    @Before
    fun setUp() {
        TestSupport.server()
    }

    /** Launches the screen logged in as user 1 and waits for its first query. */
    private fun Screen.open(): Activity {
        // Written before launch so that the screen's first query already runs as user 1.
        TestSupport.prefs().edit().putString("token", "t").putString("userId", "1").commit()
        val a: Activity = TestSupport.launch(Intent(RuntimeEnvironment.getApplication(), cls))
        // Reaching first confirms the initial reply has landed and gives each test a known
        // starting point.
        waitFor("first query") { a.shown() == first }
        return a
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.chart(id: Int) = findViewById<AAChartView>(id).aaOptions

    /**
     * Turns each series into its y values as floats. The cast expects every point to be an
     * AADataElement.
     */
    private fun Activity.ys(id: Int) = chart(id)!!.series!!.map { s -> s.data!!.map { (it as AADataElement).y!!.toFloat() } }

    /**
     * Reads the adapter's item list, so it counts items whether or not their rows are laid out.
     */
    private fun Activity.items(id: Int) = (findViewById<RecyclerView>(id).adapter as BaseQuickAdapter<*, *>).data

    /** The first [n] rows of the list, laid out on a large area. */
    private fun rows(list: RecyclerView, n: Int): List<View> {
        // Measuring and laying out at 4000 by 4000 pixels makes the list bind its first n rows; a
        // row that is not bound would give null here and fail at the !!.
        val size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 4000, 4000)
        return (0 until n).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Picks a day and hour in the pickers the field opens, as the user does. */
    private fun pick(field: View, day: LocalDate, hour: Int) {
        field.performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so March, monthValue 3, is passed as 2.
        date.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        date.getButton(BUTTON_POSITIVE).performClick()
        // Idling runs the date callback, which opens the time dialog; without it, the next
        // getLatestDialog would still return the date dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Minutes are always 0, so each picked time falls on the hour.
        time.updateTime(hour, 0)
        time.getButton(BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the region dialog and taps the named items ("确定": the OK button). */
    private fun region(a: Activity, address: Int, names: List<String>) {
        a.findViewById<View>(address).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<ListView>(R.id.region_list)
        // Names are tapped in order, each expected in the list the previous tap led to. If no item
        // equals a name, first throws NoSuchElementException.
        for (n in names) {
            if (n == "确定") dialog.findViewById<View>(R.id.region_sure).performClick()
            else list.performItemClick(null, (0 until list.count).first { list.getItemAtPosition(it) == n }, 0)
        }
    }

    /** Job 11: totals and subsidy rows of the first region; a failed query resets them. */
    @Test
    fun subsidy() {
        val a = dfbt.open()
        assertEquals("72.000千瓦", a.text(R.id.totalLoadKw))
        assertEquals(5, a.items(R.id.recyclerview).size)
        // Lays out two rows and takes the second; its eight text fields are compared in the order
        // of the ids.
        val row = rows(a.findViewById(R.id.recyclerview), 2)[1]
        assertEquals(listOf("空压机", "+ ￥48.00", "一号厂区", "8.000千瓦", "12.000千瓦时", "$today 10:00:00", "$today 11:30:00", "1.50小时"),
            listOf(R.id.devName, R.id.subsidyMoney, R.id.smallAreaName, R.id.cmdOffKw, R.id.cmdOffKwh,
                R.id.cmdOffStartTime, R.id.cmdOffEndTime, R.id.cmdOffTotalTime).map { row.findViewById<TextView>(it).text.toString() })
        region(a, R.id.dfbt_address, listOf("确定")) // no region picked: the server refuses the query
        // The refusal reaches the user as a toast, read from ShadowToast.
        waitFor("reset") { latestToast() == "区域不存在" }
        // After the failed query the totals show the screen's zero texts and the list holds 0
        // items.
        assertEquals(listOf("+ ￥ 0", " 0 千瓦", "0"), listOf(a.text(R.id.totalSubsidyMoney), a.text(R.id.totalLoadKw), "${a.items(R.id.recyclerview).size}"))
    }

    /** Job 12: totals, the rose from the kW shares, the pie and its legend from the count shares, or "no data". */
    @Test
    fun regulation() {
        val a = tktj.open()
        assertEquals(listOf("82.000千瓦时", "4.000千瓦", "25.000千瓦", "5台", "0.030T", "0.021T", "0.002T", "0.001T", "0.076T"),
            listOf(R.id.totalKw, R.id.lowKw, R.id.highKw, R.id.onLineDevCnt, R.id.col2, R.id.dust, R.id.sulfur, R.id.oxynitride, R.id.co2).map { a.text(it) })
        val rose = a.findViewById<NightingaleRoseChart>(R.id.roseChartSmall).entries
        // The shares are percentages. Multiplied by 100 and rounded, 70.73 becomes 7073, and the
        // two slices add up to 10000.
        assertEquals(listOf("削峰" to 7073, "需求响应" to 2927), rose.map { it.first to Math.round(it.second * 100) })
        val pie = a.findViewById<PieView>(R.id.sale_pie)
        // Shares of two-thirds and one-third, 66.67 and 33.33, as 6667 and 3333.
        assertEquals(listOf(6667, 3333), pie.process!!.map { Math.round(it * 100) })
        assertEquals(2, a.items(R.id.pie_recycler).size)
        pick(a.findViewById(R.id.start_time), today, 20) // nothing starts after 20:00
        waitFor("no data") { a.findViewById<View>(R.id.no_data).visibility == View.VISIBLE }
        // Without data, both the pie and its legend list are GONE.
        assertEquals(listOf(View.GONE, View.GONE), listOf(pie.visibility, a.findViewById<View>(R.id.pie_recycler).visibility))
    }

    /** Job 13: power chart, a consumption series per big area, the ranking (top 3 marked), the load reduction (82). */
    @Test
    fun leadership() {
        val a = ldkb.open()
        // Twelve categories, 0 to 22 in steps of 2, give "00:00" through "22:00".
        assertEquals((0..22 step 2).map { "%02d:00".format(it) }, a.chart(R.id.AAChartView1)!!.categories!!.toList())
        assertEquals(listOf(92f, 90f), a.ys(R.id.AAChartView1)[0].take(2))
        assertEquals(listOf("江宁产业园", "浦口科技园"), a.chart(R.id.AAChartView2)!!.series!!.map { it.name })
        // The first value of each big area's series, in the order of the series.
        assertEquals(listOf(52f, 40f), a.ys(R.id.AAChartView2).map { it[0] })
        val rows = rows(a.findViewById(R.id.energy_recyclerview), 4)
        // Only the three top-ranked rows show the icon. The fourth is INVISIBLE, keeping its
        // space, not GONE.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE), rows.map { it.findViewById<View>(R.id.energy_icon).visibility })
        assertEquals(listOf("金陵电子有限公司", "江宁机械有限公司", "浦口软件有限公司", "江宁水务有限公司"), rows.map { it.findViewById<TextView>(R.id.energy_name).text.toString() })
        assertEquals("1452.00千瓦", rows[0].findViewById<TextView>(R.id.power_label).text.toString())
        pick(a.findViewById(R.id.start_time), today, 14) // the charts follow the new query
        waitFor("query from 14:00") { a.text(R.id.powerLabel) == "49" }
        // Both charts start again from the new start time.
        assertEquals(listOf("14:00", "14:00"), listOf(R.id.AAChartView1, R.id.AAChartView2).map { a.chart(it)!!.categories!!.first() })
    }

    /** Job 14: the load chart from the server's times and values (12 points from 52), and the month bars the screen builds. */
    @Test
    fun load() {
        val a = fhtj.open()
        // With data, the chart is shown and the reminder view stays hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.fhtj_AAChartView1, R.id.remind).map { a.findViewById<View>(it).visibility })
        val bars = a.findViewById<BarVerticalChart>(R.id.chart4)
        assertEquals((1..11).map { "${it}月" }, bars.strXList)
        // Each of the 11 month labels carries two bar values.
        assertEquals(List(11) { 2 }, bars.dataList.map { it.size })
    }

    /** Start after end and end before start are refused with a toast; accepted times (equal too) re-query. */
    @Test
    fun pickerOrder() {
        // For each screen, the figure after moving the start to today 14:00, and then after moving
        // the end to the same time.
        for ((s, figures) in listOf(dfbt to listOf("+ ￥142.00", "+ ￥100.00"), tktj to listOf("39.000千瓦时", "25.000千瓦时"),
                ldkb to listOf("49", "25"), fhtj to listOf("5:195.0", "1:195.0"))) {
            val a = s.open()
            val start = a.findViewById<TextView>(R.id.start_time)
            val end = a.findViewById<TextView>(R.id.end_time)
            // A start of tomorrow 00:00 lies after the default end, so it is refused.
            pick(start, today.plusDays(1), 0)
            assertEquals("开始时间不能大于结束时间", latestToast())
            pick(end, today.minusDays(1), 23)
            assertEquals("结束时间不能小于开始时间", latestToast())
            // Both refused picks leave the default range, today 00:00:00 to 23:59:59, untouched.
            assertEquals(listOf("$today 00:00:00", "$today 23:59:59"), listOf(start.text.toString(), end.text.toString()))
            pick(start, today, 14)
            waitFor("query from 14:00") { a.(s.shown)() == figures[0] }
            // An end equal to the start is accepted. For fhtj the chart then drops from 5 points
            // to 1.
            pick(end, today, 14)
            waitFor("query at 14:00") { a.(s.shown)() == figures[1] }
        }
    }

    /** Closing the region dialog without a pick keeps the shown region for the next query. */
    @Test
    fun regionCancelKeepsTheRegion() {
        for ((s, expected) in listOf(tktj to "39.000千瓦时", ldkb to "49", fhtj to "5:195.0")) {
            val a = s.open()
            a.findViewById<View>(s.address).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.region_cancel).performClick()
            pick(a.findViewById(R.id.start_time), today, 14)
            // The wait's label includes the figure shown when it was built, so a timeout reports
            // it.
            waitFor("query from 14:00, shows ${a.(s.shown)()}") { a.(s.shown)() == expected }
        }
    }

    /** The region dialog: the deepest level picked gives the id and type of the query, and the screen shows that region's figures. */
    @Test
    fun regionLevels() {
        val b1 = listOf("江宁产业园", "一号厂区")
        val p1 = listOf("江苏省", "南京市")
        // The county is the deepest level tapped, so OK confirms it.
        val county = p1 + "浦口区" + "确定"
        val bigArea = p1 + "江宁区" + "江宁产业园"
        for ((s, cases) in listOf(
            dfbt to listOf(listOf("余杭物流园", "确定") to "+ ￥81.00", b1 + "配电室A" to "+ ￥108.00", b1 + "确定" to "+ ￥120.00"),
            tktj to listOf(bigArea to "66.000千瓦时", p1 + "确定" to "76.000千瓦时", county to "10.000千瓦时", listOf("浙江省", "确定") to "39.000千瓦时"),
            ldkb to listOf(bigArea to "72", p1 + "确定" to "82", county to "10", listOf("浙江省", "确定") to "27"),
            fhtj to listOf(b1 + "配电室A" to "12:30.0", listOf("江宁产业园", "二号厂区", "确定") to "12:15.0", listOf("浦口科技园", "确定") to "12:40.0"))) {
            val a = s.open()
            // The cases run in order on one activity; each picks a new region and waits for that
            // region's figure.
            for ((names, expected) in cases) {
                region(a, s.address, names)
                waitFor("$names: $expected, shows ${a.(s.shown)()}") { a.(s.shown)() == expected }
            }
        }
    }
}
