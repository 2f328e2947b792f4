package com.bratetec.member.feature

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import java.time.Duration
import com.bratetec.member.NaLoginActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.launcher.Host

/** The way the job tests go: the launcher, member home, what the user taps there, and the screens those taps start. */
class MemberHomePath(private val host: Host) {

    /** Logs in, starts the launcher and follows it to member home. */
    fun home(account: String = "0912345678", password: String = "Member@2024"): Activity {
        host.logIn(account, password)
        return follow(Robolectric.buildActivity(NaLoginActivity::class.java).setup().get()).also { settle() }
    }

    /** Starts the screen the activity started last, as the system would. */
    fun follow(from: Activity): Activity {
        var next: Intent? = null
        host.awaitOnMain { next = shadowOf(from).nextStartedActivity?.takeIf { it.component != null }; next != null }
        assertNotNull("nothing started from ${from.javaClass.simpleName}", next)
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next!!.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(screen, next).setup().get().also { settle() }
    }

    /** Taps the shown view with this text: its clickable parent, or the list or grid item it is in. */
    fun tap(root: View, text: String) {
        var view: View = find(root, text) ?: throw AssertionError("\"$text\" not shown in ${texts(root)}")
        while (!view.isClickable && view.parent is View && view.parent !is AdapterView<*>) view = view.parent as View
        val list = view.parent as? AdapterView<*>
        if (list == null) view.performClick()
        else list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
        settle()
    }

    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The texts shown under the view. */
    fun texts(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Lets the backend answer and the main looper run, frames included, for a while. */
    fun settle(millis: Long = 800) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Whether the texts come to be shown under the view within a few seconds. */
    fun shows(root: View, vararg shown: String): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (!texts(root).containsAll(shown.toList()) && System.currentTimeMillis() < end) settle(100)
        return texts(root).containsAll(shown.toList())
    }

    fun shows(activity: Activity, vararg shown: String) = shows(activity.window.decorView, *shown)

    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
