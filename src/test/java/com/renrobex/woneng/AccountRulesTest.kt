/*
 * Robolectric checks of the order of field checks on the login and register screens, of the
 * presenters' view callbacks for server codes, of ExceptionHandle's messages and codes, and of
 * download progress. Form tests tap submit again and again, filling one more field after each
 * expected toast, so each message proves that every check before it passed. Presenter results are
 * collected by Rec, whose await demands exactly loading, dismiss and one outcome.
 */
package com.renrobex.woneng

import android.graphics.Bitmap
import android.widget.CheckBox
import android.widget.EditText
import com.google.gson.JsonSyntaxException
import com.renrobex.woneng.net.ProgressResponseBody
import com.renrobex.woneng.net.RetrofitManager
import com.renrobex.woneng.net.exception.ApiException
import com.renrobex.woneng.net.exception.ExceptionHandle
import com.renrobex.woneng.ui.LoginTwoActivity
import com.renrobex.woneng.ui.down.DownloadInterceptor
import com.renrobex.woneng.ui.listener.DownloadListener
import com.renrobex.woneng.ui.rxpt.home.register.RRegisterContract
import com.renrobex.woneng.ui.rxpt.home.register.RRegisterPresenter
import com.renrobex.woneng.ui.rxpt.home.register.RegisterActivity
import com.renrobex.woneng.ui.updatepassword.UPdatePasswordPresenter
import com.renrobex.woneng.ui.updatepassword.UpdatePasswordContract
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.ConnectException
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** The rules jobs 4, 5, 9 and 10 rest on. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    @Before
    fun setUp() {
        TestSupport.server()
    }

    @Test
    fun loginChecksInOrderShowsTheServerMessageAndKeepsNameAndAgreement() {
        val a = Acct.open(LoginTwoActivity::class.java)
        val btn = R.id.login_btn
        // With nothing filled in, the agreement box is checked before the account field.
        Acct.says(a, btn, "请先勾选并同意服务协议")
        Acct.check(a)
        Acct.says(a, btn, "请输入账号")
        Acct.type(a, R.id.login_username, "admin")
        Acct.says(a, btn, "请输入密码")
        Acct.type(a, R.id.login_password, "654321")
        // All local checks pass, so this message comes back from the server for the wrong
        // password.
        Acct.says(a, btn, "用户名或密码错误")
        // A failed login starts no screen; false makes next look once instead of waiting.
        assertNull(Acct.next(a, false))
        // Written through WatchHistoryUtils on the tap, read back through Preference.
        val b = Acct.open(LoginTwoActivity::class.java)
        assertTrue(b.findViewById<CheckBox>(R.id.xy_selected).isChecked)
        assertEquals("admin", b.findViewById<EditText>(R.id.login_username).text.toString())
    }

    @Test
    fun registerChecksInOrder() {
        val a = Acct.open(RegisterActivity::class.java)
        val btn = R.id.register_btn
        Acct.says(a, btn, "请勾选并同意服务协议")
        Acct.check(a)
        Acct.says(a, btn, "请输入账号")
        Acct.type(a, R.id.register_username, "someone")
        Acct.says(a, btn, "请输入密码")
        Acct.type(a, R.id.register_password, "abc")
        Acct.says(a, btn, "请再次输入密码")
        Acct.type(a, R.id.register_password_two, "abd")
        Acct.says(a, btn, "两次输入密码不一致")
        Acct.type(a, R.id.register_password_two, "abc")
        Acct.says(a, btn, "请输入图片验证码")
    }

    /** Records what the presenters call on their view. */
    class Rec : UpdatePasswordContract.View, RRegisterContract.View {
        /**
         * Each callback appends one entry; await reads the list and then clears it.
         */
        val calls = mutableListOf<String>()
        override fun showLoading() { calls += "loading" }
        override fun dismissLoading() { calls += "dismiss" }
        override fun goLogin() { calls += "goLogin" }
        override fun showError(errorMsg: String, code: Int) { calls += "$errorMsg $code" }
        override fun showSuccess() { calls += "success" }
        override fun showRegisterSuccess(data: String) { calls += "registered" }
        override fun showCodeImage(bitmap: Bitmap?) { calls += "image" }

        fun await(last: String) {
            // Waits for the third entry, then insists on exactly loading, dismiss and the outcome
            // in that order; clearing lets the next call start from empty.
            TestSupport.waitFor(last) { calls.size == 3 }
            assertEquals(listOf("loading", "dismiss", last), calls)
            calls.clear()
        }
    }

    @Test
    fun presentersSendTheServerCodesToTheirBranches() {
        val v = Rec()
        val p = UPdatePasswordPresenter().apply { attachView(v) }
        p.updatePassword("1", "2") // not logged in: 401
        v.await("goLogin")
        // Stores a token for a fresh account so the next call gets past the login check; 000000 is
        // not its old password, so the server answers 500.
        Acct.logIn(Acct.newAccount("111111"), "111111")
        p.updatePassword("000000", "2")
        v.await("原密码错误 500")
        // Binds a free port and closes it at once, so the later connection is refused, which
        // surfaces as the network message with code 1004.
        val closed = ServerSocket(0).use { it.localPort }
        RRegisterPresenter().apply { attachView(v) }.downFile("http://127.0.0.1:$closed/x", object : ProgressResponseBody.ProgressListener {
            override fun onProgress(totalSize: Long, downSize: Long) {}
        })
        v.await("网络连接异常，请检查网络 1004")
    }

    @Test
    fun exceptionsBecomeMessagesAndCodes() {
        val net = "网络连接异常，请检查网络 1004"
        // Connection, timeout and unknown-host failures share one message and 1004; parse errors
        // and illegal arguments both give 1003; an ApiException keeps its own message with 1005;
        // any other IOException falls to 1002. errorCode is read right after each handleException
        // call, so it holds that call's code.
        mapOf(ConnectException() to net, SocketTimeoutException() to net, UnknownHostException() to net,
            JsonSyntaxException("x") to "数据解析异常 1003", ApiException("账号已停用") to "账号已停用 1005",
            IllegalArgumentException() to "参数错误 1003", IOException("reset") to "请求失败，请稍后重试 1002",
        ).forEach { (e, shown) -> assertEquals(shown, ExceptionHandle.handleException(e) + " " + ExceptionHandle.errorCode) }
    }

    @Test
    fun downloadBodiesReportProgress() {
        val url = TestSupport.server() + "/download/app.apk"
        val seen = mutableListOf<Pair<Long, Long>>()
        // RetrofitManager holds this listener globally, so it is cleared right after the download.
        RetrofitManager.downloadListener = object : ProgressResponseBody.ProgressListener {
            override fun onProgress(totalSize: Long, downSize: Long) { seen += totalSize to downSize }
        }
        // Reading all bytes drains the body, which drives the progress callbacks; the byte count
        // becomes the expected total.
        val size = RetrofitManager.downService.downloadFile(url).map { it.bytes() }.blockingFirst().size.toLong()
        RetrofitManager.downloadListener = null
        // The last report must have total and downloaded both equal to the full size.
        assertEquals(size to size, seen.last())

        val events = mutableListOf<String>()
        val client = OkHttpClient.Builder().addInterceptor(DownloadInterceptor(object : DownloadListener {
            override fun onStartDownload() { events += "start" }
            override fun onProgress(progress: Int) { events += "$progress" }
            override fun onFinishDownload() { events += "finish" }
            override fun onFail(errorInfo: String?) { events += "fail" }
        })).build()
        // The interceptor reports while the body is read, so the body must be read to the end for
        // 100 and finish to appear.
        client.newCall(Request.Builder().url(url).build()).execute().body()!!.bytes()
        assertEquals("start", events.first())
        assertEquals(listOf("100", "finish"), events.takeLast(2))
    }
}
