/*
 * Checks the news screen opened from home: three category pages, each listing its own news, the
 * category strip that moves the pager and marks the selection, and opening a detail. The paging
 * test counts the list adapter's onChanged calls as server answers: load more at the end raises
 * page, pull to refresh resets it to 1, and each answer, empty or failed, ends the spinner.
 */
package com.renrobex.woneng

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.renrobex.woneng.adapter.MyFragmentAdapter
import com.renrobex.woneng.adapter.RHomeAdapter
import com.renrobex.woneng.ui.rxpt.home.NewsDetailActivity
import com.renrobex.woneng.ui.rxpt.home.RHomeActivity
import com.renrobex.woneng.ui.rxpt.home.categoryFragment.RCategoryFragment
import com.renrobex.woneng.ui.rxpt.home.message.MessageActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 3 (news by category), the category selection and the news paging. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    /**
     * The titles of category 0, 政策法规, expected unchanged after every paging answer.
     */
    private val policy = listOf("虚拟电厂建设指导意见", "分时电价调整通知", "需求响应补贴办法发布")

    @Before
    fun setUp() {
        TestSupport.server()
    }

    /** Opens the news screen the way home's 更多 does, and waits for every category page's news. */
    private fun news(): MessageActivity {
        val home = TestSupport.launch<RHomeActivity>(Intent(RuntimeEnvironment.getApplication(), RHomeActivity::class.java))
        home.findViewById<View>(R.id.title2).performClick()
        val news = TestSupport.launch<MessageActivity>(TestSupport.nextStarted(home))
        TestSupport.waitFor("the categories and their news") {
            // Waits until the pager has three pages and each page's list has titles.
            pager(news).adapter?.count == 3 && (0..2).all { titles(page(news, it)).isNotEmpty() }
        }
        return news
    }

    private fun pager(a: MessageActivity) = a.findViewById<ViewPager>(R.id.viewPage)
    /**
     * Pages come from the adapter's fragment list, so index i is the i-th category.
     */
    private fun page(a: MessageActivity, i: Int) = (pager(a).adapter as MyFragmentAdapter).list!![i] as RCategoryFragment
    private fun list(f: RCategoryFragment) = f.requireView().findViewById<RecyclerView>(R.id.category_recyclerview)
    private fun titles(f: RCategoryFragment) = (list(f).adapter as RHomeAdapter).data.map { it.title }

    @Test
    fun categoriesEachPageTheirNewsAndTapsSelect() {
        val news = news()
        val strip = news.findViewById<RecyclerView>(R.id.type_recycler)
        assertEquals(listOf("政策法规", "行业动态", "平台公告"), TestSupport.texts(strip))
        assertEquals(policy, titles(page(news, 0)))
        assertEquals(listOf("园区储能项目投运", "夏季用电高峰来临"), titles(page(news, 1)))
        assertEquals(listOf("新版应用上线", "平台系统升级公告"), titles(page(news, 2)))
        assertEquals("平台公告", page(news, 2).requireView().findViewById<TextView>(R.id.tv_category_title).text)

        // White text marks the selected category in the strip.
        val white = ContextCompat.getColor(news, R.color.white)
        assertEquals(0, pager(news).currentItem)
        strip.shownRow(2).performClick()
        assertEquals(2, pager(news).currentItem)
        // The highlight updates after the click, so this waits until row 0 is no longer white.
        TestSupport.waitFor("the selection shown") { (strip.shownRow(0) as TextView).currentTextColor != white }
        assertEquals(listOf(false, false, true), (0..2).map { (strip.shownRow(it) as TextView).currentTextColor == white })
        strip.shownRow(1).performClick()
        assertEquals(1, pager(news).currentItem)
        // The selection is also kept on the activity's categoryData, one entry per category.
        assertEquals(listOf(false, true, false), news.categoryData.map { it.isSelected })

        list(page(news, 2)).shownRow(1).performClick()
        val detail = TestSupport.nextStarted(news)
        assertEquals(NewsDetailActivity::class.java.name, detail.startedScreen())
        // The detail receives the item's title and HTML content as intent extras.
        assertEquals("平台系统升级公告", detail!!.getStringExtra("contetnTitle"))
        assertEquals("<p>本周六凌晨进行系统维护。</p>", detail.getStringExtra("content"))
    }

    /** A user's pull down on [v]. */
    private fun pullDown(v: View) {
        // All events share one down time; y moves from 1 to 1500 to drag well down the view.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 1500f,
            MotionEvent.ACTION_UP to 1500f).forEach { (action, y) -> v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0)) }
    }

    @Test
    @Config(qualifiers = "h260dp") // a short screen: three news overflow the list, so it scrolls
    fun firstPageReplacesLaterPagesAppendAndEachEndsTheSpinner() {
        val f = page(news(), 0)
        val rv = list(f)
        val refresh = f.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        var answers = 0
        // Each onChanged counts as one answer from the server, empty or not.
        rv.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { answers++ }
        })
        assertTrue(rv.canScrollVertically(1))

        // page rises as soon as load more fires, before any answer arrives; page 2 has no news, so
        // the titles stay the same.
        rv.scrollBy(0, 10000) // to the end: load more asks page 2, which is empty
        assertEquals(2, f.page)
        TestSupport.waitFor("page 2") { answers == 1 }
        assertEquals(policy, titles(f))
        rv.scrollBy(0, -10000)
        // Scrolling away and back triggers load more again because the previous one finished, this
        // time asking for page 3.
        rv.scrollBy(0, 10000) // load more ended, so it asks again
        assertEquals(3, f.page)
        TestSupport.waitFor("page 3") { answers == 2 }
        assertEquals(policy, titles(f))

        rv.scrollBy(0, -10000)
        // The pull must start the spinner.
        pullDown(refresh)
        assertTrue(refresh.isRefreshing)
        // The pull calls the listener when its spinner animation ends, which needs drawn frames: call it as that end does.
        val onRefresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener
        onRefresh.onRefresh()
        TestSupport.waitFor("the refresh") { answers == 3 }
        // A refresh resets page to 1 and replaces the list, still the same three titles, and stops
        // the spinner.
        assertEquals(1, f.page)
        assertEquals(policy, titles(f))
        assertFalse(refresh.isRefreshing)

        // A failed refresh is shown and ends the spinner too.
        StubServer.down = true
        try {
            pullDown(refresh)
            // Called directly as above, this time with the server down.
            onRefresh.onRefresh()
            TestSupport.waitFor("the failure") { TestSupport.latestToast() == "请求失败，请稍后重试" }
        } finally {
            StubServer.down = false
        }
        // The failure also stops the spinner.
        assertFalse(refresh.isRefreshing)
    }
}
