/*
 * Tests the point exchange mall opened from member home. It covers exchanging coffee coupons and
 * delivery goods, switching cards, filtering and sorting categories and products, the quantity
 * limits, the insurance link and recreation at each step. mall() opens the screen and waits for
 * its categories. The tests then tap by the text shown and check the screen, the dialogs, and the
 * backend's member points and product stock. Some tests change the backend's product data first to
 * set up sorting or a failed load. The delivery form's view model is read through its fragment so
 * the tests can wait on lists that load out of sight.
 */
package com.bratetec.member.feature.point_exchange_mall

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import androidx.fragment.app.FragmentActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.bratetec.member.feature.brand_point_exchange.BrandPointExchangeActivity
import com.bratetec.member.feature.my_coupon.main_page.MyCouponComposeActivity
import com.bratetec.member.screens.click
import com.bratetec.member.screens.clickInDialog
import com.bratetec.member.screens.dialog
import com.bratetec.member.screens.dialogText
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.recreated
import com.bratetec.member.screens.shows
import com.bratetec.member.screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.backend.StandInBackend
import stub.launcher.Host
import tw.com.bratetec.member.R

/** The point exchange mall from member home's 點數商城 button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PointExchangeMallTest {

    @get:Rule
    val host = Host()

    private val member get() = host.backend.memberByPhone("0912345678")
    /**
     * Sums BONUSQTY over the card's Points entries.
     */
    private fun points(cardNo: String) = StandInBackend.card(member, cardNo).getAsJsonArray("Points").sumOf { it.asJsonObject["BONUSQTY"].asLong }
    /**
     * Finds the product by Id in the backend data, and throws if none matches.
     */
    private fun product(id: Int) = host.backend.data.getAsJsonArray("products").map { it.asJsonObject }.first { it["Id"].asInt == id }
    /**
     * The card the mall shows first, with 600 points. daliCard below is the one shown after the
     * switch, with 3,000 points.
     */
    private val coBrandCard = "6830037100001001"
    private val daliCard = "6830037000001001"

    /** The mall, once its categories show. */
    private fun mall(): Activity = host.memberHome().let { home -> host.click(home, "點數商城"); host.next(home) }
        .also { mall -> host.awaitOnMain { "宅配好物" in mall.texts() } }

    /**
     * Reads every text in the dialog that host.dialog returns.
     */
    private fun shownDialogTexts() = host.dialog().window!!.decorView.texts()

    /** The delivery form's county and city lists, which load out of sight. */
    private fun deliveryForm(mall: Activity) = (mall as FragmentActivity).supportFragmentManager
        .findFragmentByTag("home_delivery")!!.getViewModel<PointMallHomeDeliveryViewModel>()

    @Test
    fun exchangesACoffeeCouponOnTheShownCardAndMyCouponsListItAmongTheETickets() {
        val mall = mall()
        assertTrue(host.shows(mall, "全國加油聯名卡", "600", "咖啡館", "超商點數", "宅配好物"))
        host.click(mall, "咖啡館")
        assertTrue(host.shows(mall, "咖啡館", "美式咖啡兌換券", "300"))
        host.click(mall, "美式咖啡兌換券")
        // One tap takes the quantity from 1 to 2, so the confirm dialog shows 600 for two
        // 300-point coupons.
        host.click(mall, "＋")
        host.click(mall, "兌換")
        assertTrue(shownDialogTexts().contains("600"))
        host.clickInDialog("確認")
        host.awaitOnMain { "兌換成功" in dialogText() }
        assertTrue(shownDialogTexts().contains("兌換成功"))
        host.clickInDialog("查看商品")
        val coupons = host.next(mall, MyCouponComposeActivity::class.java)
        // Two coupons use all 600 points, and the stock falls by two, from 40 to 38.
        assertEquals(0, points(coBrandCard))
        assertEquals(38, product(301)["StockCount"].asInt)
        // The two coupons are the member's point tickets, which my coupons lists under 電子票券.
        val shown = "美式咖啡兌換券到期日：" + LocalDate.now().plusDays(90).format(DateTimeFormatter.BASIC_ISO_DATE)
        host.click(coupons, "電子票券(2)")
        // One row with this text is expected for each of the two coupons.
        host.awaitOnMain { coupons.texts().count { it == shown } == 2 }
        assertEquals(2, coupons.texts().count { it == shown })
    }

    @Test
    fun theCardSwitchShowsTheOtherCardsPoints() {
        val mall = mall()
        host.click(mall, "切換大利卡")
        assertTrue(host.shows(mall, "全國加油大利卡", "3,000", "切換聯名卡"))
    }

    @Test
    fun theTypeFilterKeepsOneKindOfCategoryAndEachKindLeadsToItsPage() {
        val mall = mall()
        host.click(mall, "篩選")
        host.clickInDialog("宅配商品")
        val categories = listOf("咖啡館", "超商點數", "宅配好物", "汽車險")
        // Of the four categories, filtering by delivery goods keeps only 宅配好物.
        host.awaitOnMain { mall.texts().filter { it in categories } == listOf("宅配好物") }
        assertEquals(listOf("宅配好物"), mall.texts().filter { it in categories })
        host.click(mall, "篩選")
        host.clickInDialog("全部")
        host.click(mall, "超商點數")
        host.awaitOnMain { shadowOf(mall).peekNextStartedActivity() != null }
        val partner = shadowOf(mall).nextStartedActivity
        assertEquals(BrandPointExchangeActivity::class.java.name, partner.component!!.className)
        // The partner category opens BrandPointExchangeActivity and passes its ratio as an extra.
        assertEquals("100:50", partner.getStringExtra("Ratio"))
    }

    @Test
    fun allProductsFilterByTypeAndSortByPoints() {
        val mall = mall()
        host.click(mall, "所有商品")
        val products = listOf("美式咖啡兌換券", "保溫杯")
        // The default order puts the 300-point coffee coupon before the 1500-point cup.
        host.awaitOnMain { mall.texts().filter { it in products } == products }
        assertEquals(products, mall.texts().filter { it in products })
        host.click(mall, "排序")
        host.clickInDialog("點數由高到低")
        // Sorting from high to low reverses that order.
        host.awaitOnMain { mall.texts().filter { it in products } == products.reversed() }
        assertEquals(products.reversed(), mall.texts().filter { it in products })
        host.click(mall, "篩選")
        host.clickInDialog("美食")
        host.awaitOnMain { mall.texts().filter { it in products } == listOf("美式咖啡兌換券") }
        assertEquals(listOf("美式咖啡兌換券"), mall.texts().filter { it in products })
    }

    @Test
    fun aBrandPageKeepsItsSortAfterAProductDetail() {
        // Adds a copy of product 301 with its own Id and name, 500 points and priority 3 before
        // the mall loads, so the coffee brand has two products to sort.
        host.backend.data.getAsJsonArray("products").add(product(301).deepCopy().apply {
            addProperty("Id", 303)
            addProperty("ProdName", "拿鐵兌換券")
            addProperty("ExPoints", 500)
            addProperty("Priority", 3)
        })
        val mall = mall()
        host.click(mall, "咖啡館")
        val products = listOf("美式咖啡兌換券", "拿鐵兌換券")
        host.awaitOnMain { mall.texts().filter { it in products } == products }
        host.click(mall, "排序")
        host.clickInDialog("點數由高到低")
        host.awaitOnMain { mall.texts().filter { it in products } == products.reversed() }
        val grid = mall.findViewById<GridView>(R.id.brandProductsGridView)!!
        // Keeps the sorted adapter so the wait after going back can tell when the grid has been
        // rebuilt.
        val sorted = grid.adapter
        host.click(mall, "拿鐵兌換券")
        host.awaitOnMain { "兌換" in mall.texts() }
        mall.onBackPressed()
        // After the detail page the grid gets a new adapter, and it must still be sorted from high
        // to low.
        host.awaitOnMain { grid.adapter !== sorted && mall.texts().containsAll(products) }
        assertEquals(products.reversed(), mall.texts().filter { it in products })
    }

    @Test
    fun aSortPickedWhileTheBrandsProductsFailedToLoadShowsAnEmptyList() {
        val mall = mall()
        // Removing the products after the mall has loaded makes the brand's product request fail.
        host.backend.data.remove("products")
        host.click(mall, "咖啡館")
        host.click(mall, "排序")
        host.clickInDialog("點數由高到低")
        assertTrue(host.shows(mall, "點數由高到低"))
        // The sort label still changes, but the grid holds no items.
        assertEquals(0, mall.findViewById<GridView>(R.id.brandProductsGridView)!!.adapter.count)
    }

    @Test
    fun theQuantityStaysWithinOneToTen() {
        val mall = mall()
        host.click(mall, "咖啡館")
        host.click(mall, "美式咖啡兌換券")
        // Twelve taps up stop at 10; twelve taps down below stop at 1.
        repeat(12) { host.click(mall, "＋") }
        host.awaitOnMain { mall.texts().contains("10") }
        assertTrue(mall.texts().contains("10"))
        repeat(12) { host.click(mall, "－") }
        host.awaitOnMain { mall.texts().contains("1") }
        assertTrue(mall.texts().contains("1"))
    }

    @Test
    fun tooFewPointsShowsTheExchangeFailureAndDeductsNothing() {
        val mall = mall()
        host.click(mall, "咖啡館")
        host.click(mall, "美式咖啡兌換券")
        // Two taps make 3 coupons at 900 points, more than the card's 600. The exchange fails, and
        // neither the points nor the stock (40) change.
        repeat(2) { host.click(mall, "＋") }
        host.click(mall, "兌換")
        host.clickInDialog("確認")
        host.awaitOnMain { "兌換失敗" in dialogText() }
        assertTrue(shownDialogTexts().containsAll(listOf("兌換失敗", "點數不足")))
        assertEquals(600, points(coBrandCard))
        assertEquals(40, product(301)["StockCount"].asInt)
    }

    @Test
    fun homeDeliveryExchangeSendsTheRecipientPickedInTheForm() {
        val mall = mall()
        // Switches to the Dali card with 3,000 points, which pays for the 1500-point cup.
        host.click(mall, "切換大利卡")
        host.awaitOnMain { "切換聯名卡" in mall.texts() }
        host.click(mall, "宅配好物")
        host.click(mall, "保溫杯")
        host.click(mall, "兌換")
        // The form comes filled from the recipient of the last delivery: the name and phone, and the address
        // too when the county list, asked for at the same time, has come first.
        assertTrue(mall.texts().toString(), host.shows(mall, "王小明", "0912345678"))
        // The county dialog has entries only once countyList has loaded.
        host.awaitOnMain { deliveryForm(mall).countyList.value != null }
        mall.findViewById<View>(R.id.countyRelative)!!.performClick()
        host.clickInDialog("新北市")
        // Picking a county loads its cities, so the area dialog waits for 板橋區 to be among them.
        host.awaitOnMain { deliveryForm(mall).cityList.value?.cityNames?.contains("板橋區") == true }
        mall.findViewById<View>(R.id.areaRelative)!!.performClick()
        host.clickInDialog("板橋區")
        mall.findViewById<EditText>(R.id.streetName)!!.setText("重慶南路一段1號")
        host.click(mall, "下一步")
        // The summary shows the product, its price, and the address joined from county, city and
        // street.
        host.awaitOnMain { mall.texts().containsAll(listOf("保溫杯", "1500點", "新北市板橋區重慶南路一段1號")) }
        assertTrue(mall.texts().containsAll(listOf("保溫杯", "1500點", "新北市板橋區重慶南路一段1號")))
        host.click(mall, "確認兌換")
        host.clickInDialog("確認")
        host.awaitOnMain { "兌換成功" in dialogText() }
        assertTrue(shownDialogTexts().contains("兌換成功"))
        // 3,000 less 1,500 leaves 1,500 points, and the cup's stock falls to 2.
        assertEquals(1500, points(daliCard))
        assertEquals(2, product(302)["StockCount"].asInt)
        val recipient = member.getAsJsonObject("Recipient")
        // The backend's Recipient now holds the county and city picked in the form.
        assertEquals(listOf("新北市", "板橋區"), listOf(recipient["Address1"].asString, recipient["Address2"].asString))
    }

    @Test
    fun theInsurancePageOpensTheInsurersSiteAfterConsent() {
        val mall = mall()
        host.click(mall, "汽車險")
        host.click(mall, "前往投保")
        host.clickInDialog("同意")
        host.awaitOnMain { shadowOf(mall).peekNextStartedActivity() != null }
        val site = shadowOf(mall).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://www.fuel-member.example/insurance", site.dataString)
    }

    @Test
    fun theInsurancePageAndEachStepToADeliveryShowTheirDataAgainWhenRecreated() {
        // A var, because host.recreated returns the new activity after each recreation.
        var mall = mall()
        host.click(mall, "汽車險")
        mall = host.recreated()
        host.click(mall, "前往投保")
        host.clickInDialog("同意")
        host.awaitOnMain { shadowOf(mall).peekNextStartedActivity() != null }
        assertEquals("https://www.fuel-member.example/insurance", shadowOf(mall).nextStartedActivity.dataString)
        mall.onBackPressed()
        host.click(mall, "宅配好物")
        mall = host.recreated()
        host.click(mall, "保溫杯")
        mall = host.recreated()
        assertTrue(host.shows(mall, "保溫杯", "1500"))
        host.click(mall, "兌換")
        // Waits for both the recipient and the county list before recreating, so the recreated
        // form can fill in the address.
        host.awaitOnMain { deliveryForm(mall).run { recipient.value != null && countyList.value != null } }
        mall = host.recreated()
        // The recreated form fills in the last delivery's whole recipient, the county list having come first.
        assertTrue(host.shows(mall, "王小明", "中正區"))
        host.click(mall, "下一步")
        mall = host.recreated()
        // The summary after recreation still shows the product, its price, the default quantity of
        // one and the full address.
        assertTrue(host.shows(mall, "保溫杯", "1500點", "1張", "台北市中正區重慶南路一段1號"))
    }
}
