/*
 * Tests the payment password. The cases are setting it on first use after a mismatch, the digit
 * limits and the wrong-password message on the auth page, and resetting it from the auth settings.
 * They also cover turning on biometrics, being asked again after the app returns from the
 * background, and setting a forgotten one again after a texted code. PaymentJourney does the taps,
 * typing, sensor touches and result hand-offs, and the tests check the dialogs and the hash in the
 * member's backend record. The forgotten-password test swaps RxJava's computation scheduler for a
 * TestScheduler to drive the resend count-down, and restores it in finally.
 */
package com.bratetec.member.feature.payment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.feature.payment.password.PaymentFastPassSettingActivity
import com.bratetec.member.feature.payment.password.PaymentForgetPasswordOtpValidationActivity
import com.bratetec.member.feature.payment.password.PaymentForgetPasswordResetActivity
import com.bratetec.member.feature.payment.password.PaymentPasswordAuthActivity
import com.bratetec.member.domain.model.MemberFeaturedButton
import com.bratetec.member.feature.payment.settings.PaymentSettingActivity
import com.bratetec.member.model.NaModel
import com.bratetec.member.feature.payment.password.PaymentPasswordResetActivity
import com.bratetec.member.feature.payment.password.PaymentPasswordSetupActivity
import com.bratetec.member.screens.click
import com.bratetec.member.screens.clickInDialog
import com.bratetec.member.screens.dialogShows
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.start
import com.bratetec.member.screens.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.StandInBackend
import stub.launcher.Host
import tw.com.bratetec.member.R

@RunWith(RobolectricTestRunner::class)
class PaymentPasswordTest {
    /**
     * JUnit makes a new Host for each test, one per instance of the class.
     */
    @get:Rule
    val host = Host()
    private val user = PaymentJourney(host)

    /**
     * A JSON null gives null, which is how a member with no payment password shows up.
     */
    private fun storedPassword(phone: String) = host.backend.memberByPhone(phone)["PaymentPasswordHash"].let { if (it.isJsonNull) null else it.asString }

    @Test
    fun setsTheTwelveDigitPasswordAfterAMismatchThenTurnsOnFastPass() {
        // The finger is enrolled before the home screen opens, so the fast-pass page can turn on
        // biometrics.
        user.enrollFinger()
        // A second member, with no payment password, so the pay tab asks to set one.
        val member = host.memberHome("0922333444", "Member@2025")
        user.tapPayTab(member)
        assertTrue(host.dialogShows("您尚未設定支付密碼，請先完成設定。"))
        host.clickInDialog("前往設定")
        val setup = host.next(member, PaymentPasswordSetupActivity::class.java)
        val input = setup.findViewById<EditText>(R.id.passwordInputInterceptorView)!!
        val confirm = setup.findViewById<View>(R.id.btnConfirm)!!
        // Eleven digits leave confirm disabled; setting the password takes twelve.
        type(input, "24681024681")
        assertFalse(confirm.isEnabled)
        // Twelve digits whose second half, 246811, differs from the first, 246810. The mismatch
        // dialog then clears the field, and nothing is stored.
        type(input, "246810246811")
        confirm.performClick()
        assertTrue(host.dialogShows("支付密碼不ㄧ致，請重新再試。"))
        host.clickInDialog("確定")
        assertEquals("", input.text.toString())
        assertEquals(null, storedPassword("0922333444"))

        type(input, "246810246810")
        confirm.performClick()
        assertTrue(host.dialogShows("您的支付密碼已設定成功。"))
        // The twelve typed digits are the six-digit password twice, and the backend holds the
        // SHA-256 of those six.
        assertEquals(StandInBackend.sha256("246810"), storedPassword("0922333444"))
        host.clickInDialog("確定")
        val fastPass = host.next(setup, PaymentFastPassSettingActivity::class.java)
        fastPass.findViewById<View>(R.id.btnEnableBiometricPass)!!.performClick()
        user.touchSensor()
        assertTrue(host.dialogShows("生物辨識已開啟。"))
        // Enabling biometrics here is recorded in NaModel.
        assertTrue(NaModel.isBiometricAuthEnabled())
        host.clickInDialog("前往綁卡")
        // 前往綁卡 leads to the password page first.
        host.next(fastPass, PaymentPasswordAuthActivity::class.java)
    }

    @Test
    fun sixDigitsAreAskedAndAWrongPasswordShowsTheServersMessage() {
        val member = host.memberHome()
        user.tapPayTab(member)
        val auth = host.next(member, PaymentPasswordAuthActivity::class.java)
        val input = auth.findViewById<EditText>(R.id.passwordInputInterceptorView)!!
        val confirm = auth.findViewById<View>(R.id.btnConfirm)!!
        // Five digits leave confirm disabled.
        type(input, "11111")
        assertFalse(confirm.isEnabled)
        // Input stops at six digits, so the seven typed show as 111111.
        type(input, "1111112")
        assertEquals("111111", input.text.toString())
        confirm.performClick()
        // A wrong password keeps the auth page open and clears the field once the dialog is
        // closed.
        assertTrue(host.dialogShows("支付密碼錯誤"))
        assertFalse(auth.isFinishing)
        host.clickInDialog("確定")
        assertEquals("", input.text.toString())
    }

    @Test
    fun resetsThePasswordFromTheAuthSettings() {
        val member = host.memberHome()
        user.tapCenterButton(member, com.bratetec.member.domain.model.MemberFeaturedButton.PAYMENT_CONFIG)
        val settings = host.next(member, com.bratetec.member.feature.payment.settings.PaymentSettingActivity::class.java)
        host.click(settings, "支付密碼")
        // The password is asked before the auth settings open, and again before the reset page
        // opens.
        val authSetting = host.next(user.authenticate(settings), PaymentAuthSettingActivity::class.java)
        authSetting.findViewById<View>(R.id.btnResetPassword)!!.performClick()
        val reset = host.next(user.authenticate(authSetting), PaymentPasswordResetActivity::class.java)
        // 975310 typed twice stores the hash of 975310.
        type(reset.findViewById(R.id.passwordInputInterceptorView)!!, "975310975310")
        reset.findViewById<View>(R.id.btnConfirm)!!.performClick()
        assertTrue(host.dialogShows("您的支付密碼已重新設定。"))
        assertEquals(StandInBackend.sha256("975310"), storedPassword("0912345678"))
        host.clickInDialog("確定")
        // Confirming returns to the auth settings.
        host.next(reset, PaymentAuthSettingActivity::class.java)
    }

    @Test
    fun biometricsTurnedOnInTheAuthSettingsStandInForTheDigits() {
        user.enrollFinger()
        val member = host.memberHome()
        user.tapCenterButton(member, MemberFeaturedButton.PAYMENT_CONFIG)
        val settings = host.next(member, PaymentSettingActivity::class.java)
        host.click(settings, "支付密碼")
        val authSetting = host.next(user.authenticate(settings), PaymentAuthSettingActivity::class.java)
        authSetting.findViewById<View>(R.id.btnEnableBiometric)!!.performClick()
        user.touchSensor()
        assertTrue(host.dialogShows("生物辨識已開啟"))
        assertTrue(NaModel.isBiometricAuthEnabled())
        host.clickInDialog("確定")

        // host.start() opens the app again. With biometrics on, the pay tab's auth page takes a
        // sensor touch instead of digits and goes on to the QR page.
        val next = host.next(host.start(), NaMemberActivity::class.java)
        user.tapPayTab(next)
        val auth = host.next(next, PaymentPasswordAuthActivity::class.java)
        user.touchSensor()
        host.next(auth, PaymentQRCodeActivity::class.java)
    }

    @Test
    fun theAppBackFromTheBackgroundAsksThePasswordAgain() {
        val member = host.memberHome()
        user.tapCenterButton(member, MemberFeaturedButton.PAYMENT_CONFIG)
        val settings = host.next(member, PaymentSettingActivity::class.java)
        host.click(settings, "支付密碼")
        val authSetting = host.next(user.authenticate(settings), PaymentAuthSettingActivity::class.java)

        // After the app leaves and comes back, a password page is put over the auth settings.
        user.sendAppToBackground()
        user.bringAppToFront(authSetting)
        val guard = user.authenticate(authSetting)
        // The right password's result leaves the auth settings open.
        user.returnResult(authSetting, guard)
        assertFalse(authSetting.isFinishing)

        user.sendAppToBackground()
        user.bringAppToFront(authSetting)
        // Backing out of the second guard sends a cancelled result, which finishes the auth
        // settings.
        val cancelled = host.next(authSetting, PaymentPasswordAuthActivity::class.java)
        cancelled.onBackPressed()
        user.returnResult(authSetting, cancelled)
        assertTrue(authSetting.isFinishing)
    }

    @Test
    fun aForgottenPasswordIsSetAgainAfterTheTextedCode() {
        val member = host.memberHome()
        user.tapPayTab(member)
        val auth = host.next(member, PaymentPasswordAuthActivity::class.java)
        auth.findViewById<View>(R.id.btnForgetPassword)!!.performClick()
        // Confirming this dialog sends the first texted code.
        host.clickInDialog("確定")
        // The count-down's clock, moved on by the test.
        val clock = TestScheduler()
        // The test clock is installed before the code page opens, so the count-down's timing runs
        // on it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val otp = host.next(auth, PaymentForgetPasswordOtpValidationActivity::class.java)
            val firstCode = host.backend.latestSmsCode("0912345678")
            val countDown = otp.findViewById<TextView>(R.id.tvCountDownTimeLeft)!!
            // triggerActions runs what is due at the clock's current time, and it is repeated in
            // the wait until the count-down reads 4:59.
            host.awaitOnMain { clock.triggerActions(); countDown.text.toString() == "4:59 後可重新發送" }
            assertEquals("驗證碼已發送至 0912***678", otp.findViewById<TextView>(R.id.tvHint)!!.text.toString())
            assertEquals("4:59 後可重新發送", countDown.text.toString())
            val resend = otp.findViewById<View>(R.id.btnResendValidationOtp)!!
            assertFalse(resend.isEnabled)
            // Moving the clock 300 seconds, the whole five minutes, enables resend.
            clock.advanceTimeBy(300, TimeUnit.SECONDS)
            host.awaitOnMain { resend.isEnabled }
            resend.performClick()
            host.awaitOnMain { clock.triggerActions(); countDown.text.toString() == "4:59 後可重新發送" }
            // Resending texts a code different from the first.
            assertTrue(host.backend.latestSmsCode("0912345678") != firstCode)
            assertEquals("4:59 後可重新發送", countDown.text.toString())

            val code = otp.findViewById<EditText>(R.id.etValidationOtp)!!
            // Once a newer code is sent, the first one is refused.
            type(code, firstCode)
            otp.findViewById<View>(R.id.btnConfirm)!!.performClick()
            assertTrue(host.dialogShows("您的驗證碼輸入錯誤，請重新再試。"))
            host.clickInDialog("確定")
            type(code, host.backend.latestSmsCode("0912345678"))
            otp.findViewById<View>(R.id.btnConfirm)!!.performClick()
            val reset = host.next(otp, PaymentForgetPasswordResetActivity::class.java)
            type(reset.findViewById(R.id.passwordInputInterceptorView)!!, "864200864200")
            reset.findViewById<View>(R.id.btnConfirm)!!.performClick()
            assertTrue(host.dialogShows("您的支付密碼已重新設定。"))
            assertEquals(StandInBackend.sha256("864200"), storedPassword("0912345678"))
        } finally {
            // Removes the handler so RxJava's computation scheduler is back to its default.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }
}
