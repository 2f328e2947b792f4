/*
 * Robolectric tests that open the shopping history from member home's mileage or refuel-coin zone.
 * Each tap passes through an identity check page whose result is handed back to home by hand,
 * after which home starts the history page. The member's card data in the backend is edited before
 * the page opens: the seed receipt is re-dated, receipts and coin transactions are added. Every
 * card pager on the history page is then moved to index 1 before the visible texts are asserted.
 */
package com.bratetec.member.feature.shopping_detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bratetec.member.feature.recaptcha3.RecaptchaV3WebViewActivity
import com.bratetec.member.feature.shopping_detail.page.refuel_coin.RefuelCoinShoppingHistoryAdapter
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.bratetec.member.screens.click
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.shows
import com.bratetec.member.screens.texts
import com.bratetec.member.screens.tree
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

/** Shopping history from member home's mileage and refuel-coin zones, past the identity check page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ShoppingHistoryTest {

    @get:Rule
    val host = Host()

    /**
     * A getter, so the card is looked up again on every use rather than cached in the test.
     */
    private val daliCard get() = StandInBackend.card(host.backend.memberByPhone("0912345678"), "6830037000001001")

    /** Taps the zone on member home; the identity check page answers and member home opens the history. */
    private fun history(zone: Int): Activity {
        val home = host.memberHome()
        home.findViewById<View>(zone)!!.performClick()
        val check = host.next(home)
        // The check page finishes by itself; its result code and intent are then delivered to home
        // as the answer to the request that started it.
        host.awaitOnMain { check.isFinishing }
        shadowOf(home).receiveResult(Intent(home, RecaptchaV3WebViewActivity::class.java), shadowOf(check).resultCode, shadowOf(check).resultIntent)
        // This second next(home) is the history page that home starts once it receives the check
        // result.
        return host.next(home).also { showDaliCard(it) }
    }

    /**
     * Depth-first walk. A matching view is returned without looking inside it; otherwise the
     * children are searched in order. A non-matching view that is not a group gives an empty list.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        if (type.isInstance(view)) listOf(type.cast(view)!!)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it), type) } } ?: emptyList()

    /** Swipes each page's card pager to the member's second card, 大利卡, which holds the receipts. */
    private fun showDaliCard(history: Activity) {
        // A lambda, so each call walks the view tree again and finds pagers that appeared after
        // the page loaded.
        val pagers = { all(history.window.decorView, UserCardPagerView::class.java).map { all(it, ViewPager2::class.java).first() } }
        // Waits until some pager has more than one card, so that index 1 exists.
        host.awaitOnMain { pagers().any { (it.adapter?.itemCount ?: 0) > 1 } }
        pagers().forEach { it.currentItem = 1 }
    }

    /**
     * BASIC_ISO_DATE writes the date as eight digits, yyyyMMdd, with no separators.
     */
    private fun daysAgo(days: Long) = LocalDate.now().minusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE)

    /** The seed's receipt, dated a few days ago so that it stays within the last month. */
    private fun recentReceipt() = daliCard.getAsJsonArray("Receipts")[0].asJsonObject.also { it.addProperty("SALEDAT", daysAgo(3)) }

    private fun addReceipt(days: Long, station: String) {
        // recentReceipt first re-dates the seed receipt to three days ago; deepCopy keeps the
        // edits below off that seed.
        val receipt = recentReceipt().deepCopy()
        // The receipt number is built from the age, for example "R45", so each added receipt gets
        // its own number.
        receipt.addProperty("RCPNO", "R$days")
        receipt.addProperty("STTNNAME", station)
        receipt.addProperty("SALEDAT", daysAgo(days))
        daliCard.getAsJsonArray("Receipts").add(receipt)
    }

    @Test
    fun mileageListsTheReceiptsAndOpensTheReceiptDetail() {
        // Called only for its side effect: the seed receipt moves into the last month.
        recentReceipt()
        val history = history(R.id.milesZone)
        assertTrue(history.texts().toString(), host.shows(history, "全國加油大利卡", "\$1,250", "台北重慶站"))
        host.click(history, "台北重慶站")
        val receipt = host.next(history)
        assertTrue(receipt.texts().toString(), host.shows(receipt, "95無鉛汽油", "AB12345678"))
    }

    @Test
    fun thePeriodPickerWidensTheReceiptsToTwoAndThreeMonths() {
        // Ages 45 and 75 days fall outside one month but inside two and three months, so each
        // widening of the period should add exactly one station.
        addReceipt(45, "台北大安站")
        addReceipt(75, "板橋文化站")
        val history = history(R.id.milesZone)
        val stations = listOf("台北重慶站", "台北大安站", "板橋文化站")
        assertTrue(host.shows(history, "台北重慶站"))
        // Under the default period only the three-day-old receipt is listed.
        assertEquals(listOf("台北重慶站"), history.texts().filter { it in stations })
        val period = all(history.window.decorView, Spinner::class.java).first { it.id == R.id.durationSpinner }
        // Index 1 is the two-month choice, as the "近二個月" text checked next confirms.
        period.setSelection(1)
        assertTrue(host.shows(history, "近二個月", "台北大安站"))
        // The expected order follows receipt age: the 3-day, then the 45-day, then the 75-day
        // receipt.
        assertEquals(stations.take(2), history.texts().filter { it in stations })
        period.setSelection(2)
        assertTrue(host.shows(history, "板橋文化站"))
        assertEquals(stations, history.texts().filter { it in stations })
    }

    @Test
    fun refuelCoinPageListsTheCoinTransactions() {
        // The coin transaction is added to 大利卡, the card each pager is moved to.
        StandInBackend.addTransaction(daliCard, "台北大安站", "加油幣折抵", true, -50, 500)
        val history = history(R.id.refuelCoinZone)
        assertTrue(history.texts().toString(), host.shows(history, "3,000M", "台北大安站"))
    }

    @Test
    fun aCoinTransactionWithoutAProductCodeShowsNoneAfterACardSwitch() {
        StandInBackend.addTransaction(daliCard, "台北大安站", "加油幣折抵", true, -50, 500)
        // Only this transaction gets a product code. The co-brand card's transaction below has
        // none, so "95" may appear only while 大利卡 is shown.
        daliCard.getAsJsonArray("Transactions").last().asJsonObject.addProperty("PRODUCTCODE", "95")
        val coBrandCard = StandInBackend.card(host.backend.memberByPhone("0912345678"), "6830037100001001")
        StandInBackend.addTransaction(coBrandCard, "台中港站", "加油幣折抵", true, -30, 300)
        val history = history(R.id.refuelCoinZone)
        // Picks, among all RecyclerViews, the one bound to the refuel-coin adapter. The same list
        // object is then read before and after the card switch.
        val list = history.window.decorView.tree().filterIsInstance<RecyclerView>().first { it.adapter is RefuelCoinShoppingHistoryAdapter }
        assertTrue(list.texts().toString(), host.shows(list, "台北大安站", "95"))
        // Index 0 is the co-brand card. After the switch the list must show its station and keep
        // no "95" left over from the previous card.
        all(history.window.decorView, UserCardPagerView::class.java).forEach { all(it, ViewPager2::class.java).first().currentItem = 0 }
        assertTrue(list.texts().toString(), host.shows(list, "台中港站"))
        assertEquals(emptyList<String>(), list.texts().filter { it == "95" })
    }
}
