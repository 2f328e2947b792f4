/*
 * Tests the payment settings hub and parking auto-charge, which are reached from member home's
 * centre buttons, using the credit cards held on the backend's record for member 0912345678. Where
 * a started screen has to be driven through its lifecycle (a new intent, a recreation), the test
 * builds it with Robolectric.buildActivity from the intent member home or the password screen
 * started. Otherwise it takes the next screen with host.next. user.authenticate passes the payment
 * password and yields the activity from which the next screen starts.
 */
package com.bratetec.member.feature.payment

import com.bratetec.member.domain.model.MemberFeaturedButton
import com.bratetec.member.feature.payment.credit_card.PaymentCreditCardListActivity
import com.bratetec.member.feature.payment.settings.PaymentSettingActivity
import android.content.Intent
import com.bratetec.member.feature.payment.password.PaymentPasswordSetupActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import com.bratetec.member.screens.click
import com.bratetec.member.screens.clickInDialog
import com.bratetec.member.screens.composeTexts
import com.bratetec.member.screens.dialog
import com.bratetec.member.screens.dialogShows
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.settle
import com.bratetec.member.screens.shownDialogs
import com.bratetec.member.screens.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.launcher.Host
import tw.com.bratetec.member.R

@RunWith(RobolectricTestRunner::class)
class PaymentSettingsTest {
    @get:Rule
    val host = Host()
    private val user = PaymentJourney(host)

    /**
     * Lists each credit card's CardType in the backend's order. The delete test expects only "D"
     * to remain.
     */
    private fun creditCards() = host.backend.memberByPhone("0912345678").getAsJsonArray("CreditCards").map { it.asJsonObject["CardType"].asString }

    @Test
    fun hubShowsTheCoBrandCardRoutesTheTilesAndDeletesTheCard() {
        val member = host.memberHome()
        user.tapCenterButton(member, MemberFeaturedButton.PAYMENT_CONFIG)
        // The controller keeps hold of the settings activity, so a later intent can be delivered
        // to it with newIntent.
        val controller = Robolectric.buildActivity(PaymentSettingActivity::class.java, shadowOf(member).nextStartedActivity).setup()
        val settings = controller.get()
        // composeTexts returns the hub's texts in order, with the card number masked.
        val hub = listOf("4311 96** **** 5678", "編輯", "支付密碼", "交易明細", "設定停車\n自動扣款")
        host.awaitOnMain { settings.window.decorView.composeTexts() == hub }
        assertEquals(hub, settings.window.decorView.composeTexts())

        host.click(settings, "支付密碼")
        // The password tile asks for the payment password before it opens
        // PaymentAuthSettingActivity.
        host.next(user.authenticate(settings), PaymentAuthSettingActivity::class.java)

        host.click(settings, "編輯")
        host.dialog().findViewById<android.view.View>(R.id.btnDeleteConfig)!!.performClick()
        val auth = user.authenticate(settings)
        // The password screen's next intent goes to the settings screen as a new intent, which
        // then asks for the delete to be confirmed.
        controller.newIntent(shadowOf(auth).nextStartedActivity)
        host.clickInDialog("確定刪除")
        host.awaitOnMain { creditCards() == listOf("D") }
        assertEquals(listOf("D"), creditCards())
        assertTrue(host.dialogShows("已刪除付款卡片設定。"))
    }

    @Test
    fun theAnsweredDeleteWarningIsNotAskedAgainWhenTheScreenIsRecreated() {
        val member = host.memberHome()
        user.tapCenterButton(member, MemberFeaturedButton.PAYMENT_CONFIG)
        val settings = host.next(member, PaymentSettingActivity::class.java)
        host.click(settings, "編輯")
        host.dialog().findViewById<android.view.View>(R.id.btnDeleteConfig)!!.performClick()
        val auth = user.authenticate(settings)
        // The settings screen is built here from the intent the password screen starts, so it can
        // be recreated below.
        val controller = Robolectric.buildActivity(PaymentSettingActivity::class.java, shadowOf(auth).nextStartedActivity).setup()
        host.clickInDialog("取消")
        // Once the warning has been cancelled, recreating the screen must not ask the delete
        // question again.
        controller.recreate()
        host.settle()
        assertFalse(shownDialogs().any { "確定要刪除此張付款卡片？" in it.text() })
    }

    @Test
    fun parkingAutoChargeOpensThePartnerPageWithAOneTimeToken() {
        val member = host.memberHome()
        user.tapCenterButton(member, MemberFeaturedButton.PARKING_AUTO_CHARGE)
        var browser: Intent? = null
        // The browser intent only appears after an asynchronous step, so the test polls until one
        // has been started.
        host.awaitOnMain { browser = shadowOf(member).nextStartedActivity; browser != null }
        assertEquals(Intent.ACTION_VIEW, browser!!.action)
        assertTrue(browser!!.dataString!!.startsWith("https://autocharge-client.example?OneTimeToken="))
        // The browser's part: it opens the page, where the partner sets up the charge on the default card.
        val page = OkHttpClient().newCall(Request.Builder().url(browser!!.dataString!!).build()).execute().use { it.body!!.string() }
        assertTrue(page.contains("已完成停車自動扣款設定"))
        // Loading the partner page is what records ParkingAutoCharge on the member.
        assertTrue(host.backend.memberByPhone("0912345678").has("ParkingAutoCharge"))
    }

    @Test
    fun parkingAutoChargeAsksForThePasswordThenTheCardFirst() {
        // A member with no payment password gets the password-setup prompt before anything else.
        val newcomer = host.memberHome("0922333444", "Member@2025")
        user.tapCenterButton(newcomer, MemberFeaturedButton.PARKING_AUTO_CHARGE)
        assertTrue(host.dialogShows("您尚未設定支付密碼，請先完成設定。"))
        host.clickInDialog("前往設定")
        host.next(newcomer, PaymentPasswordSetupActivity::class.java)

        // Removing the member's second credit card makes the app report the card setup as
        // unfinished.
        host.backend.memberByPhone("0912345678").getAsJsonArray("CreditCards").remove(1)
        val member = host.memberHome()
        user.tapCenterButton(member, MemberFeaturedButton.PARKING_AUTO_CHARGE)
        assertTrue(host.dialogShows("您尚未完成付款卡片設定，請先前往設定後才可使用停車自動扣款服務"))
        host.clickInDialog("綁聯名卡")
        host.next(user.authenticate(member), PaymentCardSetupActivity::class.java)
    }
}
