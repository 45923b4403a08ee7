/*
 * Checks the launcher's 2 s splash: on first run it shows the agreement dialog, whose links open
 * ServiceActivity, whose OK stores ysxy and opens home, and whose cancel closes without storing;
 * once ysxy is stored the splash opens home directly. Back during the wait must stop both
 * outcomes. It also opens the plain DianFeiBuTieTwoActivity page.
 */
package com.renrobex.woneng

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.renrobex.woneng.ui.rxpt.home.DianFeiBuTieTwoActivity
import com.renrobex.woneng.ui.rxpt.home.RHomeActivity
import com.renrobex.woneng.ui.rxpt.home.service.ServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 1 (splash, agreement dialog and its routing) and job 15 (the plain page). */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.server()
    }

    /** Starts the launcher activity and waits out its 2 s splash. */
    private fun splash(): Activity {
        val first = TestSupport.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName))
        // Ends on the dialog when ysxy is not yet stored, or on the activity finishing after it
        // opened home.
        TestSupport.waitFor("the splash wait") { TestSupport.shownDialog() != null || first.isFinishing }
        return first
    }

    @Test
    fun firstRunAgreementOpensHomeAndLaterLaunchesSkipIt() {
        val first = splash()
        val dialog = TestSupport.shownDialog()!!
        assertTrue(TestSupport.screenTexts(first).contains("服务协议和隐私政策"))
        dialog.findViewById<View>(R.id.agreement_yhxy).performClick()
        val yhxy = TestSupport.nextStarted(first)
        assertEquals(ServiceActivity::class.java.name, yhxy.startedScreen())
        assertEquals("1", yhxy!!.getStringExtra("type"))
        dialog.findViewById<View>(R.id.agreement_yszc).performClick()
        val yszc = TestSupport.nextStarted(first)
        assertEquals(ServiceActivity::class.java.name, yszc.startedScreen())
        assertEquals("2", yszc!!.getStringExtra("type"))
        // The links leave the dialog up until a choice is made.
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.agreement_ok).performClick()
        assertFalse(dialog.isShowing)
        // The consent is stored as ysxy true before home opens.
        assertTrue(TestSupport.prefs().getBoolean("ysxy", false))
        val home = TestSupport.nextStarted(first)
        assertEquals(RHomeActivity::class.java.name, home.startedScreen())
        assertTrue(first.isFinishing)
        assertTrue(TestSupport.screenTexts(TestSupport.launch<Activity>(home)).contains("首页"))

        // Same test, so ysxy is still stored and the second launch skips the dialog.
        val again = splash()
        assertNull(TestSupport.shownDialog())
        assertEquals(RHomeActivity::class.java.name, TestSupport.nextStarted(again).startedScreen())
        assertTrue(again.isFinishing)
    }

    @Test
    fun backDuringTheWaitOpensNothing() {
        for (agreed in listOf(false, true)) {
            // Runs with and without stored consent, covering both outcomes of the wait.
            TestSupport.prefs().edit().putBoolean("ysxy", agreed).commit()
            val first = TestSupport.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName))
            first.onBackPressed()
            // Sleeps past the 2 s splash in real time, then runs the main looper, so any delayed
            // step still pending would show a dialog or start a screen here.
            Thread.sleep(2500)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(TestSupport.shownDialog())
            assertNull(TestSupport.nextStarted(first))
        }
    }

    @Test
    fun cancelClosesWithoutStoringConsent() {
        val first = splash()
        TestSupport.shownDialog()!!.findViewById<View>(R.id.agreement_cancel).performClick()
        assertNull(TestSupport.shownDialog())
        assertTrue(first.isFinishing)
        assertNull(TestSupport.nextStarted(first))
        // Cancel leaves no ysxy key at all, not even false.
        assertFalse(TestSupport.prefs().contains("ysxy"))
    }

    @Test
    fun plainPageShowsItsLayout() {
        val intent = Intent(app, DianFeiBuTieTwoActivity::class.java)
        // The page must be declared so that it resolves, and it shows only its title and empty
        // text.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        val page = TestSupport.launch<Activity>(intent)
        assertEquals(listOf("调控补贴", "暂无补贴明细"), TestSupport.screenTexts(page))
    }
}
