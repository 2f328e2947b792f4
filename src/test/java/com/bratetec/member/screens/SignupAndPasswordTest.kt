/*
 * Walks sign-up and the forgotten-password flow from the log-in screen against the Host's stub
 * backend, and checks each screen's own field rules on screens built directly. The flow tests
 * follow each started screen with host.next. They read the SMS code the backend sent with
 * latestSmsCode and wait on dialogs or isFinishing, because requests answer asynchronously. Resend
 * limits are held by two countdown singletons, which are cleared before each test.
 */
package com.bratetec.member.screens

import com.bratetec.member.NaSignupDoneActivity
import com.bratetec.member.NaSignupFormActivity
import com.bratetec.member.NaSignupPhoneActivity
import com.bratetec.member.ui.layout.NaSignupFormLayout
import com.bratetec.member.ui.layout.NaSignupPhoneLayout
import com.bratetec.member.utils.CountdownTimer
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.NaPasswordForgetActivity
import com.bratetec.member.NaPasswordVerifyCodeActivity
import com.bratetec.member.NaResetPasswordActivity
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.ui.layout.NaLoginLayout
import com.bratetec.member.ui.layout.NaPasswordForgetLayout
import com.bratetec.member.ui.layout.NaPasswordVerifyCodeLayout
import com.bratetec.member.ui.layout.NaResetPasswordLayout
import com.bratetec.member.utils.PasswordResetCountdownTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.launcher.Host

/** Sign-up and forgotten password, from the log-in screen. */
@RunWith(RobolectricTestRunner::class)
class SignupAndPasswordTest {

    /**
     * A new Host for each test method, as JUnit 4 makes a new instance per test.
     */
    @get:Rule
    val host = Host()

    @Before
    fun noCountdownLeft() {
        // Both countdowns are process-wide singletons, so seconds left from an earlier test would
        // make a code request show the five-minute resend refusal.
        CountdownTimer.getInstance().setRemainSecond(0)
        PasswordResetCountdownTimer.getInstance().setRemainSecond(0)
    }

    @Test
    fun signsUpWithPhoneCodeAndForm() {
        // start() waits until the log-in screen either finishes or shows the join text, so the
        // click below finds it.
        val login = host.start()
        // Taps the view or composable showing the join text, then idles the main looper so the
        // started screen is recorded.
        host.click(login, "加入會員")
        val phone = host.next(login, NaSignupPhoneActivity::class.java)
        val phoneLayout = phone.view<NaSignupPhoneLayout>()
        phoneLayout.phoneEdit.setText("0933555777")
        phoneLayout.getRegCodeButton.performClick()
        host.awaitOnMain { dialogText().contains("已送出驗證碼簡訊") }
        // The dialog text is passed as the assertion message so a failure shows what the dialog
        // said.
        assertTrue(dialogText(), dialogText().contains("已送出驗證碼簡訊"))
        // A second request while the countdown runs is refused at once with the five-minute
        // dialog, and the phone field stays locked after the first send.
        phoneLayout.getRegCodeButton.performClick()
        assertTrue(dialogText().contains("5分鐘內不能重複發送簡訊"))
        assertFalse(phoneLayout.phoneEdit.isEnabled)
        // The code the backend sent to this number is the only one the next step accepts.
        phoneLayout.inputRegCodeEdit.setText(host.backend.latestSmsCode("0933555777"))
        phoneLayout.nextButton.performClick()
        host.awaitOnMain { phone.isFinishing }
        val form = host.next(phone, NaSignupFormActivity::class.java)
        val formLayout = form.view<NaSignupFormLayout>()
        formLayout.idNoEdit.setText("C123456788")
        formLayout.nameEdit.setText("林小華")
        // The birthday is written straight into its text view rather than picked from a date
        // dialog.
        formLayout.birthdayText.text = "1990/01/02"
        formLayout.passwordEdit.setText("Newbie@2024")
        formLayout.passwordEdit2.setText("Newbie@2024")
        formLayout.signupButton.performClick()
        host.awaitOnMain { form.isFinishing }
        // dialogText() returns the empty string when no dialog is showing, so a successful sign-up
        // leaves no dialog open.
        assertEquals("", dialogText())
        host.next(form, NaSignupDoneActivity::class.java)
        // The new member is looked up on the backend by phone to show the form's data was stored.
        assertEquals("林小華", host.backend.memberByPhone("0933555777")["Name"].asString)
    }

    @Test
    fun resetsAForgottenPasswordAndLogsInWithIt() {
        val login = host.start()
        host.click(login, "忘記密碼")
        val forget = host.next(login, NaPasswordForgetActivity::class.java)
        forget.view<NaPasswordForgetLayout>().run {
            accountEdit.setText("0922333444")
            // The ID number is entered with a lower-case first letter, and the step still moves
            // on.
            idNoEdit.setText("b223456780")
            nextButton.performClick()
        }
        host.awaitOnMain { forget.isFinishing }
        val verify = host.next(forget, NaPasswordVerifyCodeActivity::class.java)
        verify.view<NaPasswordVerifyCodeLayout>().run {
            // The forget step has already sent a code, so asking again at once is refused with the
            // five-minute dialog.
            recallText.performClick()
            assertTrue(dialogText().contains("5分鐘內不能重複發送驗證碼"))
            inputRegCodeEdit.setText(host.backend.latestSmsCode("0922333444"))
            nextButton.performClick()
        }
        host.awaitOnMain { verify.isFinishing }
        val reset = host.next(verify, NaResetPasswordActivity::class.java)
        reset.view<NaResetPasswordLayout>().run {
            passwordEdit.setText("Renewed@2025")
            passwordEdit2.setText("Renewed@2025")
            nextButton.performClick()
        }
        // After the reset, the success dialog must be confirmed before the reset screen starts
        // log-in again.
        host.awaitOnMain { dialogText().contains("修改成功") }
        host.clickInDialog("確定")
        val again = host.next(reset, NaLoginActivity::class.java)
        // Waits until the new log-in screen shows its form before typing into it.
        host.awaitOnMain { again.texts().contains("加入會員") }
        again.view<NaLoginLayout>().run {
            accountEdit.setText("0922333444")
            passwordEdit.setText("Renewed@2025")
            loginButton.performClick()
        }
        host.awaitOnMain { again.isFinishing }
        // A log-in with the new password finishes the screen and starts member home, read from the
        // recorded intent's component.
        assertEquals(NaMemberActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSignupScreensCheckTheirFields() {
        // Built directly, without host.launch, so this screen is not added to the host's
        // controllers.
        val phone = Robolectric.buildActivity(NaSignupPhoneActivity::class.java).setup().get()
        phone.view<NaSignupPhoneLayout>().run {
            // A number starting with 08 is refused with the format dialog before any code is
            // requested.
            phoneEdit.setText("0812345678")
            getRegCodeButton.performClick()
            assertTrue(dialogText().contains("請填入正確格式手機號碼"))
            phoneEdit.setText("0933555777")
            // A code the backend did not send for this number.
            inputRegCodeEdit.setText("000000")
            nextButton.performClick()
        }
        // nextDialogText dismisses the dialog on top and waits for the next one, which is the code
        // error here; the screen stays open.
        val error = host.nextDialogText()
        assertFalse(phone.isFinishing)
        assertTrue(error, error.contains("驗證碼"))

        // createIntent supplies the phone and code the form would get from the phone step, so the
        // form opens without going through that step.
        val intent = NaSignupFormActivity.createIntent(phone, "0933555777", "000000", "")
        val form = Robolectric.buildActivity(NaSignupFormActivity::class.java, intent).setup().get()
        form.view<NaSignupFormLayout>().run {
            idNoEdit.setText("C123456788")
            nameEdit.setText("林小華")
            birthdayText.text = "1990/01/02"
            passwordEdit.setText("Newbie@2024")
            // The two passwords differ by one character and get the mismatch dialog.
            passwordEdit2.setText("Newbie@2025")
            signupButton.performClick()
            assertTrue(dialogText().contains("密碼不相同"))
            // Equal but six lower-case characters, so the 8-12 alphanumeric rule is shown.
            passwordEdit.setText("newbie")
            passwordEdit2.setText("newbie")
            signupButton.performClick()
            assertTrue(dialogText().contains("請輸入8-12碼英數字"))
        }
    }

    @Test
    fun theResetScreenHoldsToItsPasswordRules() {
        // The reset screen gets its ID, phone and token from the intent, as the code step would
        // pass them.
        val intent = NaResetPasswordActivity.createIntent(RuntimeEnvironment.getApplication(), "B223456780", "0922333444", "token")
        val reset = Robolectric.buildActivity(NaResetPasswordActivity::class.java, intent).setup().get()
        reset.view<NaResetPasswordLayout>().run {
            // Both entries match and include a symbol, but are seven characters, so the length
            // dialog shows.
            passwordEdit.setText("Short@1")
            passwordEdit2.setText("Short@1")
            nextButton.performClick()
            assertTrue(dialogText().contains("密碼長度不符"))
            // These two also differ and are six characters, yet the dialog names the format.
            passwordEdit.setText("short1")
            passwordEdit2.setText("short2")
            nextButton.performClick()
            assertTrue(dialogText().contains("密碼格式錯誤"))
        }
    }

    @Test
    fun aWrongCodeKeepsTheForgottenPasswordOnItsCodeStep() {
        // The verify screen is built directly for the default account's phone and ID after logging
        // in.
        host.logIn()
        val intent = NaPasswordVerifyCodeActivity.createIntent(RuntimeEnvironment.getApplication(), "0912345678", "A123456789", "N")
        val verify = Robolectric.buildActivity(NaPasswordVerifyCodeActivity::class.java, intent).setup().get()
        verify.view<NaPasswordVerifyCodeLayout>().run {
            inputRegCodeEdit.setText("000000")
            nextButton.performClick()
        }
        // The code error comes back asynchronously, so the test waits for any dialog and then
        // checks that the screen stays open.
        host.awaitOnMain { dialogText().isNotEmpty() }
        assertFalse(verify.isFinishing)
        assertTrue(dialogText(), dialogText().contains("驗證碼"))
    }
}
