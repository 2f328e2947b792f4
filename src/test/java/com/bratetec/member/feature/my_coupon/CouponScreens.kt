package com.bratetec.member.feature.my_coupon

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bratetec.member.NaLoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.launcher.Host

/** What the coupon tests share: the path from the launcher, and reading and clicking views and composables. */
object CouponScreens {

    /** Starts the launcher logged in and follows it to member home. */
    fun memberHome(host: Host): Activity {
        host.logIn()
        val login = Robolectric.buildActivity(NaLoginActivity::class.java).setup().get()
        var home: Intent? = null
        host.awaitOnMain { home = shadowOf(login).nextStartedActivity; home != null }
        return follow(host, home!!)
    }

    /** Builds the activity the intent names, as the system would, and lets its first loads land. */
    @Suppress("UNCHECKED_CAST")
    fun follow(host: Host, intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** Lets the main looper run for a moment, for loads and recompositions that leave no mark to wait on. */
    fun settle() {
        repeat(25) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** The next activity the given one started, followed. */
    fun next(host: Host, from: Activity): Activity = follow(host, shadowOf(from).nextStartedActivity!!)

    fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun semantics(root: View) = views(root).filterIsInstance<ViewRootForTest>()
        .flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
        ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("")

    /** Every text on screen, the views' and the composables' (with images' descriptions; visible views only). */
    fun texts(root: View): List<String> =
        views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } +
            semantics(root).mapNotNull { text(it) }

    /** Clicks the view or composable showing the text or description, or else beginning with it (the n-th such composable). */
    fun click(root: View, text: String, n: Int = 0) {
        val clickable = semantics(root).filter { SemanticsActions.OnClick in it.config }
        (clickable.filter { text(it) == text }.ifEmpty { clickable.filter { text(it)?.startsWith(text) == true } }).getOrNull(n)?.let {
            it.config[SemanticsActions.OnClick].action!!.invoke(); return
        }
        var v: View? = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.isClickable && v.parent !is AdapterView<*>) v = v.parent as? View
        val list = v!!.parent as? AdapterView<*>
        if (list == null) v.performClick()
        else list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) }
    }
}
