/*
 * Robolectric account flows against the server reached through RetrofitManager: login,
 * registration with the captcha image, the Mine tab, settings with its install and logout dialog,
 * and password change. Acct gathers the shared steps: opening a screen, typing, checking the
 * agreement box, tapping and reading which screen was started, and waiting for a toast. It also
 * creates and signs in accounts by calling the service directly and writing the preference keys
 * the login screen writes, so tests can start already logged in. Fresh account names come from
 * System.nanoTime, so repeated runs do not collide.
 */
package com.renrobex.woneng

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.renrobex.woneng.api.UrlConstant
import com.renrobex.woneng.net.RetrofitManager
import com.renrobex.woneng.ui.LoginTwoActivity
import com.renrobex.woneng.ui.fragment.mine.RMineFragment
import com.renrobex.woneng.ui.rxpt.home.RHomeActivity
import com.renrobex.woneng.ui.rxpt.home.register.RegisterActivity
import com.renrobex.woneng.ui.setting.SettingActivity
import com.renrobex.woneng.ui.updatepassword.UpdatePassWordActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import okhttp3.RequestBody
import stubserver.StubServer
import java.nio.file.Paths
import java.util.zip.ZipInputStream

/** Helpers of the account tests. */
object Acct {
    fun <T : Activity> open(cls: Class<T>): T = TestSupport.launch(Intent(RuntimeEnvironment.getApplication(), cls))

    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    fun check(a: Activity) { a.findViewById<CheckBox>(R.id.xy_selected).isChecked = true }

    /** The screen [a] started, as "Name" or "Name type"; null when none ([wait]: until one is). */
    fun next(a: Activity, wait: Boolean = true): String? {
        var i: Intent? = null
        // With wait false the predicate passes on its first run, so the result is a single look at
        // the started screens.
        TestSupport.waitFor("a started screen") { i = TestSupport.nextStarted(a); i != null || !wait }
        // Builds the simple class name plus the "type" extra when present, e.g. ServiceActivity
        // with type 1 gives "ServiceActivity 1".
        return i?.let { it.component!!.className.substringAfterLast('.') + (it.getStringExtra("type")?.let { t -> " $t" } ?: "") }
    }

    /**
     * root lets a tap reach views inside a fragment's own view, as the Mine tab test passes it;
     * the started screen is checked once, without waiting.
     */
    fun tap(a: Activity, id: Int, root: View = a.window.decorView): String? {
        root.findViewById<View>(id).performClick()
        return next(a, false)
    }

    /** Taps [id] and waits for the toast [msg]. */
    fun says(a: Activity, id: Int, msg: String) {
        a.findViewById<View>(id).performClick()
        // Compares against the latest toast only, so a repeat of the message already showing would
        // pass without waiting for the new one.
        TestSupport.waitFor("toast $msg") { TestSupport.latestToast() == msg }
    }

    /** Registers a fresh account on the server as the register screen does; returns its name. */
    fun newAccount(pwd: String): String {
        val name = "u" + System.nanoTime()
        // Fetching the captcha image has the server pick the code read back as StubServer.captcha;
        // the body is closed unread.
        RetrofitManager.downService.downloadFile(UrlConstant.HOST_URL + UrlConstant.CAPTCHA_IMAGE).blockingFirst().close()
        assertEquals(200, RetrofitManager.service.register(name, pwd, StubServer.captcha).blockingFirst().code)
        return name
    }

    fun login(name: String, pwd: String) = RetrofitManager.service.rLoginAction(name, pwd).blockingFirst()

    /** Stores the user as LoginTwoActivity does. */
    fun logIn(name: String, pwd: String) {
        val d = login(name, pwd).data
        // commit writes synchronously, so a screen opened right after sees the token and user.
        TestSupport.prefs().edit().putString("token", d.token).putString("userName", d.user.userName)
            .putString("userId", d.user.userId).commit()
    }
}

/** Jobs 4 (login), 5 (register), 7 (Mine tab), 9 (settings), 10 (change password). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun setUp() {
        TestSupport.server()
    }

    @Test
    fun loginStoresTheUserAndOpensHome() {
        TestSupport.prefs().edit().putString("userName", "zhangsan").commit()
        val a = Acct.open(LoginTwoActivity::class.java)
        assertEquals("zhangsan", a.findViewById<EditText>(R.id.login_username).text.toString())
        // The register link and both agreement links open screens with no field filled.
        assertEquals("RegisterActivity", Acct.tap(a, R.id.login_register))
        assertEquals("ServiceActivity 1", Acct.tap(a, R.id.service1))
        assertEquals("ServiceActivity 2", Acct.tap(a, R.id.service2))
        Acct.check(a)
        Acct.type(a, R.id.login_username, "admin")
        Acct.type(a, R.id.login_password, "123456")
        a.findViewById<View>(R.id.login_btn).performClick()
        assertEquals("RHomeActivity", Acct.next(a))
        val p = TestSupport.prefs()
        // Login stores the user's name, id and menu names joined with a trailing comma, plus a
        // non-empty token.
        assertEquals(listOf("管理员", "1", "调控补贴,调控统计,领导看板,综合能效,负荷统计,"),
            listOf("userName", "userId", "menuName").map { p.getString(it, "") })
        assertTrue(p.getString("token", "")!!.isNotEmpty())
    }

    @Test
    fun registersWithTheShownCode() {
        val login = Acct.open(LoginTwoActivity::class.java)
        login.findViewById<View>(R.id.login_register).performClick()
        // Launches the exact intent the login screen started, as a user's tap would.
        val a = TestSupport.launch<RegisterActivity>(TestSupport.nextStarted(login))
        val img = a.findViewById<ImageView>(R.id.code_img)
        TestSupport.waitFor("the code image") { img.drawable != null }
        var shown = img.drawable
        val code = StubServer.captcha
        img.performClick()
        // Tapping the image must load a different drawable and change the server's code.
        TestSupport.waitFor("a new image") { img.drawable.let { it != null && it !== shown } && StubServer.captcha != code }

        val name = "r" + System.nanoTime()
        Acct.check(a)
        Acct.type(a, R.id.register_username, name)
        Acct.type(a, R.id.register_password, "abc123")
        Acct.type(a, R.id.register_password_two, "abc123")
        // 0000 is typed as a wrong code; the server rejects it, and the screen then loads a new
        // image.
        Acct.type(a, R.id.code, "0000")
        shown = img.drawable
        Acct.says(a, R.id.register_btn, "验证码错误")
        TestSupport.waitFor("a new image") { img.drawable.let { it != null && it !== shown } && StubServer.captcha != null }
        // The code is read only after the new image, since the rejected attempt made the server
        // pick another.
        Acct.type(a, R.id.code, StubServer.captcha)
        Acct.says(a, R.id.register_btn, "注册成功")
        TestSupport.waitFor("the screen to close") { a.isFinishing }
        assertEquals(200, Acct.login(name, "abc123").code)

        // A code that cannot be fetched is reported once, not fetched again without end.
        val toasts = ShadowToast.shownToastCount()
        StubServer.down = true
        try {
            Acct.open(RegisterActivity::class.java)
            // About one second of real time, idling the main looper after each pause, so repeated
            // fetch failures would each show a toast.
            repeat(40) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        } finally {
            StubServer.down = false
        }
        // Exactly one more toast: the failure is shown once and not retried.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun mineShowsTheUserAndLogsOut() {
        TestSupport.prefs().edit().putString("token", "t1").putString("userName", "管理员").putString("userId", "1")
            .putBoolean("selected_xy", true).commit()
        val a = Acct.open(RHomeActivity::class.java)
        a.findViewById<View>(R.id.tab_mine).performClick()
        // The Mine views live in the fragment's own view, which is passed to tap as root below.
        val v = a.supportFragmentManager.fragments.first { it is RMineFragment }.requireView()
        assertEquals("管理员 1", v.findViewById<TextView>(R.id.username).text.toString() + " " + v.findViewById<TextView>(R.id.userid).text)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.login_out).visibility)
        // Each tap's started screen, in order; after login_out clears the user, the about-me row
        // opens LoginTwoActivity instead of AboutMeActivity.
        assertEquals(listOf("LoginTwoActivity", "AboutMeActivity", "ServiceActivity 1", "ServiceActivity 2", "SettingActivity",
            "UpdatePassWordActivity", "LoginTwoActivity", "LoginTwoActivity"),
            listOf(R.id.ll_user_info, R.id.rl_aboutme, R.id.fwxy, R.id.yszc, R.id.rl_setting, R.id.rl_update_password,
                R.id.login_out, R.id.rl_aboutme).map { Acct.tap(a, it, v) })
        val p = TestSupport.prefs()
        // Logout writes empty strings rather than removing keys, since the default "x" is never
        // returned, and sets the agreement flag to false.
        assertEquals(listOf("", "", ""), listOf("token", "userName", "userId").map { p.getString(it, "x") })
        assertFalse(p.getBoolean("selected_xy", true))
    }

    @Test
    fun settingsInstallsTheServerVersionAndAsksBeforeLogout() {
        TestSupport.prefs().edit().putString("token", "t1").commit()
        // UrlConstant keeps the storage path of the first test in this JVM, as a device keeps one.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(UrlConstant.ROOT_PATH))
        val a = Acct.open(SettingActivity::class.java)
        var install: Intent? = null
        // Opening settings starts the install of the server's version without any tap.
        TestSupport.waitFor("the install") { install = TestSupport.nextStarted(a); install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The package is shared through the app's file provider authority, and the zip's first
        // entry shows it is the server's file.
        assertEquals("com.renrobex.woneng.fileprovider", install!!.data!!.authority)
        val zip = ZipInputStream(a.contentResolver.openInputStream(install!!.data!!)!!)
        assertEquals("version.txt", zip.nextEntry!!.name)
        assertEquals("stub app 2.0.0\n", zip.readBytes().decodeToString())

        // Cancel runs first and must leave the token and start nothing; sure then logs out.
        for (button in listOf(R.id.order_remind_cancel, R.id.order_remind_sure)) {
            a.findViewById<View>(R.id.login_out_btn).performClick()
            TestSupport.waitFor("the logout dialog") { TestSupport.shownDialog()?.findViewById<View>(button) != null }
            TestSupport.shownDialog()!!.findViewById<View>(button).performClick()
            TestSupport.waitFor("the dialog to close") { TestSupport.shownDialog() == null }
            if (button == R.id.order_remind_cancel) {
                assertNull(Acct.next(a, false))
                assertEquals("t1", TestSupport.prefs().getString("token", ""))
            }
        }
        assertEquals("LoginTwoActivity", Acct.next(a))
        assertEquals("", TestSupport.prefs().getString("token", "x"))
        // The server still accepts a logout call with an empty JSON body.
        assertEquals(200, RetrofitManager.service.loginOutAction(RequestBody.create(null, "{}")).blockingFirst().code)
    }

    @Test
    fun passwordChangeChecksFieldsAndOnlyTheNewOneLogsIn() {
        val name = Acct.newAccount("111111")
        Acct.logIn(name, "111111")
        val a = Acct.open(UpdatePassWordActivity::class.java)
        val btn = R.id.updatepassword_btn
        // Checks run in order: old password, new password, repeat, then whether the two new ones
        // match.
        Acct.says(a, btn, "请输入原密码")
        Acct.type(a, R.id.old_password, "999999")
        Acct.says(a, btn, "请输入新密码")
        Acct.type(a, R.id.new_password, "222222")
        Acct.says(a, btn, "请再次输入新密码")
        Acct.type(a, R.id.new_two_password, "22222")
        Acct.says(a, btn, "两次密码不一致，请重新输入")
        Acct.type(a, R.id.new_two_password, "222222")
        // With every field valid locally, the wrong old password is rejected by the server.
        Acct.says(a, btn, "原密码错误")
        Acct.type(a, R.id.old_password, "111111")
        Acct.says(a, btn, "密码修改成功")
        assertTrue(a.isFinishing)
        // After the change the old password fails with 500 and the new one logs in.
        assertEquals(listOf(500, 200), listOf("111111", "222222").map { Acct.login(name, it).code })
    }
}
