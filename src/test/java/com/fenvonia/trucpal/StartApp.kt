package com.fenvonia.trucpal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start, run on demand (`mvn -B test -Dtest=StartApp`; its name keeps it out of the normal suite):
 * starts the stand-in server, then the app as a phone would (its manifest's Application, then the
 * MAIN/LAUNCHER activity), and follows each screen the app opens by itself, leaving a screenshot of
 * each in target/screens/<n>-<Activity>.png (dialogs drawn over it) and printing its visible text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class StartApp {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        val standIn = StandIn(app).start()
        println("[start] stand-in server at ${standIn.server.baseUrl()}")
        val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var n = 0
        var shown: ActivityController<Activity>? = null
        try {
            while (intent != null && n < 10) {
                val component = app.packageManager.resolveActivity(intent, 0)?.activityInfo
                if (component == null || component.packageName != app.packageName) {
                    println("[start] not a screen of the app: $intent")
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(component.name) as Class<Activity>
                    // as the system does: the screen below pauses, the new one comes up, the one below
                    // stops, and is destroyed if it finished
                    shown?.pause()
                    val next = Robolectric.buildActivity(type, intent).setup()
                    shown?.stop()?.takeIf { it.get().isFinishing }?.destroy()
                    shown = next
                    // the screen settles: its delayed posts run and its first replies come in
                    settle(Duration.ofSeconds(4))
                    val name = "${++n}-${type.simpleName}"
                    println("[start] screen $name")
                    val windows = windows(next.get())
                    screenshot(windows, File(dir, "$name.png"))
                    windows.forEach { w -> visibleText(w).forEach { println("    $it") } }
                }
                intent = shadowOf(app).nextStartedActivity
            }
        } finally {
            standIn.stop()
        }
    }

    /** Runs the main looper this long in real time, as the network replies come in on other threads. */
    private fun settle(time: Duration) {
        val end = System.nanoTime() + time.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** The activity's windows now shown, its own first, then its dialogs in the order they opened. */
    private fun windows(activity: Activity): List<View> = WindowManagerGlobal.getInstance().let { wm ->
        val token = activity.window.attributes.token
        wm.viewRootNames.map { wm.getRootView(it) }
            .filter { it.isShown && (it.layoutParams as? WindowManager.LayoutParams)?.token == token }
            .sortedBy { (it.layoutParams as WindowManager.LayoutParams).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
    }

    private fun screenshot(windows: List<View>, file: File) {
        val screen = windows.first()
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val at = Rect()
        windows.forEach { w ->
            val lp = w.layoutParams as WindowManager.LayoutParams
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            // placed by its gravity, as the window manager does
            Gravity.apply(lp.gravity, w.width, w.height, Rect(0, 0, bitmap.width, bitmap.height), lp.x, lp.y, at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            w.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun visibleText(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visibleText(g.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }
}
