package stub.launcher

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bratetec.member.NaLoginActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/**
 * The host's part of a start: the stand-in backend, NaLoginActivity from the manifest, the main looper
 * running while screens start one another, then a PNG of the windows and the texts on them.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchRun {
    @get:Rule
    val host = Host()

    @Test
    fun start() {
        System.getProperty("launcher.account")?.let { host.logIn(it, System.getProperty("launcher.password")) }
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(NaLoginActivity::class.java).setup()
        val end = System.currentTimeMillis() + 6_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(controller.get()).nextStartedActivity
            if (next != null) {
                if (controller.get().isFinishing) controller.pause().stop().destroy()
                controller = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
            }
            Thread.sleep(50)
        }
        val png = File(System.getProperty("launcher.png") ?: "target/screen.png")
        png.absoluteFile.parentFile.mkdirs()
        png.outputStream().use { screenshot().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${controller.get().javaClass.name} (${png.path})")
        windows().filter { it.isShown }.forEach { printTexts(it) }
    }

    /** The shown windows drawn in their order and places, dimming behind those that ask for it. */
    private fun screenshot(): Bitmap {
        val metrics = Resources.getSystem().displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows().filter { it.isShown }) {
            val params = window.layoutParams as WindowManager.LayoutParams
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val place = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(place[0].toFloat(), place[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    private fun windows(): List<View> {
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.getField<List<View>>(global, "mViews").toList()
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewRootForTest) printTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) println(it) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) println(it) }
        node.children.forEach { printTexts(it) }
    }
}
