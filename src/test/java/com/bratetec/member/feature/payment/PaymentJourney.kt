package com.bratetec.member.feature.payment

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bratetec.member.domain.model.MemberFeaturedButton
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.feature.payment.password.PaymentPasswordAuthActivity
import com.bratetec.member.screens.dialogHasWords
import com.bratetec.member.screens.idle
import com.bratetec.member.screens.next
import com.bratetec.member.screens.semantics
import com.bratetec.member.screens.texts
import com.bratetec.member.screens.type
import com.bratetec.member.screens.view
import com.bratetec.member.ui.view.MainTabBar
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import stub.launcher.Host
import tw.com.bratetec.member.R

/** The user's part in the payment jobs: member home's pay buttons, the payment password, biometrics, the app left and come back to. */
class PaymentJourney(private val host: Host) {

    /** The home key: every started activity stops, and the process lifecycle tells the app it is in the background. */
    fun sendAppToBackground() {
        for (controller in host.controllers) {
            val state = (controller.get() as LifecycleOwner).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Back to the app: [top] starts and resumes again. */
    fun bringAppToFront(top: Activity) {
        host.controllers.first { it.get() === top }.restart().resume()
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
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.first { it.texts().contains(text) }.performClick()
    }

    /** The bottom bar's pay tab, once member home shows the member's card. */
    fun tapPayTab(member: NaMemberActivity) {
        host.awaitOnMain { member.findViewById<TextView>(R.id.tvCardNo)!!.text.isNotEmpty() }
        member.view<MainTabBar>().findViewById<RecyclerView>(R.id.recyclerview)!!.getChildAt(2).performClick()
    }

    /** The payment-password page [from] opened, with [digits] typed and confirmed. */
    fun authenticate(from: Activity, digits: String = "135790"): PaymentPasswordAuthActivity {
        val auth = host.next(from, PaymentPasswordAuthActivity::class.java)
        type(auth.findViewById(R.id.passwordInputInterceptorView)!!, digits)
        auth.findViewById<View>(R.id.btnConfirm)!!.performClick()
        host.awaitOnMain { auth.isFinishing || dialogHasWords() }
        return auth
    }

    /** The card list's empty slot: the card that shows nothing. */
    fun tapEmptyCardSlot(list: Activity) {
        val empty = { list.window.decorView.semantics().firstOrNull { SemanticsActions.OnClick in it.config && it.texts().isEmpty() } }
        host.awaitOnMain { empty() != null }
        empty()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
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
}
