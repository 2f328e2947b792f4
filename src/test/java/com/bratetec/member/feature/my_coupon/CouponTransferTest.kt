package com.bratetec.member.feature.my_coupon

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.bratetec.member.feature.my_coupon.CouponScreens.click
import com.bratetec.member.feature.my_coupon.CouponScreens.settle
import com.bratetec.member.feature.my_coupon.CouponScreens.texts
import com.bratetec.member.feature.my_coupon.main_page.MyCouponComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.launcher.Host
import tw.com.bratetec.member.R

/** J12: giving refuel coupons to another member, from my coupons' given icon. */
@RunWith(RobolectricTestRunner::class)
class CouponTransferTest {
    @get:Rule
    val host = Host()

    private fun coupons(member: Int) = host.backend.data.getAsJsonArray("members")[member].asJsonObject
        .getAsJsonArray("Cards")[0].asJsonObject.getAsJsonArray("Coupons").map { it.asJsonObject }

    private fun coupon(member: Int, id: String) = coupons(member).single { it.get("CouponId").asString == id }

    /** From the launcher to the transfer screen of the 大利卡's coupons. */
    private fun openTransfer(): Activity {
        val home = CouponScreens.memberHome(host)
        click(home.window.decorView, "我的優惠券")
        val page = CouponScreens.next(host, home) as MyCouponComposeActivity
        click(page.window.decorView, "切換大利卡")
        host.awaitOnMain { texts(page.window.decorView).any { it.startsWith("C100") } }
        page.givenView!!.performClick()
        return CouponScreens.next(host, page).also { given -> host.awaitOnMain { "C100" in texts(given.window.decorView) } }
    }

    /** Next, then the phone number in the dialog; the dialog's confirm button, enabled or not. */
    private fun enterPhone(given: Activity, phone: String): View {
        click(given.window.decorView, "下一步")
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPhoneNumberInput)!!.setText(phone)
        return dialog.findViewById(R.id.btnConfirm)!!
    }

    private fun select(given: Activity, row: Int, plus: Int) {
        click(given.window.decorView, "couponGivenUnselectImg", row)
        settle()
        repeat(plus) { click(given.window.decorView, "+", row); settle() }
    }

    @Test
    fun chosenCouponsMoveToTheReceiver() {
        val given = openTransfer()
        select(given, 0, 2)
        assertTrue(texts(given.window.decorView).containsAll(listOf("剩餘數量：4", "轉贈數量：", "3")))
        enterPhone(given, "0922333444").performClick()
        val confirm = CouponScreens.next(host, given)
        assertTrue(texts(confirm.window.decorView).containsAll(listOf("轉贈確認", "0922333444", "95無鉛折價券", "轉贈數量：3")))

        click(confirm.window.decorView, "確定轉贈")
        host.awaitOnMain { ShadowDialog.getLatestDialog()?.let { "票券轉贈成功！" in texts(it.window!!.decorView) } == true }
        assertEquals("3", coupon(0, "C100").get("TransferQty").asString)
        assertEquals("0922333444", coupon(0, "C100").get("ReceiverPhoneNo").asString)
        assertEquals("4", coupon(1, "C100").get("CRQty").asString)

        click(ShadowDialog.getLatestDialog().window!!.decorView, "確定")
        assertTrue(confirm.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
        shadowOf(given).receiveResult(shadowOf(given).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(given.isFinishing)
    }

    @Test
    fun eachCouponGivesAtMostNineAndNoMoreThanRemain() {
        coupon(0, "C100").addProperty("CRQty", "20")
        coupons(0).first().deepCopy().let { extra ->
            extra.addProperty("CouponId", "C300"); extra.addProperty("CouponName", "98無鉛折價券"); extra.addProperty("CRQty", "2")
            extra.addProperty("DBQty", "0")
            host.backend.data.getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("Cards")[0].asJsonObject.getAsJsonArray("Coupons").add(extra)
        }
        val given = openTransfer()
        select(given, 0, 12)
        select(given, 1, 3)
        assertTrue(texts(given.window.decorView).containsAll(listOf("9", "2")))
        enterPhone(given, "0922333444").performClick()
        val confirm = CouponScreens.next(host, given)
        assertTrue(texts(confirm.window.decorView).containsAll(listOf("95無鉛折價券", "轉贈數量：9", "98無鉛折價券", "轉贈數量：2")))

        click(confirm.window.decorView, "確定轉贈")
        host.awaitOnMain { coupon(1, "C100").get("CRQty").asString == "10" }
        assertEquals("9", coupon(0, "C100").get("TransferQty").asString)
        assertEquals("2", coupon(1, "C300").get("CRQty").asString)
    }

    @Test
    fun noCouponOrAMalformedPhoneIsStoppedAndANonMemberIsRefused() {
        val given = openTransfer()
        click(given.window.decorView, "下一步")
        settle()
        assertTrue("請選擇您要轉贈之優惠券。" in texts(ShadowDialog.getLatestDialog().window!!.decorView))

        select(given, 0, 0)
        assertFalse(enterPhone(given, "0812345678").isEnabled)
        assertFalse(enterPhone(given, "091234567").isEnabled)
        enterPhone(given, "0933000000").performClick()
        val confirm = CouponScreens.next(host, given)
        click(confirm.window.decorView, "確定轉贈")
        host.awaitOnMain { ShadowDialog.getLatestDialog()?.let { "受贈手機號碼非會員" in texts(it.window!!.decorView) } == true }
        assertEquals("0", coupon(0, "C100").get("TransferQty").asString)
        click(ShadowDialog.getLatestDialog().window!!.decorView, "確定")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).resultCode)
        assertTrue(confirm.isFinishing)
    }
}
