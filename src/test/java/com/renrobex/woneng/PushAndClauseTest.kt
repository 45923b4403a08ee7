/*
 * Robolectric tests of the message tab and the clause pages, run against the StubServer that
 * TestSupport.server starts once per run. Each test drives real activities. It seeds the
 * woneng_data preferences with a login, taps views, and then pumps the main looper through waitFor
 * until the replies reach the views. A tap that starts an activity is only recorded by
 * Robolectric, so the message test takes that intent with nextStarted and builds its activity with
 * launch.
 */
package com.renrobex.woneng

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrobex.woneng.TestSupport.launch
import com.renrobex.woneng.TestSupport.waitFor
import com.renrobex.woneng.ui.rxpt.home.RHomeActivity
import com.renrobex.woneng.ui.rxpt.home.aboutme.AboutMeActivity
import com.renrobex.woneng.ui.rxpt.home.pushmessage.PushMessageDetailActivity
import com.renrobex.woneng.ui.rxpt.home.service.ServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushAndClauseTest {
    @Before
    fun setUp() {
        // Runs before every test so the server is up before any screen sends a query; later calls
        // only read back the stored URL.
        TestSupport.server()
    }

    /** Job 6: the logged-in user's messages, newest first; a tap opens the detail of that message. */
    @Test
    fun pushMessages() {
        // A token, userId 1 and a userName stand for a logged-in user; they are written before the
        // home screen is built, so its first query runs as that user.
        TestSupport.prefs().edit().putString("token", "t").putString("userId", "1").putString("userName", "管理员").commit()
        val home = Robolectric.buildActivity(RHomeActivity::class.java).setup().get()
        home.findViewById<TextView>(R.id.tab_message).performClick()
        val list = home.findViewById<RecyclerView>(R.id.message_recyclerview)
        // The rows arrive asynchronously, and childCount counts only bound rows, so this waits
        // until all four messages are in the list.
        waitFor("messages") { list.childCount == 4 }
        val titles = (0 until 4).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        // Newest first, so index 1 below is the second newest message.
        assertEquals(listOf("配电室A负荷超限提醒", "上月调控补贴已结算", "明日10:00有削峰调控任务", "欢迎使用能源调控平台"), titles)
        list.getChildAt(1).performClick()
        // The intent carries whatever the home screen put in it, so the detail screen gets the
        // same extras as in the app.
        val detail = launch<PushMessageDetailActivity>(TestSupport.nextStarted(home))
        val title = detail.findViewById<TextView>(R.id.tv_title)
        // The detail is fetched again by the new screen, so its title is awaited rather than read
        // at once.
        waitFor("message detail") { title.text == "上月调控补贴已结算" }
    }

    /** Job 8: the chosen clause's title and its text without HTML; about-me shows the 4th clause. */
    @Test
    fun clausePages() {
        val app = RuntimeEnvironment.getApplication()
        // Types 1 and 2 each select a clause. Only the start of the text is compared, and the
        // absence of "<p>" shows that the HTML markup was turned into plain text.
        for ((type, title, text) in listOf(
            Triple("1", "服务协议", "欢迎使用本应用。"), Triple("2", "隐私政策", "我们只保存您的账号与密码"))) {
            val page = launch<ServiceActivity>(Intent(app, ServiceActivity::class.java).putExtra("type", type))
            waitFor("clause $type") { page.findViewById<TextView>(R.id.tv_title).text == title }
            val content = page.findViewById<TextView>(R.id.tv_content).text.toString()
            assertTrue(content, content.startsWith(text) && !content.contains("<p>"))
        }
        val about = launch<AboutMeActivity>(Intent(app, AboutMeActivity::class.java))
        val content = about.findViewById<TextView>(R.id.tv_content)
        // trim ignores whitespace left around the converted text.
        waitFor("about me") { content.text.trim() == "能源调控平台：负荷监测、需求响应调控与补贴结算。" }
    }
}
