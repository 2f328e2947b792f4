/*
 * Tests binding payment cards. The co-brand card is rebound from payment settings after the
 * payment password, through the card gateway's web page. The gateway's refusals are checked, and
 * so are adding, setting the default and deleting on the other card's card list. settings opens
 * payment settings for the chosen card, and coBrandSetup reaches the co-brand card's data page.
 * verifyOnGateway fills in the gateway form in a shadowed WebView, then hands the gateway's result
 * back to the data page. Tests then check the dialog shown and the member's CreditCards array in
 * the backend.
 */
package com.bratetec.member.feature.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.bratetec.member.domain.model.MemberFeaturedButton
import com.bratetec.member.feature.payment.credit_card.PaymentCreditCardListActivity
import com.bratetec.member.feature.payment.settings.PaymentSettingActivity
import com.bratetec.member.ui.dialog.BindCardSuccessDialog
import com.bratetec.member.screens.click
import com.bratetec.member.screens.clickInDialog
import com.bratetec.member.screens.composeTexts
import com.bratetec.member.screens.dialog
import com.bratetec.member.screens.dialogShows
import com.bratetec.member.screens.idle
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import stub.launcher.PageWebView
import stub.launcher.Host
import tw.com.bratetec.member.R

@RunWith(RobolectricTestRunner::class)
class CardBindingTest {
    /**
     * JUnit makes a new Host for each test, one per instance of the class.
     */
    @get:Rule
    val host = Host()
    /**
     * Built on the same host, so its taps, waits and result hand-offs act on this test's
     * activities.
     */
    private val user = PaymentJourney(host)

    /**
     * The member's stored cards of one CardType; binding the co-brand card writes L entries, and
     * the 大利卡 card list writes D entries.
     */
    private fun creditCards(type: String) = host.backend.memberByPhone("0912345678").getAsJsonArray("CreditCards")
        .map { it.asJsonObject }.filter { it["CardType"].asString == type }

    /** The payment settings from member home, showing the [card] the member chose there. */
    private fun settings(card: String = "聯名卡"): PaymentSettingActivity {
        val member = host.memberHome()
        // For 大利卡 the home screen's card is switched, and the main looper idled, before the center
        // button is tapped.
        if (card == "大利卡") {
            member.findViewById<View>(R.id.btnSwitchCard)!!.performClick()
            idle()
        }
        user.tapCenterButton(member, MemberFeaturedButton.PAYMENT_CONFIG)
        return host.next(member, PaymentSettingActivity::class.java)
    }

    /** The co-brand card's data page, reached by re-binding from the payment settings. */
    private fun coBrandSetup(): PaymentCardSetupActivity {
        val settings = settings()
        host.click(settings, "編輯")
        // Rebinding from the edit dialog asks for the payment password before the data page opens.
        host.dialog().findViewById<View>(R.id.btnResetPaymentConfig)!!.performClick()
        return host.next(user.authenticate(settings), PaymentCardSetupActivity::class.java)
    }

    /** Confirms the data page, then types the card on the gateway's page; the page's result comes back to [setup]. */
    private fun verifyOnGateway(setup: Activity, cardNo: String, expiry: String = "1230") {
        host.click(setup, "確定")
        val gateway = host.next(setup, Payment3DSecureAuthWebViewActivity::class.java)
        // The WebView's PageWebView shadow gives access to the page's elements and lets the test
        // submit its form.
        val page = Shadow.extract<PageWebView>(gateway.findViewById<WebView>(R.id.webView))
        // The form is submitted only once the card number field exists on the page.
        host.awaitOnMain { page.elementText("creditCardNo") != null }
        page.submitForm(mapOf("creditCardNo" to cardNo, "creditCardExpiryDate" to expiry))
        // The gateway's result is handed back only after it finishes.
        host.awaitOnMain { gateway.isFinishing }
        user.returnResult(setup, gateway)
    }

    @Test
    fun bindsTheCoBrandCardThroughTheGatewayThenGoesToPay() {
        val setup = coBrandSetup()
        // The masked id and phone and the co-brand card number show once the member's data has
        // loaded.
        val expected = listOf("A123***789", "0912***678", "6830 0371 0000 1001")
        host.awaitOnMain { setup.window.decorView.composeTexts().containsAll(expected) } // the member's data loads after the page shows
        assertTrue(setup.window.decorView.composeTexts().containsAll(expected))
        verifyOnGateway(setup, "4311960000005679")
        assertTrue(host.dialog() is BindCardSuccessDialog)
        // The stored id keeps the first six and last four digits: 4311960000005679 becomes
        // 431196******5679. It is the only L card left, so a rebind replaces the previous one.
        assertEquals(listOf("431196******5679"), creditCards("L").map { it["Id"].asString })
        host.dialog().findViewById<View>(R.id.dialogPositiveButton)!!.performClick()
        // The success dialog's positive button goes on to the payment QR page.
        host.next(setup, PaymentQRCodeActivity::class.java)
    }

    @Test
    fun aNormalCardBoundOnAnotherDeviceDoesNotWarnTheCoBrandCard() {
        // Marks the first D card as bound on another device. The co-brand page must still not show
        // the other-device warning.
        creditCards("D")[0].addProperty("DeviceId", "another-device")
        val setup = coBrandSetup()
        host.awaitOnMain { setup.window.decorView.composeTexts().contains("6830 0371 0000 1001") }
        // Settling first means a warning that arrived late would still be among the shown dialogs.
        host.settle()
        assertFalse(shownDialogs().any { "您已於其他裝置綁定大利PAY" in it.text() })
    }

    @Test
    fun theGatewaysRefusalsShowTheirMessages() {
        val setup = coBrandSetup()
        // The first number is refused with code 37. The second, with expiry 0120, is refused with
        // code 05.
        verifyOnGateway(setup, "4311950000001232")
        assertTrue(host.dialogShows("該銀行串接服務維護中，建議改用其他銀行信用卡(37)"))
        host.clickInDialog("確定")
        verifyOnGateway(setup, "4311960000005679", expiry = "0120")
        assertTrue(host.dialogShows("「行動裝置綁定信用卡身分驗證」綁卡失敗(05)"))
        // The L list still holds only 431196******5678, the card stored before, so neither refusal
        // replaced it.
        assertEquals(listOf("431196******5678"), creditCards("L").map { it["Id"].asString })
    }

    @Test
    fun theCardListAddsSetsTheDefaultAndDeletes() {
        val settings = settings("大利卡")
        host.click(settings, "卡片管理")
        // Card management also asks for the payment password first.
        val list = host.next(user.authenticate(settings), PaymentCreditCardListActivity::class.java)
        user.tapEmptyCardSlot(list)
        val setup = host.next(list, PaymentCardSetupActivity::class.java)
        verifyOnGateway(setup, "4311960000005679")
        // A co-brand number typed on the 大利卡 card list is refused with code 36.
        assertTrue(host.dialogShows("大利卡綁定不支援聯名卡信用卡號輸入，請改由聯名卡首頁設定(36)"))
        host.clickInDialog("確定")
        verifyOnGateway(setup, "5405200000008884")
        // The success dialog's negative button goes back to the card list. Its intent must carry
        // FLAG_ACTIVITY_CLEAR_TOP, tested with a bitwise and.
        host.dialog().findViewById<View>(R.id.dialogNegativeButton)!!.performClick()
        val started = shadowOf(setup).peekNextStartedActivity()
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val again = host.next(setup, PaymentCreditCardListActivity::class.java)
        // The card already stored comes first and the new 540520 card second.
        assertEquals(listOf("431195******1234", "540520******8884"), creditCards("D").map { it["Id"].asString })

        host.click(again, "設定為預設")
        // The wait ends on the second card's flag. The first card then reads false, so only the
        // new card is the default.
        host.awaitOnMain { creditCards("D")[1]["IsDefault"].asBoolean }
        assertEquals(listOf(false, true), creditCards("D").map { it["IsDefault"].asBoolean })
        host.click(again, "delete", 0)
        host.clickInDialog("確定刪除")
        // One D card is left after the confirmed delete.
        host.awaitOnMain { creditCards("D").size == 1 }
        assertTrue(host.dialogShows("已刪除付款卡片設定。"))
    }
}
