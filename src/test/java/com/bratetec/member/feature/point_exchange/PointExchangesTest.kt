/*
 * Tests two exchanges. The first exchanges points at a partner, reached from the mall's partner
 * category. The second turns a card's points into refuel coins on DaliPointExchangeActivity.
 * partnerExchange and logInAtThePartner walk to the exchange screen and sign in on the partner's
 * web page, and each test then hands the login screen's result back to the exchange itself. The
 * checks compare what the screen shows with the card balance and the partner account held by the
 * backend. A card's single figure is shown both as coins (M) and as points (P).
 */
package com.bratetec.member.feature.point_exchange

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bratetec.member.feature.dali_point_exchange.DaliPointExchangeActivity
import com.bratetec.member.screens.click
import com.bratetec.member.screens.clickInDialog
import com.bratetec.member.screens.dialog
import com.bratetec.member.screens.dialogShows
import com.bratetec.member.screens.launch
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.shows
import com.bratetec.member.screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import stub.backend.StandInBackend
import stub.launcher.Host
import stub.launcher.PageWebView
import tw.com.bratetec.member.R

/** Partner point exchange (from the mall's partner category) and point to refuel-coin exchange. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PointExchangesTest {

    @get:Rule
    val host = Host()

    /**
     * A getter, so each read goes to the backend's current record.
     */
    private val member get() = host.backend.memberByPhone("0912345678")
    /** The card's one figure, shown as its refuel coins and as its points. */
    private fun balance(cardNo: String) = StandInBackend.balance(StandInBackend.card(member, cardNo).getAsJsonArray("Points"))
    /**
     * The member's second card, the one the pager shows at index 1.
     */
    private val daliCard = "6830037000001001"

    /** Swipes the card pager to the member's second card (大利卡), until its balance shows. */
    private fun showSecondCard(activity: Activity, balance: String) {
        // Selects the pager's second page. Waiting for the balance text confirms the content has
        // changed.
        activity.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem = 1
        host.awaitOnMain { balance in activity.texts() }
    }

    private fun partnerExchange(home: Activity = host.memberHome()): Activity {
        host.click(home, "點數商城")
        // host.next without a class takes whatever screen was started.
        val mall = host.next(home)
        host.click(mall, "超商點數")
        return host.next(mall)
    }

    /** The partner's log-in page: the member signs in there and the page hands the token back. */
    private fun logInAtThePartner(exchange: Activity, password: String = "fm2024"): Activity {
        host.click(exchange, "前往兌換")
        // Agreeing in the consent dialog starts the login screen.
        host.clickInDialog("同意")
        val login = host.next(exchange)
        // The WebView's shadow exposes the loaded page and lets the test submit its form.
        val page = Shadow.extract<PageWebView>(login.findViewById<WebView>(R.id.familyMartWebView))
        host.awaitOnMain { page.page.contains("<form") }
        page.submitForm(mapOf("phone" to "0912345678", "password" to password))
        // The login screen finishes once the page has handed back the token, so isFinishing marks
        // the end of sign-in.
        host.awaitOnMain { login.isFinishing }
        return login
    }

    @Test
    fun partnerExchangeSendsTheSetsWithThePartnersTokenAndShowsTheCoinsLeft() {
        val exchange = partnerExchange()
        assertTrue(exchange.texts().toString(), host.shows(exchange, "全家點數交換"))
        showSecondCard(exchange, "3,000M")
        val login = logInAtThePartner(exchange)
        assertTrue(login.isFinishing)
        // receiveResult gives the exchange the login's result code and intent, as if the exchange
        // had just returned from it.
        shadowOf(exchange).receiveResult(Intent(exchange, login.javaClass), shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // 1 to 9 sets.
        repeat(10) { host.click(exchange, "＋") }
        // Ten taps from 1 stop at 9, the upper limit.
        assertEquals("9", exchange.findViewById<TextView>(R.id.etExchangeCount)!!.text.toString())
        // Six taps down leave 3 sets.
        repeat(6) { host.click(exchange, "－") }
        host.click(exchange, "確認兌換")
        // The coins left on the card as the app counts them: 3,000 shown less 3 sets of 100.
        assertTrue(exchange.texts().toString(), host.shows(exchange, "兌換成功", "2,700M"))
        assertEquals(2700L, balance(daliCard))
        // Afterwards the backend's first partner account holds 150 points.
        assertEquals(150L, host.backend.data.getAsJsonArray("partnerAccounts")[0].asJsonObject["Points"].asLong)
        exchange.onBackPressed()
        assertTrue(host.shows(exchange, "前往兌換"))
    }

    @Test
    fun afterAPartnerExchangeTheIntroAndMemberHomeShowTheCoinsLeft() {
        val home = host.memberHome()
        val exchange = partnerExchange(home)
        // The first card shows 600M. Exchanging the default single set leaves 500M.
        assertTrue(exchange.texts().toString(), host.shows(exchange, "600M"))
        val login = logInAtThePartner(exchange)
        shadowOf(exchange).receiveResult(Intent(exchange, login.javaClass), shadowOf(login).resultCode, shadowOf(login).resultIntent)
        host.click(exchange, "確認兌換")
        assertTrue(exchange.texts().toString(), host.shows(exchange, "兌換成功", "500M"))
        exchange.onBackPressed()
        assertTrue(exchange.texts().toString(), host.shows(exchange, "前往兌換", "500M"))
        // Refreshing member home's barcode reloads the coins, which show there without the M.
        home.findViewById<View>(R.id.btnRefreshBarcode)!!.performClick()
        val coins = home.findViewById<TextView>(R.id.tvRefuelCoinCount)!!
        host.awaitOnMain { coins.text.toString() == "500" }
        assertEquals("500", coins.text.toString())
    }

    @Test
    fun aPartnerExchangeThatCannotReachTheServerShowsTheSystemMessage() {
        val exchange = partnerExchange()
        val login = logInAtThePartner(exchange)
        shadowOf(exchange).receiveResult(Intent(exchange, login.javaClass), shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // With the backend stopped, the exchange call fails and the system message dialog shows.
        host.backend.stop()
        host.click(exchange, "確認兌換")
        assertTrue(host.dialogShows("系統訊息"))
    }

    /** DaliPointExchangeActivity has no button in the app that starts it; the system starts it from its manifest entry. */
    private fun pointToCoinExchange(): Activity {
        val home = host.memberHome()
        // The activity is launched directly with an intent built from member home.
        return host.launch(DaliPointExchangeActivity::class.java, Intent(home, DaliPointExchangeActivity::class.java))
            .also { exchange -> host.awaitOnMain { "600P" in exchange.texts() } } // the first card's points
    }

    @Test
    fun pointsBecomeRefuelCoinsInSetsOfAThousand() {
        val exchange = pointToCoinExchange()
        showSecondCard(exchange, "3,000P")
        host.click(exchange, "前往兌換")
        // Appending "2" to the count field asks for 2 sets of 1,000 points.
        exchange.findViewById<EditText>(R.id.etExchangeCount)!!.text.append("2")
        host.click(exchange, "確認兌換")
        // 3,000 less 2,000 points, plus 100 coins: the figure the card holds, shown as points and as coins.
        assertTrue(exchange.texts().toString(), host.shows(exchange, "兌換成功", "1,100P", "1,100M"))
        assertEquals(1100L, balance(daliCard))
    }

    @Test
    fun tooFewPointsShowsTheInsufficientPointsMessage() {
        val exchange = pointToCoinExchange()
        host.click(exchange, "前往兌換")
        host.click(exchange, "確認兌換")
        assertTrue(host.dialog().window!!.decorView.texts().toString(), host.shows(host.dialog().window!!.decorView, "您的大利點點數不足，無法轉幣"))
        // The first card's 600 points stay untouched, since they are short of one set.
        assertEquals(600L, balance("6830037100001001"))
    }
}
