package com.bratetec.member.feature.point_exchange_mall

import android.app.Activity
import android.content.Intent
import android.widget.GridView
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

    /** Taps the grid item that shows this text. */
    private fun tapItem(mall: Activity, grid: Int, text: String) {
        val view = mall.findViewById<GridView>(grid)!!
        val position = (0 until view.adapter.count).first { path.texts(view.adapter.getView(it, null, view)).contains(text) }
        view.performItemClick(view.getChildAt(position), position, view.adapter.getItemId(position))
        path.settle()
    }

    private fun shownDialogTexts() = path.texts(path.dialog().window!!.decorView)

    @Test
    fun exchangesACoffeeCouponOnTheShownCardAndOpensTheCouponPage() {
        val mall = mall()
        assertTrue(path.texts(mall).containsAll(listOf("全國加油聯名卡", "600", "咖啡館", "超商點數", "宅配好物")))
        tapItem(mall, R.id.brandGridView, "咖啡館")
        assertTrue(path.texts(mall).containsAll(listOf("咖啡館", "美式咖啡兌換券", "300")))
        tapItem(mall, R.id.brandProductsGridView, "美式咖啡兌換券")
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
}
