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
import java.time.Duration
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** What the user sees, for the launcher and the tests: the shown windows (activities, dialogs), their texts, a picture. */
object Screen {
    /**
     * The host's part when a screen starts the next: runs the main looper until [from] starts an activity,
     * destroys [from] if it finished, and creates, starts and resumes the started one (null if none in 10 s).
     */
    fun follow(from: ActivityController<out Activity>): ActivityController<Activity>? {
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(from.get()).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val next = shadowOf(from.get()).nextStartedActivity ?: return null
        if (from.get().isFinishing) from.pause().stop().destroy()
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
    }

    /** The shown windows, bottom first. */
    fun windows(): List<View> {
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.getField<List<View>>(global, "mViews").filter { it.isShown }
    }

    /** The texts on screen: shown TextViews, and the text of Compose semantics nodes. */
    fun texts(): List<String> = buildList { windows().forEach { collect(it) { text, _ -> add(text) } } }

    /** Clicks what shows [text] (the last such in window order): a View with a click listener, or a Compose node's click action. */
    fun click(text: String) {
        var click: (() -> Unit)? = null
        windows().forEach { collect(it) { shown, action -> if (shown == text && action != null) click = action } }
        checkNotNull(click) { "nothing clickable shows \"$text\" in ${texts()}" }()
    }

    private fun collect(view: View, found: (String, (() -> Unit)?) -> Unit) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) found(view.text.toString(), clickable(view)?.let { { it.performClick() } })
        if (view is ViewRootForTest) collect(view.semanticsOwner.rootSemanticsNode, found)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), found)
    }

    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view else (view.parent as? View)?.let { clickable(it) }

    private fun collect(node: SemanticsNode, found: (String, (() -> Unit)?) -> Unit) {
        val action = node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { { it(); Unit } }
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) found(it.text, action) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) found(it.text, action) }
        node.children.forEach { collect(it, found) }
    }

    /** The shown windows drawn in their order and places, dimming behind those that ask for it (needs native graphics). */
    fun picture(): Bitmap {
        val metrics = Resources.getSystem().displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows()) {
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
}
