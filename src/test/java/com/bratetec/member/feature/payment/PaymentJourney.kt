package com.bratetec.member.feature.payment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.domain.model.MemberFeaturedButton
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.feature.payment.password.PaymentPasswordAuthActivity
import com.bratetec.member.ui.view.MainTabBar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import stub.launcher.Host
import tw.com.bratetec.member.R

/** The user's part in the payment jobs: the app from its launcher, taps, typed digits and the dialogs answered. */
class PaymentJourney(private val host: Host) {

    /** The launcher with a logged-in member, then the member home it starts. */
    fun home(account: String = "0912345678", password: String = "Member@2024"): NaMemberActivity {
        host.logIn(account, password)
        return start()
    }

    /** The app started from its launcher icon, on member home once it shows the member's card. */
    fun start(): NaMemberActivity {
        val login = Robolectric.buildActivity(NaLoginActivity::class.java).also { controllers += it }.setup().get()
        return follow(login, NaMemberActivity::class.java).also { member ->
            host.awaitOnMain { member.findViewById<TextView>(R.id.tvCardNo)!!.text.isNotEmpty() }
        }
    }

    /** The activity [from] started last, created and resumed as the system would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var next: Intent? = null
        host.awaitOnMain { next = shadowOf(from).nextStartedActivity; next != null }
        assertEquals(type.name, next?.component?.className)
        return Robolectric.buildActivity(type, next).also { controllers += it }.setup().get()
    }

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The home key: every started activity stops, and the process lifecycle tells the app it is in the background. */
    fun sendAppToBackground() {
        for (controller in controllers) {
            val state = (controller.get() as LifecycleOwner).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Back to the app: [top] starts and resumes again. */
    fun bringAppToFront(top: Activity) {
        controllers.first { it.get() === top }.restart().resume()
        idle()
    }

    /** Hands [to]'s result back to [from], which started it for a result. */
    fun returnResult(from: Activity, to: Activity) {
        val started = shadowOf(from).nextStartedActivityForResult ?: shadowOf(from).peekNextStartedActivityForResult()
        shadowOf(from).receiveResult(started.intent, shadowOf(to).resultCode, shadowOf(to).resultIntent)
    }

    fun tapCenterButton(member: NaMemberActivity, button: MemberFeaturedButton) {
        val buttons = member.findViewById<RecyclerView>(R.id.rvCenterButtons)!!
        host.awaitOnMain { buttons.childCount > 0 }
        val text = member.getString(button.stringRes)
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
    }

    /** The bottom bar's pay tab. */
    fun tapPayTab(member: NaMemberActivity) {
        val bar = find(member.window.decorView) { it is MainTabBar }!!
        bar.findViewById<RecyclerView>(R.id.recyclerview)!!.getChildAt(2).performClick()
    }

    /** The payment-password page [from] opened, with [digits] typed and confirmed. */
    fun authenticate(from: Activity, digits: String = "135790"): PaymentPasswordAuthActivity {
        val auth = follow(from, PaymentPasswordAuthActivity::class.java)
        type(auth.findViewById(R.id.passwordInputInterceptorView)!!, digits)
        auth.findViewById<View>(R.id.btnConfirm)!!.performClick()
        host.awaitOnMain { auth.isFinishing || shownDialog() != null }
        return auth
    }

    /** The device's part of biometrics: a sensor with an enrolled finger (Robolectric's BiometricManager shadow). */
    fun enrollFinger() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).setCanAuthenticate(true)
    }

    /** The enrolled finger on the sensor while the system's prompt is up. */
    fun touchSensor() {
        host.awaitOnMain { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
    }

    /** Runs what is due on the main looper. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun type(input: EditText, digits: String) {
        input.setText(digits)
        idle()
    }

    /** The dialog with words on screen once the main looper has run (not a progress spinner), or null. */
    fun dialog(): Dialog? {
        var shown: Dialog? = null
        host.awaitOnMain { shown = shownDialog(); shown != null }
        return shown
    }

    private fun shownDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).any { c -> c != '|' } }

    /** Whether a dialog on screen shows [text], once the main looper has run. */
    fun shows(text: String): Boolean {
        host.awaitOnMain { shownDialogs().any { texts(it.window!!.decorView).contains(text) } }
        return shownDialogs().any { texts(it.window!!.decorView).contains(text) }
    }

    /** Taps the button [text] in the dialog on screen that has it. */
    fun tapInDialog(text: String) {
        val button = { v: View -> v is TextView && v.text.toString() == text && v.isShown }
        host.awaitOnMain { shownDialogs().any { find(it.window!!.decorView, button) != null } }
        shownDialogs().reversed().firstNotNullOf { find(it.window!!.decorView, button) }.performClick()
        idle()
    }

    private fun shownDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Taps the enabled view showing [text], once it is on screen. */
    fun tap(activity: Activity, text: String) {
        val shown = { v: View -> v is TextView && v.text.toString() == text && v.isShown && v.isEnabled }
        host.awaitOnMain { find(activity.window.decorView, shown) != null }
        find(activity.window.decorView, shown)!!.performClick()
    }

    /** Every text the activity's composables show, in the merged semantics tree. */
    fun composeTexts(activity: Activity): List<String> = semantics(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /**
     * Taps the composable that shows [text] or is described by it (or holds a child that is), as a finger
     * would; with [text] null, the [index]th one that shows nothing (an empty card slot).
     */
    fun tapCompose(activity: Activity, text: String?, index: Int = 0) {
        val matches = { node: SemanticsNode -> node.clickable() && if (text == null) texts(node).isEmpty() else texts(node).any { it.contains(text) } }
        host.awaitOnMain { semantics(activity).count(matches) > index }
        val node = semantics(activity).filter(matches).sortedBy { texts(it).size }[index]
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null
    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().filter { it.isNotEmpty() } + node.children.flatMap { texts(it) }

    private fun semantics(activity: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val roots = mutableListOf<View>()
        find(activity.window.decorView) { if (it is RootForTest) roots += it; false }
        return roots.flatMap { all((it as RootForTest).semanticsOwner.rootSemanticsNode) }
    }

    companion object {
        fun texts(v: View): String = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).joinToString("|") { texts(v.getChildAt(it)) }
            else -> ""
        }

        fun find(v: View, test: (View) -> Boolean): View? = if (test(v)) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }
    }
}
