package com.bratetec.member.feature.fido2

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bratetec.member.AppContainer
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.screens.click
import com.bratetec.member.screens.dialogShows
import com.bratetec.member.screens.launch
import com.bratetec.member.screens.next
import com.bratetec.member.screens.shownDialogs
import com.bratetec.member.screens.text
import com.bratetec.member.screens.tree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.launcher.Host
import tw.com.bratetec.member.R

/**
 * FIDO from the launcher, against the in-process stand-in, up to the FIDO SDK's step: the SDK's request fails
 * here (README "Left out"), so the relying party never signs a qrid off.
 */
@RunWith(RobolectricTestRunner::class)
class FidoTest {
    @get:Rule
    val host = Host()
    private val phone = "0912345678"

    /** Member home's FIDO button, the intro, and the verify screen with the SMS code the member got. */
    private fun verifyScreen(): FidoVerifyActivity {
        host.logIn()
        val member = host.next(host.launch(NaLoginActivity::class.java), NaMemberActivity::class.java)
        host.click(member, "快速登入")
        val intro = host.next(member, FidoIntroActivity::class.java)
        intro.findViewById<View>(R.id.btnNext)!!.performClick()
        val verify = host.next(intro, FidoVerifyActivity::class.java)
        verify.findViewById<View>(R.id.btnSmsCode)!!.performClick()
        host.awaitOnMain { host.backend.latestSmsCode(phone) != null }
        verify.findViewById<EditText>(R.id.smsCode)!!.setText(host.backend.latestSmsCode(phone))
        // A first registration may name who referred the member.
        host.awaitOnMain { verify.findViewById<View>(R.id.referCodeBox)!!.visibility == View.VISIBLE }
        verify.findViewById<View>(R.id.btnNext)!!.performClick()
        return verify
    }

    @Test
    fun enablingRunsUpToTheSdksRegistrationWhoseFailureTheScreenShows() {
        verifyScreen()
        assertTrue(host.dialogShows("FIDO失敗，請再試一次"))
        assertNull(AppContainer.secretRepository.fidoId)
        assertEquals(0, host.backend.memberByPhone(phone).getAsJsonArray("FidoIds").size())
    }

    @Test
    fun theServerRefusesARegistrationTheRelyingPartyNeverSaw() {
        val verify = verifyScreen()
        assertTrue(host.dialogShows("FIDO失敗"))
        shownDialogs().first { it.text().startsWith("FIDO失敗") }.dismiss()
        // What the SDK reports once the authenticator has registered the qrid.
        verify.onSuccess(1, "", Intent())
        assertTrue(host.dialogShows("FIDO註冊失敗"))
        assertNull(AppContainer.secretRepository.fidoId)
    }

    @Test
    fun logInWithFidoRunsUpToTheSdksSigningAndTheServerRefusesAnUnsignedQrid() {
        AppContainer.secretRepository.saveAccessToken("")
        withFidoEnabled {
            val login = Robolectric.buildActivity(NaLoginActivity::class.java).setup().get()
            val fido = { login.window.decorView.tree().filterIsInstance<ImageView>()
                .firstOrNull { it.isShown && shadowOf(it.drawable).createdFromResId == R.drawable.ic_member_button_fido } }
            host.awaitOnMain { fido() != null }
            fido()!!.performClick()
            // The SDK's failure closes the progress dialog; the member stays on the log-in form.
            host.awaitOnMain { ShadowDialog.getLatestDialog()?.isShowing != true }
            assertNull(shadowOf(login).peekNextStartedActivity())

            login.onSuccess(2, "", Intent())
            host.awaitOnMain { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("FIDO驗證失敗，請再試一次", ShadowToast.getTextOfLatestToast())
            assertNull(AppContainer.secretRepository.accessToken)
        }
    }

    @Test
    fun stepUpBeforeTheTransactionDetailRunsUpToTheSdksSigning() = withFidoEnabled {
        host.logIn()
        val member = host.next(host.launch(NaLoginActivity::class.java), NaMemberActivity::class.java)
        host.awaitOnMain { member.findViewById<View>(R.id.refuelCoinZone)!!.hasOnClickListeners() }
        member.findViewById<View>(R.id.refuelCoinZone)!!.performClick()
        val loading = host.next(member, FidoLoadingActivity::class.java)
        host.awaitOnMain { loading.isFinishing }
        // The qrid reached the SDK, whose signing failed (not the server's qrid request).
        assertTrue(host.dialogShows("Fido Failed: state:2"))
        assertEquals("FIDO驗證失敗，請再試一次", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(loading).peekNextStartedActivity())
    }

    /** The member has a FIDO id on the server, and this device keeps it enabled (cleared after: the repository outlives the test). */
    private fun withFidoEnabled(test: () -> Unit) {
        host.backend.memberByPhone(phone).getAsJsonArray("FidoIds").add("FIDO9")
        AppContainer.secretRepository.run { saveFidoId("FIDO9"); isFidoEnabled = true; saveFingerprintAccount(phone) }
        try {
            test()
        } finally {
            AppContainer.secretRepository.run { saveFidoId(""); isFidoEnabled = false; saveFingerprintAccount("") }
        }
    }
}
