package com.bratetec.member.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bratetec.member.NaBaseActivity
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.model.NaModel
import com.bratetec.member.ui.slide.SlideMenuView
import com.bratetec.member.ui.view.Toolbar
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.launcher.Host

/** What the job tests share: the screens the user walks through, found and touched as the user would. */
fun View.tree(): Sequence<View> = sequence {
    yield(this@tree)
    if (this@tree is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).tree())
}

inline fun <reified T : View> Activity.view(): T = window.decorView.tree().filterIsInstance<T>().first()

fun Activity.texts(): List<String> =
    window.decorView.tree().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }.toList()

/** Taps the shown text, as the row or button holding it receives the tap. */
fun Activity.click(text: String): Boolean {
    var view: View = window.decorView.tree().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
    while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
    return view.performClick()
}

/** The message of the dialog on top, or "" when none shows. */
fun dialogText(): String = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.tree()
    ?.filterIsInstance<TextView>()?.joinToString("|") { it.text.toString() } ?: ""

/** Taps a button of the dialog on top. */
fun dialogClick(text: String) = ShadowDialog.getLatestDialog().window!!.decorView.tree()
    .filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()

/** Waits for the next dialog after closing the one on top. */
fun Host.nextDialogText(): String {
    ShadowDialog.getLatestDialog()?.dismiss()
    awaitOnMain { dialogText().isNotEmpty() }
    return dialogText()
}

/** Follows the screen the activity started, as Android would start it. */
fun <T : Activity> Activity.next(type: Class<T>): T {
    val end = System.currentTimeMillis() + 10_000
    while (shadowOf(this).peekNextStartedActivity()?.component?.className != type.name && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    val intent: Intent = shadowOf(this).nextStartedActivity
    check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The launcher as the program starts, past its splash: the log-in form, or member home when logged in. */
fun Host.start(): NaLoginActivity {
    val login = Robolectric.buildActivity(NaLoginActivity::class.java).setup().get()
    awaitOnMain { login.isFinishing || login.texts().contains("加入會員") }
    return login
}

/**
 * Member home, reached from the launcher as a logged-in member (0912345678) reaches it, who has seen its
 * popups before (the fingerprint hint, the screenshot notice), so that none shows over the later screens.
 */
fun Host.memberHome(): NaMemberActivity {
    logIn()
    NaModel.isFingerPrintDialogDismissedByUser = true
    NaModel.setHasBeenShownScreenshotAlert()
    val home = start().next(NaMemberActivity::class.java)
    awaitOnMain { home.texts().isNotEmpty() }
    return home
}

/** Opens the slide menu from the toolbar and taps one of its items. */
fun <T : Activity> NaBaseActivity.fromMenu(item: SlideMenuView.() -> View, type: Class<T>): T {
    view<Toolbar>().menuButton.performClick()
    view<SlideMenuView>().item().performClick()
    return next(type)
}
