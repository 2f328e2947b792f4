package com.bratetec.member.feature.my_coupon

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelStoreOwner
import com.bratetec.member.feature.my_coupon.CouponScreens.click
import com.bratetec.member.feature.my_coupon.CouponScreens.settle
import com.bratetec.member.feature.my_coupon.CouponScreens.texts
import com.bratetec.member.feature.payment.coupon.DefaultCouponViewModel
import com.bratetec.member.model.api.entity.CardCouponsObj
import com.google.gson.JsonNull
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.launcher.Host
import tw.com.bratetec.member.R

/** J13: a refuel coupon's detail, opened from my coupons: its QR code and count-down, the phone carrier, the default coupon. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailTest {
    @get:Rule
    val host = Host()

    /** The count-down's clock: Rx computation, where the app's interval runs. */
    private val clock = TestScheduler()

    @After
    fun releaseClock() = RxJavaPlugins.setComputationSchedulerHandler(null)

    private val member get() = host.backend.data.getAsJsonArray("members")[0].asJsonObject
    private val dCard get() = member.getAsJsonArray("Cards")[0].asJsonObject

    /** From the launcher to the detail of refuel coupon C100 on the 大利卡, its first second counted. */
    private fun openDetail(): Activity {
        val home = CouponScreens.memberHome(host)
        click(home.window.decorView, "我的優惠券")
        val page = CouponScreens.next(host, home)
        click(page.window.decorView, "切換大利卡")
        host.awaitOnMain { texts(page.window.decorView).any { it.startsWith("C100") } }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        click(page.window.decorView, "C100")
        return CouponScreens.next(host, page).also { detail ->
            host.awaitOnMain { "couponBarcodeImg" in texts(detail.window.decorView) }
            clock.triggerActions()
            host.awaitOnMain { "0:59" in texts(detail.window.decorView) }
        }
    }

    private fun qrCode(detail: Activity) = (detail as ViewModelStoreOwner).getViewModel<CouponQRCodeViewModel>().getCouponQRCodeInfo().value!!.qrcode

    private fun tick(detail: Activity, seconds: Long): List<String> {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        settle()
        return texts(detail.window.decorView)
    }

    /** The dialog on top once it is showing and holds the view. */
    private fun dialogWith(id: Int): Dialog {
        host.awaitOnMain { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun detailShowsTheQrCodeCountingDownAndBecomesTheDefaultCoupon() {
        val detail = openDetail()
        assertTrue(texts(detail.window.decorView).containsAll(listOf("couponBarcodeImg", "QR CODE ", "0:59", "手機條碼載具 /ABC1234",
            "95無鉛折價券", "全台直營站", "2026/1/1~2029/12/31", "每公升折1元")))
        assertEquals("C100", dCard.getAsJsonObject("DefaultCoupon").get("CouponId").asString)
        assertTrue("0:44" in tick(detail, 15))
    }

    @Test
    fun anExpiredQrCodeIsRenewedFromTheNoticeAndFromTheRefreshIcon() {
        val detail = openDetail()
        val first = qrCode(detail)
        assertTrue("0:00" in tick(detail, 59))
        tick(detail, 1)
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing && "本 QR CODE 已失效\n請立即更新" in texts(notice.window!!.decorView))
        click(notice.window!!.decorView, "立即更新")
        host.awaitOnMain { qrCode(detail) != first }
        assertTrue("0:59" in tick(detail, 0))
        assertTrue("0:58" in tick(detail, 1))

        val second = qrCode(detail)
        CouponScreens.views(detail.window.decorView).filterIsInstance<ImageView>()
            .single { it.drawable != null && shadowOf(it.drawable).createdFromResId == R.drawable.ic_refresh }.performClick()
        host.awaitOnMain { qrCode(detail) != second }
        assertNotEquals(second, qrCode(detail))
    }

    @Test
    fun phoneCarrierIsEditedDeletedAndSetUp() {
        val detail = openDetail()
        click(detail.window.decorView, "手機條碼載具 /ABC1234")
        dialogWith(R.id.btnUpdate).apply {
            findViewById<EditText>(R.id.etPhoneCarrierInput)!!.setText("xyz7890")
            findViewById<View>(R.id.btnUpdate)!!.performClick()
        }
        host.awaitOnMain { "手機條碼載具 /XYZ7890" in texts(detail.window.decorView) }
        assertEquals("/XYZ7890", member.get("CarrierNo").asString)

        click(detail.window.decorView, "手機條碼載具 /XYZ7890")
        dialogWith(R.id.btnDelete).apply {
            findViewById<View>(R.id.btnDelete)!!.performClick()
            findViewById<View>(R.id.btnUpdate)!!.performClick()
        }
        host.awaitOnMain { "手機條碼載具" in texts(detail.window.decorView) }
        assertEquals("", member.get("CarrierNo").asString)

        click(detail.window.decorView, "手機條碼載具")
        dialogWith(R.id.btnConfirm).apply {
            findViewById<EditText>(R.id.etPhoneCarrierInput)!!.setText("ABC12")
            assertTrue(!findViewById<View>(R.id.btnConfirm)!!.isEnabled)
            findViewById<EditText>(R.id.etPhoneCarrierInput)!!.setText("ABC1234")
            findViewById<View>(R.id.btnConfirm)!!.performClick()
        }
        host.awaitOnMain { "手機條碼載具 /ABC1234" in texts(detail.window.decorView) }
        assertEquals("/ABC1234", member.get("CarrierNo").asString)
    }

    @Test
    fun choosingTheDefaultCouponAgainClearsItAndOnceMoreSetsIt() {
        val detail = openDetail()
        val coupon = detail.intent.getParcelableExtra<CardCouponsObj>("couponObj")!!
        val defaults = (detail as ViewModelStoreOwner).getViewModel<DefaultCouponViewModel>()
        val same = defaults.currentDefaultCoupon.value!!
        assertEquals(coupon.CouponId, same.CouponId)

        defaults.updateDefaultCoupon(dCard.get("CardNo").asString, same, false)
        host.awaitOnMain { defaults.currentDefaultCoupon.value == null }
        assertEquals(JsonNull.INSTANCE, dCard.get("DefaultCoupon"))

        defaults.updateDefaultCoupon(dCard.get("CardNo").asString, same, false)
        host.awaitOnMain { defaults.currentDefaultCoupon.value != null }
        assertEquals("C100", dCard.getAsJsonObject("DefaultCoupon").get("CouponId").asString)
    }
}
