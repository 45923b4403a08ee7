/*
 * Starts the launcher activity, waits until either a dialog shows or a next screen is started,
 * then prints and captures the screen the user would see. Shown dialogs are drawn over the
 * activity in the same image.
 */
package com.renrobex.woneng

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command: launches the app's launcher activity in Robolectric against the stub
 * server, lets the splash wait run out, prints the texts on the screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        println("stub server: " + TestSupport.server())
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = TestSupport.launch<android.app.Activity>(launch)
        // The splash takes real time, so this polls until one of its two outcomes happens.
        TestSupport.waitFor("the splash wait") {
            TestSupport.shownDialog() != null || TestSupport.nextStarted(activity) != null
        }
        val next = TestSupport.nextStarted(activity)
        // If the launcher started another screen, that one is launched and captured instead.
        val screen = if (next != null) TestSupport.launch(next) else activity
        println("screen: " + screen.javaClass.simpleName)
        TestSupport.screenTexts(screen).forEach { println("  text: $it") }
        // Each showing dialog adds its content view, without the window around it.
        val views = listOf(screen.window.decorView) + ShadowDialog.getShownDialogs()
            .filter { it.isShowing }.map { it.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) }
        val root = views[0]
        // The first view, the activity's decor view, sets the image size; dialogs are centred
        // within it.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        views.forEachIndexed { i, view: View ->
            if (i > 0) canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // The woneng.screenshot system property overrides the output path.
        val file = File(System.getProperty("woneng.screenshot", "target/app-start.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }
}
