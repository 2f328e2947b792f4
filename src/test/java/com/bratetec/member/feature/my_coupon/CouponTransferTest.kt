/*
 * Drives the giving of refuel coupons from the 大利卡's list. openTransfer reaches the transfer
 * screen through the given icon. select ticks a row and presses + on it. enterPhone opens the
 * phone dialog and returns its confirm button, and the confirm screen then sends the transfer.
 * Assertions read the backend JSON: the giver's coupon records TransferQty and ReceiverPhoneNo,
 * while the receiver, members[1], gains CRQty and TransferFlag.
 */
package com.bratetec.member.feature.my_coupon

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.bratetec.member.feature.my_coupon.main_page.MyCouponComposeActivity
import com.bratetec.member.screens.click
import com.bratetec.member.screens.clickInDialog
import com.bratetec.member.screens.dialogText
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.settle
import com.bratetec.member.screens.texts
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

/** Giving refuel coupons to another member, from my coupons' given icon. */
@RunWith(RobolectricTestRunner::class)
class CouponTransferTest {
    @get:Rule
    val host = Host()

    /**
     * Reads the coupons of the member's first card from the backend, fresh on each call.
     */
    private fun coupons(member: Int) = host.backend.data.getAsJsonArray("members")[member].asJsonObject
        .getAsJsonArray("Cards")[0].asJsonObject.getAsJsonArray("Coupons").map { it.asJsonObject }

    /**
     * single() fails unless exactly one coupon has that id.
     */
    private fun coupon(member: Int, id: String) = coupons(member).single { it.get("CouponId").asString == id }

    /** From the launcher to the transfer screen of the 大利卡's coupons. */
    private fun openTransfer(): Activity {
        val home = host.memberHome()
        host.click(home, "我的優惠券")
        val page = host.next(home, MyCouponComposeActivity::class.java)
        host.settle() // the first card's coupon lists land, showing nothing new when it has none
        host.click(page, "切換大利卡")
        host.awaitOnMain { page.texts().any { it.startsWith("C100") } }
        page.givenView!!.performClick()
        // The transfer screen is ready once C100 is listed.
        return host.next(page).also { given -> host.awaitOnMain { "C100" in given.texts() } }
    }

    /** Next, then the phone number in the dialog; the dialog's confirm button, enabled or not. */
    private fun enterPhone(given: Activity, phone: String): View {
        host.click(given, "下一步")
        // Waits for the dialog that holds the phone field, which opens after the click.
        host.awaitOnMain { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.etPhoneNumberInput) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPhoneNumberInput)!!.setText(phone)
        return dialog.findViewById(R.id.btnConfirm)!!
    }

    /**
     * Ticking a row selects one coupon, and each + adds one more, so select(given, 0, 2) asks for
     * 3.
     */
    private fun select(given: Activity, row: Int, plus: Int) {
        host.click(given, "couponGivenUnselectImg", row)
        repeat(plus) { host.click(given, "+", row) }
    }

    @Test
    fun chosenCouponsMoveToTheReceiver() {
        val given = openTransfer()
        select(given, 0, 2)
        // Giving 3 of C100 leaves a remaining count of 4 on the screen.
        host.awaitOnMain { given.texts().containsAll(listOf("剩餘數量：4", "轉贈數量：", "3")) }
        assertTrue(given.texts().containsAll(listOf("剩餘數量：4", "轉贈數量：", "3")))
        enterPhone(given, "0922333444").performClick()
        val confirm = host.next(given)
        host.awaitOnMain { confirm.texts().containsAll(listOf("轉贈確認", "0922333444", "95無鉛折價券", "轉贈數量：3")) }
        assertTrue(confirm.texts().containsAll(listOf("轉贈確認", "0922333444", "95無鉛折價券", "轉贈數量：3")))

        host.click(confirm, "確定轉贈")
        host.awaitOnMain { ShadowDialog.getLatestDialog()?.let { "票券轉贈成功！" in it.window!!.decorView.texts() } == true }
        // The giver's coupon records the 3 given and the receiver's phone.
        assertEquals("3", coupon(0, "C100").get("TransferQty").asString)
        assertEquals("0922333444", coupon(0, "C100").get("ReceiverPhoneNo").asString)
        // The receiver's C100 count rises by the 3 given, to 4. In the next test, 9 given make it
        // 10.
        assertEquals("4", coupon(1, "C100").get("CRQty").asString)

        // Confirming the success dialog finishes the confirm screen with RESULT_OK. Handing that
        // result back to the transfer screen finishes it too.
        host.clickInDialog("確定")
        assertTrue(confirm.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
        shadowOf(given).receiveResult(shadowOf(given).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(given.isFinishing)
    }

    @Test
    fun eachCouponGivesAtMostNineAndNoMoreThanRemain() {
        // The giver's C100 gets 20, above the cap, and a C300 with only 2 is added, so both limits
        // come into play.
        coupon(0, "C100").addProperty("CRQty", "20")
        coupons(0).first().deepCopy().let { extra ->
            extra.addProperty("CouponId", "C300"); extra.addProperty("CouponName", "98無鉛折價券"); extra.addProperty("CRQty", "2")
            extra.addProperty("DBQty", "0")
            host.backend.data.getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("Cards")[0].asJsonObject.getAsJsonArray("Coupons").add(extra)
        }
        val given = openTransfer()
        // Twelve presses ask for 13 of C100 but stop at 9. Three presses ask for 4 of C300 but
        // stop at its 2.
        select(given, 0, 12)
        select(given, 1, 3)
        host.awaitOnMain { given.texts().containsAll(listOf("9", "2")) }
        assertTrue(given.texts().containsAll(listOf("9", "2")))
        enterPhone(given, "0922333444").performClick()
        val confirm = host.next(given)
        host.awaitOnMain { confirm.texts().containsAll(listOf("95無鉛折價券", "轉贈數量：9", "98無鉛折價券", "轉贈數量：2")) }
        assertTrue(confirm.texts().containsAll(listOf("95無鉛折價券", "轉贈數量：9", "98無鉛折價券", "轉贈數量：2")))

        host.click(confirm, "確定轉贈")
        // The receiver already held 1 C100, so 9 more make 10.
        host.awaitOnMain { coupon(1, "C100").get("CRQty").asString == "10" }
        assertEquals("9", coupon(0, "C100").get("TransferQty").asString)
        assertEquals("2", coupon(1, "C300").get("CRQty").asString)
        // A coupon the receiver got by transfer carries TransferFlag "1".
        assertEquals("1", coupon(1, "C300").get("TransferFlag").asString)
    }

    @Test
    fun aCouponReceivedByTransferIsNotOfferedForGiving() {
        // Beside the C100 it received (TransferFlag "1"), the receiver holds a coupon of its own.
        coupons(1).first().deepCopy().let { own ->
            own.addProperty("CouponId", "C300"); own.addProperty("CouponName", "98無鉛折價券"); own.addProperty("TransferFlag", "0")
            host.backend.data.getAsJsonArray("members")[1].asJsonObject.getAsJsonArray("Cards")[0].asJsonObject.getAsJsonArray("Coupons").add(own)
        }
        // Logs in as the receiver, members[1], who holds the C100 received earlier.
        val home = host.memberHome("0922333444", "Member@2025")
        host.click(home, "我的優惠券")
        val page = host.next(home, MyCouponComposeActivity::class.java)
        host.awaitOnMain { page.texts().any { it.startsWith("C100") } && page.texts().any { it.startsWith("C300") } }
        page.givenView!!.performClick()
        val given = host.next(page)
        host.awaitOnMain { "C300" in given.texts() }
        // The received C100 is absent from the transfer list while the member's own C300 is there.
        // The message prints the list on failure.
        assertFalse(given.texts().toString(), "C100" in given.texts())
    }

    @Test
    fun noCouponOrAMalformedPhoneIsStoppedAndANonMemberIsRefused() {
        val given = openTransfer()
        // Next with nothing selected shows the prompt to choose a coupon.
        host.click(given, "下一步")
        host.awaitOnMain { "請選擇您要轉贈之優惠券。" in dialogText() }
        assertTrue("請選擇您要轉贈之優惠券。" in ShadowDialog.getLatestDialog().window!!.decorView.texts())

        // select with no + presses picks one of the first coupon.
        select(given, 0, 0)
        // A number starting 08 and a nine-digit number both keep confirm disabled.
        assertFalse(enterPhone(given, "0812345678").isEnabled)
        assertFalse(enterPhone(given, "091234567").isEnabled)
        // A well-formed number that no member has passes the dialog; the server refuses it at the
        // confirm screen.
        enterPhone(given, "0933000000").performClick()
        val confirm = host.next(given)
        host.click(confirm, "確定轉贈")
        host.awaitOnMain { ShadowDialog.getLatestDialog()?.let { "受贈手機號碼非會員" in it.window!!.decorView.texts() } == true }
        // Nothing was given. Closing the refusal then finishes the confirm screen with
        // RESULT_CANCELED.
        assertEquals("0", coupon(0, "C100").get("TransferQty").asString)
        host.clickInDialog("確定")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).resultCode)
        assertTrue(confirm.isFinishing)
    }
}
