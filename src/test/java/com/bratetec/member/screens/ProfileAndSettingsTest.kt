package com.bratetec.member.screens

import android.app.Activity
import android.content.Intent
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.NaProfileActivity
import com.bratetec.member.NaProfileChangePhoneActivity
import com.bratetec.member.NaProfileResetPasswordActivity
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.ui.layout.NaProfileChangePhoneLayout
import com.bratetec.member.ui.layout.NaProfileLayout
import com.bratetec.member.ui.layout.NaProfileResetPasswordLayout
import com.bratetec.member.ui.slide.SlideMenuView
import com.bratetec.member.ui.view.Toolbar
import com.bratetec.member.utils.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.launcher.Host

/** J6 profile and J7 settings, from member home's slide menu. */
@RunWith(RobolectricTestRunner::class)
class ProfileAndSettingsTest {

    @get:Rule
    val host = Host()

    private fun memberHome(): NaMemberActivity {
        host.logIn()
        return host.start().next(NaMemberActivity::class.java)
    }

    private fun <T : Activity> NaMemberActivity.fromMenu(item: SlideMenuView.() -> android.view.View, type: Class<T>): T {
        view<Toolbar>().menuButton.performClick()
        view<SlideMenuView>().item().performClick()
        return next(type)
    }

    @Test
    fun profileShowsMaskedDataAndChangesThePhone() {
        val profile = memberHome().fromMenu({ profileButton }, NaProfileActivity::class.java)
        val layout = profile.view<NaProfileLayout>()
        host.awaitOnMain { layout.cellPhoneKeyValueView.valueText.text.isNotEmpty() }
        assertEquals("王*明", layout.nameKeyValueView.valueText.text.toString())
        assertEquals("0912***678", layout.cellPhoneKeyValueView.valueText.text.toString())

        layout.cellPhoneKeyValueView.performClick()
        val request = shadowOf(profile).nextStartedActivityForResult
        val change = org.robolectric.Robolectric.buildActivity(NaProfileChangePhoneActivity::class.java, request.intent).setup().get()
        change.view<NaProfileChangePhoneLayout>().run {
            phoneEdit.setText("0955666777")
            getRegCodeButton.performClick()
            host.awaitOnMain { dialogText().contains("已成功送出認證碼") }
            inputRegCodeEdit.setText(host.backend.latestSmsCode("0955666777"))
            nextButton.performClick()
        }
        host.awaitOnMain { change.isFinishing }
        shadowOf(profile).receiveResult(request.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
        host.awaitOnMain { dialogText().contains("您的資料已經修改完成") }
        assertEquals("0955***777", layout.cellPhoneKeyValueView.valueText.text.toString())
        dialogClick("確定")
        host.awaitOnMain { dialogText().contains("更換電話成功") }
        assertFalse(AccountManager.isLogin())
        assertEquals("0955666777", host.backend.memberById(1001)["PhoneNo"].asString)
        dialogClick("確定")
        profile.next(NaLoginActivity::class.java)
    }

    @Test
    fun changesThePasswordThenLogsInAgain() {
        val profile = memberHome().fromMenu({ profileButton }, NaProfileActivity::class.java)
        val layout = profile.view<NaProfileLayout>()
        host.awaitOnMain { layout.cellPhoneKeyValueView.valueText.text.isNotEmpty() }
        layout.passwordKeyValueView.performClick()
        val reset = profile.next(NaProfileResetPasswordActivity::class.java)
        reset.view<NaProfileResetPasswordLayout>().run {
            oldPasswordEdit.setText("Member@2024")
            newPasswordEdit.setText("Changed@2025")
            newPasswordEdit2.setText("Changed@2025")
            nextButton.performClick()
        }
        host.awaitOnMain { dialogText().contains("修改成功") }
        dialogClick("確定")
        assertFalse(AccountManager.isLogin())
        reset.next(NaLoginActivity::class.java)
        host.logIn("0912345678", "Changed@2025")
    }
}
