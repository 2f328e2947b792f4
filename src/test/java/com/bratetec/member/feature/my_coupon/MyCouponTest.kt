/*
 * Drives the my-coupons page from member home under Robolectric and checks it by reading every
 * string shown in its view tree. Each check waits on the main thread for the texts first, then
 * asserts the same condition. The first test goes from the co-brand card to the other card, then
 * through its used tab, its ticket tab and the given icon. The second test blanks the stored card
 * type before opening the page. The third adds a ticket to the backend data before the home screen
 * opens, so the page loads that ticket along with the rest.
 */
package com.bratetec.member.feature.my_coupon

import android.view.View
import com.evlavan.easydatabase.EasySharedPreference
import com.bratetec.member.feature.my_coupon.givenPage.CouponGivenActivity
import com.bratetec.member.feature.my_coupon.main_page.MyCouponComposeActivity
import com.bratetec.member.screens.click
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.recreated
import com.bratetec.member.screens.settle
import com.bratetec.member.screens.shows
import com.bratetec.member.screens.texts
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.launcher.Host

/** My coupons, from member home's coupon button: both cards, the three tabs, unused and used, the given icon. */
@RunWith(RobolectricTestRunner::class)
class MyCouponTest {
    @get:Rule
    val host = Host()

    @Test
    fun myCouponsShowEachCardsRefuelCouponsGiftCouponsAndETickets() {
        val home = host.memberHome()
        host.click(home, "我的優惠券")
        val page = host.next(home, MyCouponComposeActivity::class.java)
        host.settle() // the first card's coupon lists land, showing nothing new when it has none
        val root = page.window.decorView
        // The wait comes before the assertion so the check runs only after the first card's counts
        // have had the chance to show; for this card all three tabs read zero.
        host.awaitOnMain { root.texts().containsAll(listOf("我的優惠券", "全國加油聯名卡", "6830 0371 0000 1001", "加油券(0)", "好禮券(0)", "電子票券(0)")) }
        assertTrue(root.texts().containsAll(listOf("我的優惠券", "全國加油聯名卡", "6830 0371 0000 1001", "加油券(0)", "好禮券(0)", "電子票券(0)")))

        host.click(root, "切換大利卡")
        // The switch label now points back to the co-brand card, and one coupon row shows up as a
        // single joined string of its code, name, total of 5, remaining 4 and expiry.
        val daliCard = listOf("全國加油大利卡", "6830 0370 0000 1001", "切換聯名卡", "加油券(4)", "電子票券(1)",
            "C10095無鉛折價券總數量：5剩餘數量：4到期日：20291231")
        host.awaitOnMain { root.texts().containsAll(daliCard) }
        assertTrue(root.texts().containsAll(daliCard))
        // The used tab for the same card lists the one redemption, with its quantity, station and
        // time.
        host.click(root, "已使用")
        host.awaitOnMain { root.texts().containsAll(listOf("95無鉛折價券", "數量：1", "兌換站所：台北重慶站", "兌換日期：20260310 10:15:00")) }
        assertTrue(root.texts().containsAll(listOf("95無鉛折價券", "數量：1", "兌換站所：台北重慶站", "兌換日期：20260310 10:15:00")))

        // Picking the ticket tab hides the given icon, and going back to the fuel tab shows it
        // again, so the icon's visibility follows the selected tab.
        host.click(root, "電子票券(1)")
        host.awaitOnMain { "美式咖啡兌換券到期日：20291231" in root.texts() && page.givenView!!.visibility == View.GONE }
        assertTrue("美式咖啡兌換券到期日：20291231" in root.texts())
        assertEquals(View.GONE, page.givenView!!.visibility)
        host.click(root, "加油券(4)")
        host.awaitOnMain { page.givenView!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.givenView!!.visibility)

        // shadowOf(page).nextStartedActivity reads the intent Robolectric recorded for the click.
        // Its extras are card type D and the shown number 6830 0370 0000 1001 without its spaces.
        page.givenView!!.performClick()
        val given = shadowOf(page).nextStartedActivity
        assertEquals(CouponGivenActivity::class.java.name, given.component!!.className)
        assertEquals("D", given.getStringExtra("cardType"))
        assertEquals("6830037000001001", given.getStringExtra("cardNo"))
    }

    @Test
    fun myCouponsOpenWhenTheStoredCardTypeIsUnknown() {
        val home = host.memberHome()
        // With an empty stored card type, the page still opens on the co-brand card and its
        // counts.
        EasySharedPreference(home).putString("memberCardType", "")
        host.click(home, "我的優惠券")
        val page = host.next(home, MyCouponComposeActivity::class.java)
        host.awaitOnMain { page.texts().containsAll(listOf("全國加油聯名卡", "6830 0371 0000 1001", "加油券(0)")) }
        assertTrue(page.texts().containsAll(listOf("全國加油聯名卡", "6830 0371 0000 1001", "加油券(0)")))
    }

    @Test
    fun eTicketsShowAgainWhenTheirScreenIsRecreated() {
        // Copies the first ticket of the first member and changes its id, type, title, provider
        // and registration number. It also gets a delivery record with three blank times and a
        // request number, so the ticket tab counts two, as 電子票券(2).
        val tickets = host.backend.data.getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("Tickets")
        tickets.add(tickets[0].deepCopy().asJsonObject.apply {
            addProperty("Id", 601); addProperty("BonusType", "P"); addProperty("Title", "保溫杯"); addProperty("ProdProvider", "YFP"); addProperty("RegNo", "R000601")
            add("Delivery", JsonObject().apply { for (key in listOf("CreatedAt", "SentAt", "ReceivedAt")) addProperty(key, ""); addProperty("RequestNo", "HD601") })
        })
        val home = host.memberHome()
        host.click(home, "我的優惠券")
        val page = host.next(home, MyCouponComposeActivity::class.java)
        host.settle() // the first card's coupon lists land, showing nothing new when it has none
        host.click(page, "切換大利卡")
        host.click(page, "電子票券(2)")
        // Each ticket opens its own detail screen. After recreated() rebuilds it, the title must
        // show next to the text only that detail carries: the request number for the added ticket
        // and the PIN for the seeded one.
        for ((ticket, shown) in listOf("保溫杯" to "HD601", "美式咖啡兌換券" to "PIN碼：5104")) {
            host.click(page, ticket)
            host.next(page)
            assertTrue(host.shows(host.recreated(), ticket, shown))
        }
    }
}
