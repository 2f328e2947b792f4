/*
 * Drives the payment QR page end to end under Robolectric. qrPage walks from member home through
 * the pay tab and the payment password to PaymentQRCodeActivity. scan decodes the bitmap the page
 * shows with ZXing. payAtTill has the backend pay with that code. The tests read the code's last
 * five characters as flags and check how till payments, expiry, coin redemption, the phone carrier
 * and the default coupon change the page and the backend's record for member 0912345678.
 */
package com.bratetec.member.feature.payment

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.feature.payment.coupon.DefaultCouponActivity
import com.bratetec.member.feature.payment.password.PaymentPasswordAuthActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.bratetec.member.screens.click
import com.bratetec.member.screens.clickInDialog
import com.bratetec.member.screens.dialog
import com.bratetec.member.screens.dialogShows
import com.bratetec.member.screens.idle
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.launcher.Host
import tw.com.bratetec.member.R

@RunWith(RobolectricTestRunner::class)
class PaymentQRCodeTest {
    @get:Rule
    val host = Host()
    private val user = PaymentJourney(host)

    /**
     * Reads the member's CarrierNo from the backend. The tests expect the typed code with a
     * leading "/" after an edit, and an empty string after a delete.
     */
    private fun storedCarrier() = host.backend.memberByPhone("0912345678")["CarrierNo"].asString
    /**
     * Returns null while the first card's DefaultCoupon is JSON null, so the tests can wait for it
     * to become set or cleared. It throws if the member has no Cards.
     */
    private fun defaultCoupon() = host.backend.memberByPhone("0912345678").getAsJsonArray("Cards")[0].asJsonObject["DefaultCoupon"].takeUnless { it.isJsonNull }?.asJsonObject

    /** Member home's pay tab (with the normal card chosen there, if [normalCard]), the payment password, then the QR page. */
    private fun qrPage(normalCard: Boolean = false, beforeThePage: () -> Unit = {}): PaymentQRCodeActivity {
        val member = host.memberHome()
        if (normalCard) {
            // The card is switched on member home before the pay tab is tapped, because the QR
            // page takes the card chosen there.
            member.findViewById<View>(R.id.btnSwitchCard)!!.performClick()
            // Lets the switch's pending work run before the pay tab is tapped.
            idle()
        }
        user.tapPayTab(member)
        val auth = host.next(member, PaymentPasswordAuthActivity::class.java)
        // The password is typed through the interceptor view, which feeds the password screen's
        // input.
        type(auth.findViewById(R.id.passwordInputInterceptorView)!!, "135790")
        auth.findViewById<View>(R.id.btnConfirm)!!.performClick()
        // Runs after the password is confirmed but before the QR page is taken. This lets a test
        // install its own computation scheduler in time for the page's count-down to use it.
        beforeThePage()
        // The wait ends only once the decoded text ends in 01001. Callers therefore never get the
        // first drawing, which is made before the carrier has loaded.
        return host.next(auth, PaymentQRCodeActivity::class.java).also { page ->
            // The code is drawn again once the member's phone carrier has loaded; its flags then turn the carrier on.
            host.awaitOnMain { page.findViewById<ImageView>(R.id.imgQRCode)!!.drawable is BitmapDrawable && scan(page).endsWith("01001") }
        }
    }

    /** What the till reads from the code on screen (a clean, upright code, read module by module). */
    private fun scan(page: PaymentQRCodeActivity): String {
        val image = page.findViewById<ImageView>(R.id.imgQRCode)!!
        // Waits until the image holds a bitmap; before then the cast below would fail.
        host.awaitOnMain { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Fills the array row by row with a stride equal to the width, which is the ARGB layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // PURE_BARCODE tells ZXing the image holds only an upright code, which suits a code the
        // app draws itself.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /** The till's part: pays [amount] at station S001 with the scanned code (the server's code, then five flags). */
    private fun payAtTill(scanned: String, amount: Long = 1000) = host.backend.tillPay(scanned.dropLast(5), "S001", amount)

    @Test
    fun theTillsPaymentIsPushedOverTheSocketAndShownComplete() {
        val page = qrPage()
        val scanned = scan(page)
        // On the first page the second flag is 1, and the carrier button is enabled to match.
        assertEquals("01001", scanned.takeLast(5))
        assertTrue(page.findViewById<View>(R.id.btnPhoneCarrierAction)!!.isEnabled)
        // The socket opens asynchronously; the till pays once the stand-in knows the connection.
        host.awaitOnMain { host.backend.socketOpen("0912345678") }
        // The backend's payment is pushed to the open page, which shows the success dialog.
        payAtTill(scanned)
        assertTrue(host.dialogShows("交易成功"))
        host.clickInDialog("確定")

        // A second payment with the same code is refused, and the app shows its reuse message.
        payAtTill(scanned)
        assertTrue(host.dialogShows("QR CODE 不可重複使用，請稍後再試。"))
    }

    @Test
    fun aPaymentMadeInTheBackgroundIsShownWhenMemberHomeResumes() {
        val page = qrPage()
        val scanned = scan(page)
        // The till pays while the app is in the background, so the push arrives with no page in
        // front.
        user.sendAppToBackground()
        payAtTill(scanned)
        user.bringAppToFront(page)
        // Bringing the app to the front asks for the payment password again.
        val guard = host.next(page, PaymentPasswordAuthActivity::class.java)
        guard.onBackPressed()
        // Backing out of the password screen and returning its result sends the page on to
        // NaMemberActivity, where the missed payment's success dialog shows.
        user.returnResult(page, guard)
        host.next(page, NaMemberActivity::class.java)
        assertTrue(host.dialogShows("交易成功|請至交易明細查詢詳細內容。"))
    }

    @Test
    fun theCodeExpiresAndARenewedCodeReplacesIt() {
        // The count-down's clock, moved on by the test.
        val clock = TestScheduler()
        try {
            // The handler is installed through beforeThePage, so the count-down started by the
            // page runs on this test clock.
            val page = qrPage { RxJavaPlugins.setComputationSchedulerHandler { clock } }
            val first = scan(page)
            val countDown = page.findViewById<TextView>(R.id.tvRefreshTimeLeft)!!
            // triggerActions runs the ticks due now. The loop repeats until the count-down reads
            // 0:59.
            host.awaitOnMain { clock.triggerActions(); countDown.text.toString() == "0:59" }
            assertEquals("0:59", countDown.text.toString())
            // Moving the clock on 60 seconds takes the count-down from 0:59 past zero, which
            // brings up the expiry dialog.
            clock.advanceTimeBy(60, TimeUnit.SECONDS)
            idle()
            assertTrue(host.dialogShows("本 QR CODE 已失效\n請立即更新"))
            val image = page.findViewById<ImageView>(R.id.imgQRCode)!!
            // Keeps the old drawable so the wait below can tell, by identity, when the renewed
            // code has been drawn.
            val shown = image.drawable
            host.clickInDialog("立即更新")
            host.awaitOnMain { image.drawable !== shown }
            assertTrue(scan(page) != first)
            // The renewed code starts the count-down again from 0:59.
            host.awaitOnMain { clock.triggerActions(); countDown.text.toString() == "0:59" }
            assertEquals("0:59", countDown.text.toString())
            host.awaitOnMain { host.backend.socketOpen("0912345678") }
            // Once the code has been renewed, paying with the first code gets the expired-code
            // message.
            payAtTill(first)
            assertTrue(host.dialogShows("本 QR CODE 已失效，請重新再試。"))
        } finally {
            // Runs in finally, so the test clock does not stay installed for later tests when an
            // assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun redeemingCoinsAndThePhoneCarrierChangeTheCode() {
        val page = qrPage(normalCard = true)
        // The normal card starts at 0M. Tapping the discount row redeems coins, and the count
        // turns to 3000M.
        assertEquals("0M", page.findViewById<TextView>(R.id.tvRefuelCoinCount)!!.text.toString())
        page.findViewById<View>(R.id.discount_layout)!!.performClick()
        host.awaitOnMain { page.findViewById<TextView>(R.id.tvRefuelCoinCount)!!.text.toString() == "3000M" }
        assertEquals("3000M", page.findViewById<TextView>(R.id.tvRefuelCoinCount)!!.text.toString())

        val carrier = page.findViewById<View>(R.id.btnPhoneCarrierAction)!!
        assertEquals("01001", scan(page).takeLast(5))
        // Tapping the carrier button clears the second flag, turning "01001" into "00001".
        carrier.performClick()
        host.awaitOnMain { scan(page).takeLast(5) == "00001" }
        assertEquals("00001", scan(page).takeLast(5))

        page.findViewById<View>(R.id.mobile_code_layout)!!.performClick()
        val edit = host.dialog()
        type(edit.findViewById(R.id.etPhoneCarrierInput)!!, "XYZ5678")
        edit.findViewById<View>(R.id.btnConfirm)!!.performClick()
        // Saving a new code stores it with a leading "/" and sets the second flag again.
        host.awaitOnMain { storedCarrier() == "/XYZ5678" && scan(page).takeLast(5) == "01001" }
        assertEquals("/XYZ5678", storedCarrier())
        assertEquals("01001", scan(page).takeLast(5))

        page.findViewById<View>(R.id.mobile_code_layout)!!.performClick()
        val delete = host.dialog()
        delete.findViewById<View>(R.id.btnDelete)!!.performClick()
        delete.findViewById<View>(R.id.btnConfirm)!!.performClick()
        // Deleting clears the stored carrier and disables the carrier button. The title falls back
        // to the setup text.
        host.awaitOnMain { storedCarrier() == "" && !carrier.isEnabled }
        assertEquals("", storedCarrier())
        assertFalse(carrier.isEnabled)
        assertEquals("手機條碼載具設定", page.findViewById<TextView>(R.id.tvMobileCodeTitle)!!.text.toString())
    }

    @Test
    fun theDefaultCouponIsSetAndClearedForPayment() {
        val page = qrPage(normalCard = true)
        page.findViewById<View>(R.id.coupon_layout)!!.performClick()
        val coupons = host.next(page, DefaultCouponActivity::class.java)
        host.click(coupons, "95無鉛折價券")
        // Picking a coupon stores it on the first card's DefaultCoupon at once, before the test
        // goes back.
        host.awaitOnMain { defaultCoupon() != null }
        assertEquals("C100", defaultCoupon()!!["CouponId"].asString)
        coupons.onBackPressed()
        user.returnResult(page, coupons)
        host.awaitOnMain { page.findViewById<TextView>(R.id.tvCouponTitle)!!.text.toString() == "已選擇優惠券" }
        // Back on the page, the chosen coupon sets the first flag, turning "01001" into "11001".
        host.awaitOnMain { scan(page).takeLast(5) == "11001" }
        assertEquals("11001", scan(page).takeLast(5))

        page.findViewById<View>(R.id.coupon_layout)!!.performClick()
        val again = host.next(page, DefaultCouponActivity::class.java)
        // Picking the same coupon again clears it, and the flags return to "01001".
        host.click(again, "95無鉛折價券")
        host.awaitOnMain { defaultCoupon() == null }
        again.onBackPressed()
        user.returnResult(page, again)
        host.awaitOnMain { page.findViewById<TextView>(R.id.tvCouponTitle)!!.text.toString() == "使用優惠券" }
        assertEquals("01001", scan(page).takeLast(5))
    }
}
