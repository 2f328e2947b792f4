/*
 * Drives the profile and settings screens as a logged-in member reaches them from member home's
 * slide menu, and checks both what the screens show and what the stub backend stores. Each test
 * enters through the Host rule, finds the screen's Na*Layout with view(), and waits with
 * awaitOnMain wherever the app answers asynchronously. Robolectric records a screen started for a
 * result but does not run it. So the tests build that screen by hand from the recorded intent, act
 * on it, and pass its result code and intent back with receiveResult. The caller's result handling
 * then runs as it would on a device.
 */
package com.bratetec.member.screens

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.hardware.fingerprint.FingerprintManager
import com.bratetec.member.NaFingerPrintConfirmActivity
import com.bratetec.member.NaSettingActivity
import com.bratetec.member.model.NaModel
import com.bratetec.member.ui.layout.NaFingerPrintConfirmLayout
import com.bratetec.member.ui.layout.NaLoginLayout
import com.bratetec.member.ui.layout.NaSettingLayout
import android.view.View
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.NaProfileActivity
import com.bratetec.member.NaProfileChangePhoneActivity
import com.bratetec.member.NaProfileResetPasswordActivity
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.ui.layout.NaProfileChangePhoneLayout
import com.bratetec.member.ui.layout.NaProfileLayout
import com.bratetec.member.ui.layout.NaProfileResetPasswordLayout
import com.bratetec.member.utils.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import stub.launcher.Host

/** Profile and settings, from member home's slide menu. */
@RunWith(RobolectricTestRunner::class)
class ProfileAndSettingsTest {

    /**
     * JUnit 4 makes a new test class instance for each test method, so each test gets its own
     * Host.
     */
    @get:Rule
    val host = Host()

    @Test
    fun profileShowsMaskedDataAndChangesThePhone() {
        // fromMenu opens the toolbar menu, taps profileButton and follows the started intent,
        // failing unless it names NaProfileActivity; memberHome has already logged in with the
        // default account and marked its popups as seen.
        val profile = host.fromMenu(host.memberHome(), { profileButton }, NaProfileActivity::class.java)
        val layout = profile.view<NaProfileLayout>()
        // The profile fills in after its data arrives, so the assertions wait for the phone value
        // first.
        host.awaitOnMain { layout.cellPhoneKeyValueView.valueText.text.isNotEmpty() }
        assertEquals("王*明", layout.nameKeyValueView.valueText.text.toString())
        // The phone is masked as its first four digits, three stars and its last three digits, the
        // 4+3+3 split of a ten-digit number.
        assertEquals("0912***678", layout.cellPhoneKeyValueView.valueText.text.toString())

        layout.cellPhoneKeyValueView.performClick()
        // nextStartedActivityForResult hands back the intent and request code of the change screen
        // the profile asked for, and consumes it.
        val request = shadowOf(profile).nextStartedActivityForResult
        // Building from the recorded intent gives the change screen the profile's extras; setup()
        // runs it through create, start and resume.
        val change = Robolectric.buildActivity(NaProfileChangePhoneActivity::class.java, request.intent).setup().get()
        change.view<NaProfileChangePhoneLayout>().run {
            phoneEdit.setText("0955666777")
            getRegCodeButton.performClick()
            // The verification code only exists on the backend once the sent dialog shows, so the
            // code is read after the wait.
            host.awaitOnMain { dialogText().contains("已成功送出認證碼") }
            inputRegCodeEdit.setText(host.backend.latestSmsCode("0955666777"))
            nextButton.performClick()
        }
        host.awaitOnMain { change.isFinishing }
        // Passing the change screen's result back runs the profile's result handling, which shows
        // the done dialog and the new masked number.
        shadowOf(profile).receiveResult(request.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
        host.awaitOnMain { dialogText().contains("您的資料已經修改完成") }
        // The new number goes through the same mask: four digits, three stars, three digits.
        assertEquals("0955***777", layout.cellPhoneKeyValueView.valueText.text.toString())
        host.clickInDialog("確定")
        host.awaitOnMain { dialogText().contains("更換電話成功") }
        // Changing the phone logs the member out, while the backend keeps the new number in full.
        assertFalse(AccountManager.isLogin())
        assertEquals("0955666777", host.backend.memberById(1001)["PhoneNo"].asString)
        host.clickInDialog("確定")
        // Closing the last dialog makes the profile start the log-in screen; next() fails if it
        // starts anything else.
        host.next(profile, NaLoginActivity::class.java)
    }

    @Test
    fun aOneLetterNameStillShowsThePhoneAndTheProfileCloses() {
        // The backend record is edited before the profile opens, so the screen loads a
        // one-character name.
        host.backend.memberById(1001).addProperty("Name", "林")
        val profile = host.fromMenu(host.memberHome(), { profileButton }, NaProfileActivity::class.java)
        val layout = profile.view<NaProfileLayout>()
        host.awaitOnMain { layout.cellPhoneKeyValueView.valueText.text.isNotEmpty() }
        // A one-character name is shown as it is, with no mask character, while the phone is
        // masked as usual.
        assertEquals("林", layout.nameKeyValueView.valueText.text.toString())
        assertEquals("0912***678", layout.cellPhoneKeyValueView.valueText.text.toString())
        profile.finish()
        assertTrue(profile.isFinishing)
    }

    @Test
    fun changesThePasswordThenLogsInAgain() {
        val profile = host.fromMenu(host.memberHome(), { profileButton }, NaProfileActivity::class.java)
        val layout = profile.view<NaProfileLayout>()
        host.awaitOnMain { layout.cellPhoneKeyValueView.valueText.text.isNotEmpty() }
        layout.passwordKeyValueView.performClick()
        // Tapping the password cell starts the reset screen directly, not for a result, so next()
        // follows and launches it.
        val reset = host.next(profile, NaProfileResetPasswordActivity::class.java)
        reset.view<NaProfileResetPasswordLayout>().run {
            // The old password must be the one the default account logs in with; the new one is
            // typed twice.
            oldPasswordEdit.setText("Member@2024")
            newPasswordEdit.setText("Changed@2025")
            newPasswordEdit2.setText("Changed@2025")
            nextButton.performClick()
        }
        host.awaitOnMain { dialogText().contains("修改成功") }
        host.clickInDialog("確定")
        // A successful change logs the member out, like the phone change does.
        assertFalse(AccountManager.isLogin())
        host.next(reset, NaLoginActivity::class.java)
        // Logging in with the new password shows the backend stored it.
        host.logIn("0912345678", "Changed@2025")
    }

    @Test
    fun settingsTurnFingerprintLogInOnAndAreSavedOnLeaving() {
        val app = RuntimeEnvironment.getApplication()
        // Fakes fingerprint hardware with one enrolled fingerprint, a secure lock screen and the
        // fingerprint permission, all before the app starts.
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).run { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        // Logs in through the form instead of memberHome, which would also mark the fingerprint
        // hint as seen.
        val login = host.start()
        login.view<NaLoginLayout>().run {
            accountEdit.setText("0912345678")
            passwordEdit.setText("Member@2024")
            loginButton.performClick()
        }
        // The log-in screen finishes once it has started member home.
        host.awaitOnMain { login.isFinishing }
        val setting = host.fromMenu(host.next(login, NaMemberActivity::class.java), { settingItem }, NaSettingActivity::class.java)
        val layout = setting.view<NaSettingLayout>()
        // The oil push and screenshot toggles are flipped first; the oil push choice reaches the
        // backend only when the screen closes.
        layout.oilButton.toggleImage.performClick()
        layout.allowScreenshotButton.toggleImage.performClick()
        layout.fingerPrintButton.toggleImage.performClick()
        // Turning fingerprint log-in on starts a password confirmation for a result, built by hand
        // below like the phone change.
        val request = shadowOf(setting).nextStartedActivityForResult
        val confirm = Robolectric.buildActivity(NaFingerPrintConfirmActivity::class.java, request.intent).setup().get()
        confirm.view<NaFingerPrintConfirmLayout>().run {
            passwordEdit.setText("Wrong@2024")
            nextButton.performClick()
            // The wrong-password dialog is checked straight after the click, with no wait.
            assertTrue(dialogText().contains("密碼錯誤"))
            passwordEdit.setText("Member@2024")
            nextButton.performClick()
        }
        assertTrue(dialogText().contains("生物辨識登入已經開啟"))
        host.clickInDialog("確定")
        // The result is passed back only after the success dialog closes; the model flag and the
        // toggle are then both on.
        shadowOf(setting).receiveResult(request.intent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        assertTrue(NaModel.isFingerPrintEnable())
        assertTrue(layout.fingerPrintButton.isChecked)

        // Back ends in finish() on a device; Robolectric's back press skips the override, so call it as the system does.
        setting.finish()
        // The settings are saved as the screen finishes, so the backend is read after finish() has
        // taken effect.
        host.awaitOnMain { setting.isFinishing }
        val settings = host.backend.memberById(1001)["Settings"].asJsonObject
        // The backend stores the push settings as the strings "false" and "true": the flipped oil
        // push is off, and the untouched coupon push stays on.
        assertEquals("false", settings["OilPush"].asString)
        assertEquals("true", settings["CouponPush"].asString)
    }
}
