package com.bratetec.member.feature.point_exchange_mall

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.bratetec.member.feature.MemberHomePath
import com.bratetec.member.feature.brand_point_exchange.BrandPointExchangeActivity
import com.bratetec.member.feature.my_coupon.main_page.MyCouponComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.backend.StandInBackend
import stub.launcher.Host
import tw.com.bratetec.member.R

/** J25 and J26: the point exchange mall from member home's 點數商城 button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PointExchangeMallTest {

    @get:Rule
    val host = Host()
    private val path = MemberHomePath(host)

    private val member get() = host.backend.memberByPhone("0912345678")
    private fun points(cardNo: String) = StandInBackend.card(member, cardNo).getAsJsonArray("Points").sumOf { it.asJsonObject["BONUSQTY"].asLong }
    private fun product(id: Int) = host.backend.data.getAsJsonArray("products").map { it.asJsonObject }.first { it["Id"].asInt == id }
    private val coBrandCard = "6830037100001001"
    private val daliCard = "6830037000001001"

    private fun mall(): Activity = path.home().let { home -> path.tap(home, "點數商城"); path.follow(home) }

    private fun shownDialogTexts() = path.texts(path.dialog().window!!.decorView)

    @Test
    fun exchangesACoffeeCouponOnTheShownCardAndOpensTheCouponPage() {
        val mall = mall()
        assertTrue(path.shows(mall, "全國加油聯名卡", "600", "咖啡館", "超商點數", "宅配好物"))
        path.tap(mall, "咖啡館")
        assertTrue(path.shows(mall, "咖啡館", "美式咖啡兌換券", "300"))
        path.tap(mall, "美式咖啡兌換券")
        path.tap(mall, "＋")
        path.tap(mall, "兌換")
        assertTrue(shownDialogTexts().contains("600"))
        path.tap(path.dialog().window!!.decorView, "確認")
        assertTrue(shownDialogTexts().contains("兌換成功"))
        path.tap(path.dialog().window!!.decorView, "查看商品")
        assertEquals(MyCouponComposeActivity::class.java.name, shadowOf(mall).nextStartedActivity.component!!.className)
        assertEquals(0, points(coBrandCard))
        assertEquals(38, product(301)["StockCount"].asInt)
    }

    @Test
    fun theCardSwitchShowsTheOtherCardsPoints() {
        val mall = mall()
        path.tap(mall, "切換大利卡")
        assertTrue(path.shows(mall, "全國加油大利卡", "3,000", "切換聯名卡"))
    }

    @Test
    fun theTypeFilterKeepsOneKindOfCategoryAndEachKindLeadsToItsPage() {
        val mall = mall()
        path.tap(mall, "篩選")
        path.tap(path.dialog().window!!.decorView, "宅配商品")
        val categories = listOf("咖啡館", "超商點數", "宅配好物", "汽車險")
        assertEquals(listOf("宅配好物"), path.texts(mall).filter { it in categories })
        path.tap(mall, "篩選")
        path.tap(path.dialog().window!!.decorView, "全部")
        path.tap(mall, "超商點數")
        val partner = shadowOf(mall).nextStartedActivity
        assertEquals(BrandPointExchangeActivity::class.java.name, partner.component!!.className)
        assertEquals("100:50", partner.getStringExtra("Ratio"))
    }

    @Test
    fun allProductsFilterByTypeAndSortByPoints() {
        val mall = mall()
        path.tap(mall, "所有商品")
        val products = listOf("美式咖啡兌換券", "保溫杯")
        assertEquals(products, path.texts(mall).filter { it in products })
        path.tap(mall, "排序")
        path.tap(path.dialog().window!!.decorView, "點數由高到低")
        assertEquals(products.reversed(), path.texts(mall).filter { it in products })
        path.tap(mall, "篩選")
        path.tap(path.dialog().window!!.decorView, "美食")
        assertEquals(listOf("美式咖啡兌換券"), path.texts(mall).filter { it in products })
    }

    @Test
    fun theQuantityStaysWithinOneToTen() {
        val mall = mall()
        path.tap(mall, "咖啡館")
        path.tap(mall, "美式咖啡兌換券")
        repeat(12) { path.tap(mall, "＋") }
        assertTrue(path.texts(mall).contains("10"))
        repeat(12) { path.tap(mall, "－") }
        assertTrue(path.texts(mall).contains("1"))
    }

    @Test
    fun tooFewPointsShowsTheExchangeFailureAndDeductsNothing() {
        val mall = mall()
        path.tap(mall, "咖啡館")
        path.tap(mall, "美式咖啡兌換券")
        repeat(2) { path.tap(mall, "＋") }
        path.tap(mall, "兌換")
        path.tap(path.dialog().window!!.decorView, "確認")
        assertTrue(shownDialogTexts().containsAll(listOf("兌換失敗", "點數不足")))
        assertEquals(600, points(coBrandCard))
        assertEquals(40, product(301)["StockCount"].asInt)
    }

    @Test
    fun homeDeliveryExchangeSendsTheRecipientPickedInTheForm() {
        val mall = mall()
        path.tap(mall, "切換大利卡")
        path.tap(mall, "宅配好物")
        path.tap(mall, "保溫杯")
        path.tap(mall, "兌換")
        // The form comes filled from the recipient of the last delivery: the name and phone, and the address
        // too when the county list, asked for at the same time, has come first.
        assertTrue(path.texts(mall).toString(), path.shows(mall, "王小明", "0912345678"))
        path.settle()
        mall.findViewById<View>(R.id.countyRelative)!!.performClick()
        path.settle()
        path.tap(path.dialog().window!!.decorView, "新北市")
        mall.findViewById<View>(R.id.areaRelative)!!.performClick()
        path.settle()
        path.tap(path.dialog().window!!.decorView, "板橋區")
        mall.findViewById<EditText>(R.id.streetName)!!.setText("重慶南路一段1號")
        path.tap(mall, "下一步")
        assertTrue(path.texts(mall).containsAll(listOf("保溫杯", "1500點", "新北市板橋區重慶南路一段1號")))
        path.tap(mall, "確認兌換")
        path.tap(path.dialog().window!!.decorView, "確認")
        assertTrue(shownDialogTexts().contains("兌換成功"))
        assertEquals(1500, points(daliCard))
        assertEquals(2, product(302)["StockCount"].asInt)
        val recipient = member.getAsJsonObject("Recipient")
        assertEquals(listOf("新北市", "板橋區"), listOf(recipient["Address1"].asString, recipient["Address2"].asString))
    }

    @Test
    fun theInsurancePageOpensTheInsurersSiteAfterConsent() {
        val mall = mall()
        path.tap(mall, "汽車險")
        path.tap(mall, "前往投保")
        path.tap(path.dialog().window!!.decorView, "同意")
        val site = shadowOf(mall).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://www.fuel-member.example/insurance", site.dataString)
    }
}
