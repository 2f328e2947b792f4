/*
 * Walks from the member home through my coupons to a refuel coupon's detail and to e-ticket
 * details. It asserts on the texts the screens show and on the backend JSON the actions change.
 * The count-down runs on RxJava's computation scheduler, which openDetail swaps for a
 * TestScheduler just before opening the detail, so tick() can move it by whole seconds.
 * releaseClock resets the handler after each test. The member and card getters read the backend's
 * first member and its first card afresh each time.
 */
package com.bratetec.member.feature.my_coupon

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelStoreOwner
import com.bratetec.member.feature.payment.coupon.DefaultCouponViewModel
import com.bratetec.member.model.api.entity.CardCouponsObj
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import com.bratetec.member.screens.click
import com.bratetec.member.screens.drawnCode
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.settle
import com.bratetec.member.screens.shownDialogs
import com.bratetec.member.screens.texts
import com.bratetec.member.screens.tree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stub.launcher.Host
import tw.com.bratetec.member.R

/**
 * A refuel coupon's detail, opened from my coupons: its QR code and count-down, the phone carrier, the default coupon.
 * An e-ticket's detail, opened from my coupons: home-delivery tracking, or the store barcode with its PIN.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDetailTest {
    @get:Rule
    val host = Host()

    /** The count-down's clock: Rx computation, where the app's interval runs. */
    private val clock = TestScheduler()

    /**
     * Without this reset, the TestScheduler would stay installed for later tests' computation
     * work.
     */
    @After
    fun releaseClock() = RxJavaPlugins.setComputationSchedulerHandler(null)

    /**
     * Getters, so each read sees the backend's current JSON, which the app's requests change.
     */
    private val member get() = host.backend.data.getAsJsonArray("members")[0].asJsonObject
    private val dCard get() = member.getAsJsonArray("Cards")[0].asJsonObject

    /** From the launcher to the detail of refuel coupon C100 on the 大利卡, its first second counted. */
    private fun openDetail(): Activity {
        val home = host.memberHome()
        host.click(home, "我的優惠券")
        val page = host.next(home)
        host.settle() // the first card's coupon lists land, showing nothing new when it has none
        host.click(page, "切換大利卡")
        host.awaitOnMain { page.texts().any { it.startsWith("C100") } }
        // Installed only now, so the screens before the detail run on the real computation
        // scheduler.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        host.click(page, "C100")
        return host.next(page).also { detail ->
            host.awaitOnMain { "couponBarcodeImg" in detail.texts() }
            // triggerActions runs what is due at the clock's current time without advancing it,
            // and the count-down then shows 0:59.
            clock.triggerActions()
            host.awaitOnMain { "0:59" in detail.texts() }
        }
    }

    /**
     * Reads the QR code that the detail's CouponQRCodeViewModel currently holds; the !! fails if
     * none has loaded.
     */
    private fun qrCode(detail: Activity) = (detail as ViewModelStoreOwner).getViewModel<CouponQRCodeViewModel>().getCouponQRCodeInfo().value!!.qrcode

    /**
     * Advances the test clock, lets the main looper settle, then returns the detail's texts.
     * tick(detail, 0) just re-reads them.
     */
    private fun tick(detail: Activity, seconds: Long): List<String> {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        host.settle()
        return detail.texts()
    }

    /** The dialog on top once it is showing and holds the view. */
    private fun dialogWith(id: Int): Dialog {
        // Waits until the most recently created dialog is showing and has a view with that id,
        // then returns it.
        host.awaitOnMain { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun detailShowsTheQrCodeCountingDownAndBecomesTheDefaultCoupon() {
        val detail = openDetail()
        assertTrue(detail.texts().containsAll(listOf("couponBarcodeImg", "QR CODE ", "0:59", "手機條碼載具 /ABC1234",
            "95無鉛折價券", "全台直營站", "2026/1/1~2029/12/31", "每公升折1元")))
        // Opening the detail made C100 the card's default coupon in the backend.
        assertEquals("C100", dCard.getAsJsonObject("DefaultCoupon").get("CouponId").asString)
        // Fifteen seconds after 0:59, the count-down reads 0:44.
        assertTrue("0:44" in tick(detail, 15))
    }

    @Test
    fun anExpiredQrCodeIsRenewedFromTheNoticeAndFromTheRefreshIcon() {
        val detail = openDetail()
        val first = qrCode(detail)
        // 59 seconds after 0:59 the count-down reaches 0:00. One more second opens the expiry
        // notice.
        assertTrue("0:00" in tick(detail, 59))
        tick(detail, 1)
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing && "本 QR CODE 已失效\n請立即更新" in notice.window!!.decorView.texts())
        host.click(notice.window!!.decorView, "立即更新")
        // The notice's update button requests a new code; the wait ends once it differs from the
        // first.
        host.awaitOnMain { qrCode(detail) != first }
        assertTrue("0:59" in tick(detail, 0))
        assertTrue("0:58" in tick(detail, 1))

        val second = qrCode(detail)
        // The refresh icon has no text, so it is found by its drawable resource; single() asserts
        // there is exactly one.
        detail.window.decorView.tree().filterIsInstance<ImageView>()
            .single { it.drawable != null && shadowOf(it.drawable).createdFromResId == R.drawable.ic_refresh }.performClick()
        host.awaitOnMain { qrCode(detail) != second }
        assertNotEquals(second, qrCode(detail))
    }

    @Test
    fun phoneCarrierIsEditedDeletedAndSetUp() {
        val detail = openDetail()
        // Tapping the carrier row opens the edit dialog. The lower-case entry comes back
        // upper-cased with a leading slash, as /XYZ7890.
        host.click(detail, "手機條碼載具 /ABC1234")
        dialogWith(R.id.btnUpdate).apply {
            findViewById<EditText>(R.id.etPhoneCarrierInput)!!.setText("xyz7890")
            findViewById<View>(R.id.btnUpdate)!!.performClick()
        }
        host.awaitOnMain { "手機條碼載具 /XYZ7890" in detail.texts() }
        assertEquals("/XYZ7890", member.get("CarrierNo").asString)

        host.click(detail, "手機條碼載具 /XYZ7890")
        dialogWith(R.id.btnDelete).apply {
            // Delete, then update, saves an empty carrier, so the row shows the bare label.
            findViewById<View>(R.id.btnDelete)!!.performClick()
            findViewById<View>(R.id.btnUpdate)!!.performClick()
        }
        host.awaitOnMain { "手機條碼載具" in detail.texts() }
        assertEquals("", member.get("CarrierNo").asString)

        host.click(detail, "手機條碼載具")
        dialogWith(R.id.btnConfirm).apply {
            findViewById<EditText>(R.id.etPhoneCarrierInput)!!.setText("ABC12")
            // Five characters keep confirm disabled; the seven of ABC1234 enable it.
            assertTrue(!findViewById<View>(R.id.btnConfirm)!!.isEnabled)
            findViewById<EditText>(R.id.etPhoneCarrierInput)!!.setText("ABC1234")
            findViewById<View>(R.id.btnConfirm)!!.performClick()
        }
        host.awaitOnMain { "手機條碼載具 /ABC1234" in detail.texts() }
        assertEquals("/ABC1234", member.get("CarrierNo").asString)
    }

    @Test
    fun theOpenCarrierDialogStaysSingleWhenTheQrCodeIsRenewed() {
        val detail = openDetail()
        val first = qrCode(detail)
        host.click(detail, "手機條碼載具 /ABC1234")
        dialogWith(R.id.btnUpdate)
        // Sixty seconds run the count-down out and open the expiry notice on top of the carrier
        // dialog.
        tick(detail, 60)
        host.click(shownDialogs().last().window!!.decorView, "立即更新")
        host.awaitOnMain { qrCode(detail) != first }
        host.settle()
        // Renewing must not open a second carrier dialog: exactly one shown dialog holds the
        // update button.
        assertEquals(1, shownDialogs().count { it.findViewById<View>(R.id.btnUpdate) != null })
    }

    @Test
    fun choosingTheDefaultCouponAgainClearsItAndOnceMoreSetsIt() {
        val detail = openDetail()
        // The coupon the detail was opened with, read from its intent extra.
        val coupon = detail.intent.getParcelableExtra<CardCouponsObj>("couponObj")!!
        val defaults = (detail as ViewModelStoreOwner).getViewModel<DefaultCouponViewModel>()
        host.awaitOnMain { defaults.currentDefaultCoupon.value != null }
        val same = defaults.currentDefaultCoupon.value!!
        assertEquals(coupon.CouponId, same.CouponId)

        // Choosing the current default again clears it: the view model's value turns null and the
        // backend stores JsonNull.
        defaults.updateDefaultCoupon(dCard.get("CardNo").asString, same, false)
        host.awaitOnMain { defaults.currentDefaultCoupon.value == null }
        assertEquals(JsonNull.INSTANCE, dCard.get("DefaultCoupon"))

        // The same call once more sets C100 back as the default.
        defaults.updateDefaultCoupon(dCard.get("CardNo").asString, same, false)
        host.awaitOnMain { defaults.currentDefaultCoupon.value != null }
        assertEquals("C100", dCard.getAsJsonObject("DefaultCoupon").get("CouponId").asString)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eTicketsShowTheirHomeDeliveryStepsOrTheStoreBarcodeWithPin() {
        val tickets = member.getAsJsonArray("Tickets")
        // Each added ticket copies the seed's first ticket and overrides its id, sets type P, the
        // title and the provider, and derives its codes from the id. For example, id 601 gives
        // RegNo R000601 and BarCode 90000000601. Delivery is added only when given.
        fun addTicket(id: Int, title: String, provider: String, delivery: JsonObject? = null) = tickets.add(tickets[0].deepCopy().asJsonObject.apply {
            addProperty("Id", id); addProperty("BonusType", "P"); addProperty("Title", title); addProperty("ProdProvider", provider)
            addProperty("RegNo", "R000$id"); addProperty("BarCode", "90000000$id"); addProperty("PIN", "7$id")
            delivery?.let { add("Delivery", it) }
        })
        addTicket(601, "保溫杯", "YFP", JsonObject().apply {
            for ((key, value) in listOf("Name" to "王小明", "Phone" to "0912345678", "Address1" to "台北市", "Address2" to "中正區",
                "Address3" to "重慶南路一段1號", "RequestNo" to "HD601", "Qty" to "1", "CreatedAt" to "2026-11-02T09:30:00",
                "SentAt" to "2026-11-03T14:00:00", "ReceivedAt" to "", "ShippingCompany" to "黑貓宅急便", "ShippingNo" to "SN123456")) addProperty(key, value)
        })
        // Beside it, the store e-coupon the member got in the point mall (the seed's ticket 510).
        val home = host.memberHome()
        host.click(home, "我的優惠券")
        val page = host.next(home)
        host.settle() // the first card's coupon lists land, showing nothing new when it has none
        host.click(page, "切換大利卡")
        // The e-ticket tab shows 2 once both tickets are listed, and clicking it switches the list
        // to them.
        host.awaitOnMain { "電子票券(2)" in page.texts() }
        host.click(page, "電子票券(2)")

        host.click(page, "保溫杯")
        val delivery = host.next(page)
        // Waits for the delivery detail. Timestamps such as 2026-11-02T09:30:00 show as 2026-11-02
        // 09:30 beside the order and shipped steps, and the three address parts join into one
        // line.
        host.awaitOnMain { delivery.texts().containsAll(listOf("電子票券", "保溫杯", "共1件", "2026-11-01 10:00", "HD601",
            "訂單成立", "2026-11-02 09:30", "已出貨", "2026-11-03 14:00", "黑貓宅急便", "SN123456", "王小明", "台北市中正區重慶南路一段1號")) }
        assertTrue(delivery.texts().containsAll(listOf("電子票券", "保溫杯", "共1件", "2026-11-01 10:00", "HD601",
            "訂單成立", "2026-11-02 09:30", "已出貨", "2026-11-03 14:00", "黑貓宅急便", "SN123456", "王小明", "台北市中正區重慶南路一段1號")))

        host.click(page, "美式咖啡兌換券")
        val store = host.next(page)
        // The seed's ticket 510 shows barcode 900000000510 and its PIN after the PIN label.
        host.awaitOnMain { store.texts().containsAll(listOf("美式咖啡兌換券", "900000000510", "PIN碼：5104", "2029/12/31",
            "門市", "憑本券可兌換美式咖啡兌換券", "限門市使用")) }
        assertTrue(store.texts().containsAll(listOf("美式咖啡兌換券", "900000000510", "PIN碼：5104", "2029/12/31",
            "門市", "憑本券可兌換美式咖啡兌換券", "限門市使用")))
        // The test runs in Robolectric's NATIVE graphics mode, so the barcode ImageView holds a
        // truly rendered bitmap for drawnCode to read.
        val barcode = store.findViewById<ImageView>(R.id.digitalCouponFamilyMartBarCode)!!
        host.awaitOnMain { barcode.drawnCode() == "900000000510" }
        assertEquals("900000000510", barcode.drawnCode())
    }
}
