/*
 * Checks the home tab: banners and latest news, opening a news detail and the news screen,
 * fetching news again when the fragment view is rebuilt, and the menu grid built from the stored
 * menuName string. Each test writes the user keys the login screen stores, then launches
 * RHomeActivity. shownRow and startedScreen are shared with NewsTest.
 */
package com.renrobex.woneng

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.bgabanner.BGABanner
import com.renrobex.woneng.adapter.RHomeAdapter
import com.renrobex.woneng.ui.fragment.home.RHomeFragment
import com.renrobex.woneng.ui.rxpt.home.NewsDetailActivity
import com.renrobex.woneng.ui.rxpt.home.RHomeActivity
import com.renrobex.woneng.ui.rxpt.home.dfbt.DianFeiBuTieActivity
import com.renrobex.woneng.ui.rxpt.home.fhtj.FuHeTongJiActivity
import com.renrobex.woneng.ui.rxpt.home.ldkb.LeaderShipActivity
import com.renrobex.woneng.ui.rxpt.home.message.MessageActivity
import com.renrobex.woneng.ui.rxpt.home.tktj.TiaoKongTongJiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The row view at [i], once the list has laid it out. */
internal fun RecyclerView.shownRow(i: Int): View {
    // Rows exist only once laid out, so this waits for the holder at that position before
    // returning its view.
    TestSupport.waitFor("row $i") { findViewHolderForAdapterPosition(i) != null }
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/**
 * null when no screen was started, so comparing it to an expected name reports a missing start.
 */
internal fun Intent?.startedScreen() = this?.component?.className

/** Job 2 (the home tab) and the menu grid rule. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() {
        TestSupport.server()
    }

    /** Opens home with the user LoginTwoActivity would have stored ("" token = logged out). */
    private fun home(token: String, menuName: String): Activity {
        // commit, so the values are stored before the activity reads them.
        TestSupport.prefs().edit().putString("token", token).putString("userId", "1")
            .putString("userName", "管理员").putString("menuName", menuName).commit()
        return TestSupport.launch(Intent(RuntimeEnvironment.getApplication(), RHomeActivity::class.java))
    }

    @Test
    fun homeShowsBannersAndLatestNews() {
        val home = home("", "")
        val news = home.findViewById<RecyclerView>(R.id.rh_recyclerview)
        val banner = home.findViewById<BGABanner>(R.id.banner)
        // Waits for both loads: five news items and two banner pages.
        TestSupport.waitFor("banners and news") { news.adapter!!.itemCount == 5 && banner.adapter?.count == 2 }
        assertEquals(listOf("新版应用上线", "平台公告", "新增领导看板与调控统计功能。"), TestSupport.texts(news.shownRow(0)).map { it.trim() })
        assertEquals(listOf("新版应用上线", "虚拟电厂建设指导意见", "园区储能项目投运", "平台系统升级公告", "分时电价调整通知"),
            (news.adapter as RHomeAdapter).data.map { it.title })

        // Tapping the first row opens its detail, which must show its title and summary.
        news.shownRow(0).performClick()
        val detail = TestSupport.launch<Activity>(TestSupport.nextStarted(home))
        assertEquals(NewsDetailActivity::class.java, detail.javaClass)
        val shown = TestSupport.screenTexts(detail).map { it.trim() }
        assert(shown.containsAll(listOf("新版应用上线", "新增领导看板与调控统计功能。"))) { shown }

        // title2 is the 更多 link that opens the news screen.
        home.findViewById<View>(R.id.title2).performClick()
        assertEquals(MessageActivity::class.java.name, TestSupport.nextStarted(home).startedScreen())

        // A rebuilt view asks for the news again and still lists each item once.
        val fm = (home as FragmentActivity).supportFragmentManager
        val f = fm.fragments.first { it is RHomeFragment }
        // Detaching and attaching destroys and recreates the fragment's view without recreating
        // the fragment.
        fm.beginTransaction().detach(f).commitNow()
        fm.beginTransaction().attach(f).commitNow()
        val again = f.requireView().findViewById<RecyclerView>(R.id.rh_recyclerview).adapter!!
        var changed = false
        // The observer is added after the rebuild, so only the new answer sets changed.
        again.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { changed = true } })
        TestSupport.waitFor("the news again") { changed }
        // Still five after the new fetch: the answer replaces the items instead of adding to them.
        assertEquals(5, again.itemCount)
    }

    @Test
    fun menuGridShowsTheStoredMenusOnlyWhenLoggedIn() {
        // A non-empty token counts as logged in; the stored string ends in a trailing comma.
        val home = home("t", "调控补贴,调控统计,领导看板,综合能效,负荷统计,")
        val grid = home.findViewById<RecyclerView>(R.id.menu_recyclerview)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.menu).visibility)
        // Per menu: its text, its icon resource and the screen a tap opens; 综合能效 opens none, and
        // two menus share the fhtj icon.
        val expected = listOf(
            Triple("调控补贴", R.mipmap.dfbt, DianFeiBuTieActivity::class.java.name),
            Triple("调控统计", R.mipmap.fhtj, TiaoKongTongJiActivity::class.java.name),
            Triple("领导看板", R.mipmap.ldkb, LeaderShipActivity::class.java.name),
            Triple("综合能效", R.mipmap.zhnx, null),
            Triple("负荷统计", R.mipmap.fhtj, FuHeTongJiActivity::class.java.name))
        assertEquals(expected.size, grid.adapter!!.itemCount)
        expected.forEachIndexed { i, (name, icon, screen) ->
            val row = grid.shownRow(i)
            assertEquals(listOf(name), TestSupport.texts(row))
            // createdFromResId tells which drawable resource the icon was loaded from.
            assertEquals(name, icon, shadowOf(row.findViewById<ImageView>(R.id.menU_img).drawable).createdFromResId)
            row.performClick()
            assertEquals(name, screen, TestSupport.nextStarted(home).startedScreen())
        }

        // Empty pieces of the stored string are no menus.
        val two = home("t", "调控统计,,负荷统计,").findViewById<RecyclerView>(R.id.menu_recyclerview)
        assertEquals(2, two.adapter!!.itemCount)
        // Rows keep the stored order.
        assertEquals(listOf("调控统计", "负荷统计"), (0..1).flatMap { TestSupport.texts(two.shownRow(it)) })

        val loggedOut = home("", "调控补贴,")
        // Logged out, the grid is hidden but keeps its space, and its menus are not among the
        // screen's texts.
        assertEquals(View.INVISIBLE, loggedOut.findViewById<View>(R.id.menu).visibility)
        assertFalse(TestSupport.screenTexts(loggedOut).contains("调控补贴"))
    }
}
