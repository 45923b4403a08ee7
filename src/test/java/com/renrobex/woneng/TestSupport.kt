package com.renrobex.woneng

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Test helpers: the stub API server, the main looper and what the screen shows. */
object TestSupport {
    /** The stub server of this test run (started once); the app reads it through woneng.baseUrl. */
    fun server(): String = System.getProperty("woneng.baseUrl")
        ?: ("http://127.0.0.1:" + StubServer.start(0)).also { System.setProperty("woneng.baseUrl", it) }

    /** Runs the main looper until [done] holds, while the app's requests come back. */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else listOf()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    fun screenTexts(activity: Activity): List<String> = texts(activity.window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Starts the activity [intent] names, as the app would after a tap. */
    fun <T : Activity> launch(intent: Intent?): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("woneng_data", 0)
}
