/*
 * Robolectric tests that start the launcher activity with a logged-in account and check member
 * home against the backend data held by the Host rule. memberHome is the shared entry: it logs in,
 * follows the launcher to NaMemberActivity and waits for its first card. The tests then read texts
 * through Screen, decode drawn bar and QR codes, reach private fields by reflection, and change
 * the backend's JSON to steer what the app loads. awaitOnMain comes before each assertion whose
 * state arrives asynchronously.
 */
package com.bratetec.member

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.bratetec.member.feature.barcode.RedeemGiftBarcodeActivity
import com.bratetec.member.feature.barcode.RefuelBarcodeActivity
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.feature.point_exchange_mall.PointExchangeMallActivity
import com.bratetec.member.feature.refuel_exchange_gift.RefuelExchangeGiftActivity
import com.bratetec.member.screens.code
import com.bratetec.member.screens.dialog
import com.bratetec.member.screens.drawnCode
import com.bratetec.member.ui.dialog.MainPageAdvertiseDialog
import com.bratetec.member.ui.view.multiple_part_progressbar.ProgressPartView
import com.bratetec.member.utils.MileageProgressPercentCalculator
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stub.backend.StandInBackend
import stub.launcher.Host
import stub.launcher.Screen
import tw.com.bratetec.member.R

/** Member home, the member card pages, the barcode screens, from the launcher activity when logged in. */
@RunWith(RobolectricTestRunner::class)
class MemberHomeTest {

    /**
     * One Host per test; logIn, awaitOnMain, backend and dialog used below all come from it.
     */
    @get:Rule
    val host = Host()

    /** Starts the app logged in and waits for member home's first card, the co-branded one. */
    private fun memberHome(): ActivityController<Activity> {
        // Logging in before the launcher is built is what makes setup go on to member home rather
        // than the login form.
        host.logIn()
        val member = Screen.follow(Robolectric.buildActivity(NaLoginActivity::class.java).setup())!!
        assertTrue(member.get() is NaMemberActivity)
        // The switch button reads "切換大利卡" only while the co-branded card shows; after switching it
        // reads "切換聯名卡", so this wait pins the first card.
        host.awaitOnMain { "切換大利卡" in Screen.texts() }
        return member
    }

    /**
     * The !! makes a missing id fail the test at the lookup rather than later.
     */
    private fun Activity.view(id: Int) = findViewById<View>(id)!!

    /** What the bar code or QR code drawn in the image reads. */
    private fun ImageView.decoded(): String? = (drawable as? BitmapDrawable)?.bitmap?.code()

    /**
     * createdFromResId is the drawable resource the icon was loaded from, so the two icon states
     * can be compared with R.drawable ids.
     */
    private fun unreadIcon(member: Activity) = shadowOf(member.findViewById<ImageView>(R.id.imageView3)!!.drawable).createdFromResId

    @Test
    fun showsTheCardPointsMileageRingAndBarcodeThenTheCardSwitchPopupQueueAndAd() {
        val member = memberHome().get()
        // The 24-digit code is the card number 6830037100001001 followed by the 600 shown,
        // zero-padded to eight digits: 00000600.
        assertTrue(Screen.texts().containsAll(listOf("全國加油聯名卡", "6830 0371 0000 1001", "600", "= 約現金600元", "300", "683003710000100100000600")))
        val ring = member.findViewById<ProgressPartView>(R.id.progressPartView)!!
        val percent = MileageProgressPercentCalculator.getPercentByMileage(300)
        // The ring animates toward its target, so the test waits until its private currentPercent
        // equals the calculator's value for mileage 300.
        host.awaitOnMain { ReflectionHelpers.getField<Float>(ring, "currentPercent") == percent }
        assertEquals(percent, ReflectionHelpers.getField<Float>(ring, "currentPercent"))
        assertEquals("683003710000100100000600", (member.view(R.id.imgBarcode) as ImageView).decoded())
        assertEquals(R.drawable.normal_message_icon, unreadIcon(member))
        host.awaitOnMain { member.view(R.id.banner_card).isShown }
        assertTrue(member.view(R.id.banner_card).isShown)

        // The popup queue: the fingerprint hint, then the screenshot notice.
        host.awaitOnMain { "暫時不用" in Screen.texts() }
        Screen.click("暫時不用")
        host.awaitOnMain { "提醒您" in Screen.texts() }
        Screen.click("關閉")

        Screen.click("切換大利卡")
        host.awaitOnMain { "切換聯名卡" in Screen.texts() }
        assertTrue(Screen.texts().containsAll(listOf("全國加油大利卡", "6830 0370 0000 1001", "3,000", "= 約現金3,000元", "1,250", "683003700000100100003000")))
        // The D card's unread ad message: the unread icon, the ad dialog, and the message read on the server.
        val message = host.backend.memberByPhone("0912345678").getAsJsonArray("Cards")[0].asJsonObject.getAsJsonArray("NotifyMsgs")[0].asJsonObject
        host.awaitOnMain { message.get("status").asString == "R" }
        assertEquals("R", message.get("status").asString)
        assertTrue(ShadowDialog.getShownDialogs().any { it is MainPageAdvertiseDialog && it.isShowing })
        assertEquals(R.drawable.new_message_icon, unreadIcon(member))
    }

    @Test
    fun centreButtonsOpenTheirScreensAndTheBarcodeOpensTheRefuelBarcodeScreen() {
        val member = memberHome()
        // nextStartedActivity takes each start off the shadow's queue, so each pass sees only the
        // screen its own button started.
        for ((button, screen) in listOf("活動訊息" to NaEventActivity::class.java, "點數商城" to PointExchangeMallActivity::class.java, "加油兌換贈品" to RefuelExchangeGiftActivity::class.java)) {
            Screen.click(button)
            assertEquals(screen.name, shadowOf(member.get()).nextStartedActivity.component!!.className)
        }
        member.get().view(R.id.imgBarcode).performClick()
        val barcode = Screen.follow(member)!!.get()
        assertTrue(barcode is RefuelBarcodeActivity)
        // barcodeImage is private; its drawable stays null until the code has been drawn.
        host.awaitOnMain { ReflectionHelpers.getField<ImageView>(barcode, "barcodeImage").drawable != null }
        assertTrue("加油條碼" in Screen.texts())
        assertEquals("683003710000100100000600", ReflectionHelpers.getField<ImageView>(barcode, "barcodeImage").decoded())
    }

    @Test
    fun theGiftRedeemBarcodeScreenStartedFromItsManifestEntryShowsTheCardAndCountsDown() {
        memberHome()
        // Built straight from an empty Intent, as the system would start its manifest entry; it
        // relies on the login that memberHome left in place.
        val gift = Robolectric.buildActivity(RedeemGiftBarcodeActivity::class.java, Intent()).setup().get()
        host.awaitOnMain { ReflectionHelpers.getField<ImageView>(gift, "barcodeImage").drawable != null }
        assertTrue("會員卡號: 6830037100001001" in Screen.texts())
        // The expected value comes from the last 24-character text on screen, so the check is that
        // the drawn code matches the printed one.
        assertEquals(Screen.texts().last { it.length == 24 }, ReflectionHelpers.getField<ImageView>(gift, "barcodeImage").decoded())
        // Accepts any remaining time from 9:50 to 9:59.
        assertTrue(Screen.texts().any { it.matches(Regex("本兌換條碼將在9:5\\d後失效")) })
    }

    @Test
    fun theGiftRedeemBarcodeIsDrawnForACardNumberStartingWithNine() {
        // Changed before login, so the app loads the card under the new number beginning with 9.
        StandInBackend.card(host.backend.memberByPhone("0912345678"), "6830037100001001").addProperty("CardNo", "9830037100001001")
        memberHome()
        val gift = Robolectric.buildActivity(RedeemGiftBarcodeActivity::class.java, Intent()).setup().get()
        host.awaitOnMain { ReflectionHelpers.getField<ImageView>(gift, "barcodeImage").drawable != null }
        assertTrue("會員卡號: 9830037100001001" in Screen.texts())
        assertEquals(Screen.texts().last { it.length == 24 }, ReflectionHelpers.getField<ImageView>(gift, "barcodeImage").decoded())
    }

    @Test
    fun theMemberCardTabShowsTheQrCodeWithCardCoinsAndCarrier() {
        val member = memberHome()
        Screen.click("會員卡")
        val card = Screen.follow(member)!!.get()
        assertTrue(card is NaMemberCardActivity)
        val qr = card.findViewById<ImageView>(R.id.qrcodeImage)!!
        // The QR code carries the member code, a slash, and the phone carrier ABC1234.
        host.awaitOnMain { qr.decoded() == "683003710000100100000600/ABC1234" }
        assertEquals("683003710000100100000600/ABC1234", qr.decoded())
        assertTrue(Screen.texts().containsAll(listOf("聯名卡會員條碼", "6830037100001001", "/ABC1234")))
    }

    @Test
    fun deletingThePhoneCarrierTakesItOffTheMemberCardQrCode() {
        val member = memberHome()
        Screen.click("會員卡")
        val card = Screen.follow(member)!!.get()
        val qr = card.findViewById<ImageView>(R.id.qrcodeImage)!!
        host.awaitOnMain { qr.decoded() == "683003710000100100000600/ABC1234" }
        card.view(R.id.btnPhoneCarrierAction).performClick()
        // host.dialog() gives the carrier dialog the action button opened; btnDelete then
        // btnUpdate clears the carrier.
        val edit = host.dialog()
        edit.findViewById<View>(R.id.btnDelete)!!.performClick()
        edit.findViewById<View>(R.id.btnUpdate)!!.performClick()
        host.awaitOnMain { qr.decoded() == "683003710000100100000600" }
        assertEquals("683003710000100100000600", qr.decoded())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFailedLoadOffersTheErrorRedirectDialogWhichLeadsToTheOfflineCard() {
        val member = memberHome()
        Screen.click("切換大利卡")
        host.awaitOnMain { "切換聯名卡" in Screen.texts() }
        // Stopping the backend after switching makes the refresh fail while the D card is
        // selected, so the offline card shows that card's number 6830037000001001 without the
        // eight-digit suffix.
        host.backend.stop()
        member.get().view(R.id.btnRefreshBarcode).performClick()
        host.awaitOnMain { "前往會員卡" in Screen.texts() }
        Screen.click("前往會員卡")
        val offline = Screen.follow(member)!!.get()
        assertTrue(offline is NaMemberCardOfflineActivity)
        val barcode = offline.findViewById<ImageView>(R.id.barcodeImage)!!
        host.awaitOnMain { barcode.drawnCode() == "6830037000001001" }
        assertEquals("6830037000001001", barcode.drawnCode())
        assertTrue("會員條碼" in Screen.texts())
    }

    @Test
    fun anAdWhoseLinkNoAppCanOpenClosesWhenItsButtonIsTapped() {
        val member = memberHome().get()
        // With checkActivities on, starting an intent no activity resolves throws
        // ActivityNotFoundException instead of being recorded, so the market link cannot open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val ad = MainPageAdvertiseDialog(member, "查看更多", "01", "market://details?id=tw.example.none", "")
        ad.show()
        ad.findViewById<View>(R.id.seeMore)!!.performClick()
        assertFalse(ad.isShowing)
    }
}
