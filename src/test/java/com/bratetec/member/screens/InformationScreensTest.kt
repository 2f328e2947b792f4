/*
 * Robolectric tests that reach the information screens from member home: events and offers, the
 * point mall exchange, oil prices, the in-app web page, the push list and its detail, stations
 * with their filter, the contact form behind the reCAPTCHA gate, and the coin and point validity
 * screens. Activities started for a result are built by hand from the recorded intent, and their
 * result is delivered back with receiveResult. Data arrives asynchronously, so every read waits in
 * host.awaitOnMain. Effects such as tickets, liked stations and feedback are checked in, or seeded
 * through, host.backend data.
 */
package com.bratetec.member.screens

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ListAdapter
import android.widget.ListView
import com.bratetec.member.NaContactUsActivity
import com.bratetec.member.NaDaliPointValidPeriodActivity
import com.bratetec.member.NaEventActivity
import com.bratetec.member.NaEventDetailActivity
import com.bratetec.member.NaLocationActivity
import com.bratetec.member.NaLocationSearchActivity
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.NaNotificationDetailActivity
import com.bratetec.member.NaNotificationListActivity
import com.bratetec.member.NaOilPriceActivity
import com.bratetec.member.NaPointBuyActivity
import com.bratetec.member.NaRefuelCoinValidPeriodActivity
import com.bratetec.member.NaWebViewActivity
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.model.api.entity.LocationObj
import com.bratetec.member.model.api.entity.OffersObj
import com.bratetec.member.feature.recaptcha3.RecaptchaV3NativeActivity
import com.bratetec.member.feature.recaptcha3.RecaptchaV3WebViewActivity
import com.bratetec.member.feature.shopping_detail.ShoppingDetailActivity
import com.bratetec.member.ui.adapter.LocationAdapter
import com.bratetec.member.ui.adapter.item.LocationItem
import com.bratetec.member.ui.layout.NaContactUsLayout
import com.bratetec.member.ui.layout.NaDaliPointValidPeriodLayout
import com.bratetec.member.ui.layout.NaEventDetailLayout
import com.bratetec.member.ui.layout.NaEventLayout
import com.bratetec.member.ui.layout.NaLocationLayout
import com.bratetec.member.ui.layout.NaLocationSearchLayout
import com.bratetec.member.ui.layout.NaNotificationDetailLayout
import com.bratetec.member.ui.layout.NaNotificationListLayout
import com.bratetec.member.ui.layout.NaOilPriceLayout
import com.bratetec.member.ui.layout.NaRefuelCoinValidPeriodLayout
import com.bratetec.member.ui.layout.NaWebViewLayout
import com.bratetec.member.ui.slide.SlideMenuView
import com.bratetec.member.ui.view.Toolbar
import tw.com.bratetec.member.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.launcher.Host

/** The information screens, from member home. */
@RunWith(RobolectricTestRunner::class)
class InformationScreensTest {

    @get:Rule
    val host = Host()

    /** The list's own rows, without the header and footer views ListView wraps around them. */
    private val ListView.rows: ListAdapter? get() = (adapter as? HeaderViewListAdapter)?.wrappedAdapter ?: adapter

    /**
     * Waits until the list's own rows, header and footer excluded, number at least count; the
     * default is one.
     */
    private fun ListView.awaitRows(count: Int = 1) = host.awaitOnMain { (rows?.count ?: 0) >= count }

    /** Passes the reCAPTCHA gate the caller opened: the web page's answer through the page stand-in. */
    private fun Activity.passRecaptcha() {
        // Takes the pending start-for-result off the caller and checks that it targets the web
        // reCAPTCHA page.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(RecaptchaV3WebViewActivity::class.java.name, request.intent.component!!.className)
        // The gate is built from the very intent the caller sent, so it sees the same extras.
        val gate = Robolectric.buildActivity(RecaptchaV3WebViewActivity::class.java, request.intent).setup().get()
        host.awaitOnMain { gate.isFinishing }
        shadowOf(this).nextStartedActivity // the same start, as the plain list holds it too
        // Hands the gate's result back as the answer to that request, so the caller goes on to
        // open its screen.
        shadowOf(this).receiveResult(request.intent, shadowOf(gate).resultCode, shadowOf(gate).resultIntent)
    }

    @Test
    fun eventsShowTheirTabsDetailAndOffers() {
        val events = host.memberHome().let { host.click(it, "活動訊息"); host.next(it, NaEventActivity::class.java) }
        val layout = events.view<NaEventLayout>()
        layout.memberOffersButton.performClick()
        layout.memberOfferList.awaitRows()
        // The first member-offer row must be the seeded offer with this title.
        assertEquals("會員點數加倍", (layout.memberOfferList.rows!!.getItem(0) as OffersObj.Offer).Title)
        layout.missionButton.performClick()
        layout.missionList.awaitRows()
        layout.newsButton.performClick()
        // The news tab must load at least two rows before its first row is tapped.
        layout.newsList.awaitRows(2)
        shadowOf(layout.newsList).performItemClick(0)
        val detail = host.next(events, NaEventDetailActivity::class.java)
        assertEquals("環保洗車週", detail.view<NaEventDetailLayout>().titleText.text.toString())
        layout.gasOffersButton.performClick()
        layout.gasOfferList.awaitRows()
        shadowOf(layout.gasOfferList).performItemClick(0)
        // Tapping the first gas-offer row must open the point mall, which next() checks by class.
        host.next(events, NaPointBuyActivity::class.java)
    }

    @Test
    fun theOldPointMallExchangesAProductWithTheChosenCard() {
        val events = host.memberHome().let { host.click(it, "活動訊息"); host.next(it, NaEventActivity::class.java) }
        val eventLayout = events.view<NaEventLayout>()
        eventLayout.gasOffersButton.performClick()
        eventLayout.gasOfferList.awaitRows()
        shadowOf(eventLayout.gasOfferList).performItemClick(0)
        val mall = host.next(events, NaPointBuyActivity::class.java)
        // The store grid gets its adapter only after the stores load, and tapping it before then
        // would find no rows.
        host.awaitOnMain { mall.storeGrid.adapter != null }
        shadowOf(mall.storeGrid).performItemClick(0)
        mall.eBuyList.awaitRows()
        shadowOf(mall.eBuyList).performItemClick(0)
        // The member's ticket count before the exchange; a successful exchange must add exactly
        // one ticket.
        val tickets = host.backend.memberById(1001)["Tickets"].asJsonArray.size()
        mall.exchangeButton.performClick()
        // The exchange asks for confirmation first; only after "確定" is the exchange expected to go
        // through.
        host.clickInDialog("確定")
        host.awaitOnMain { dialogText().contains("商品已儲存") }
        assertTrue(dialogText(), dialogText().contains("商品已儲存"))
        assertEquals(tickets + 1, host.backend.memberById(1001)["Tickets"].asJsonArray.size())
    }

    @Test
    fun oilPricesShowFromTheTab() {
        val home = host.memberHome()
        host.click(home, "油價")
        val prices = host.next(home, NaOilPriceActivity::class.java)
        val layout = prices.view<NaOilPriceLayout>()
        host.awaitOnMain { layout.oil95PriceView.priceText.text.endsWith("元") } // "--" until the prices come
        // Both prices come from the backend's seeded data, shown with the 元 suffix.
        assertEquals("30.1元", layout.oil95PriceView.priceText.text.toString())
        assertEquals("26.9元", layout.oilDieselPriceView.priceText.text.toString())
    }

    @Test
    fun anAppDomainLinkOpensTheInAppWebPage() {
        // Opened through the slide menu's about item.
        val page = host.fromMenu(host.memberHome(), { aboutItem }, NaWebViewActivity::class.java)
        val webView = page.view<NaWebViewLayout>().webView
        // The loading spinner this page shows closes when the page has finished.
        val loading = { ShadowDialog.getShownDialogs().any { it.ownerActivity === page && it.isShowing } }
        host.awaitOnMain { !loading() }
        // lastLoadedUrl is the URL handed to the WebView, here on the app's API domain.
        assertEquals("https://api.example/AppAbout/about.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(page.texts().contains("關於我們"))
        // Checked again after the text read, so the spinner must still be closed.
        assertFalse(loading())
    }

    @Test
    fun aPushTapOpensTheOldPushListAndItsDetail() {
        host.logIn()
        // Push payload of type G with an empty pushUrl.
        val aps = """{"alert":{"info":{"pushUrl":"","type":"G"}}}"""
        // Built after logIn and carrying the push payload as the aps extra, as a tap on a
        // notification would deliver it.
        val login = Robolectric.buildActivity(NaLoginActivity::class.java, Intent().putExtra("aps", aps)).setup().get()
        host.awaitOnMain { login.isFinishing }
        // The launcher hands the push on at once; its splash may still open member home a second time after.
        val pushed = generateSequence { shadowOf(login).nextStartedActivity }.last()
        assertEquals("G", pushed.getStringExtra("type"))
        // Member home is built from the intent that carries type G, and it must then open the
        // notification list itself.
        val home = Robolectric.buildActivity(NaMemberActivity::class.java, pushed).setup().get()
        val list = host.next(home, NaNotificationListActivity::class.java)
        val listView = list.view<NaNotificationListLayout>().notificationList
        listView.awaitRows()
        // The row is built from the adapter with no view to reuse, so its texts can be read
        // without the list laying it out.
        val row = listView.rows!!.getView(0, null, listView)
        assertTrue(row.tree().filterIsInstance<android.widget.TextView>().any { it.text.toString() == "歡迎使用會員APP" })
        row.performClick()
        val detail = host.next(list, NaNotificationDetailActivity::class.java)
        val detailLayout = detail.view<NaNotificationDetailLayout>()
        assertEquals("立即綁定信用卡享QR支付", detailLayout.titleText.text.toString())
        // The detail body is loaded as HTML data with a base URL, not from a URL.
        assertTrue(shadowOf(detailLayout.contentWeb).lastLoadDataWithBaseURL.data.contains("綁定信用卡即可於站內掃碼付款"))
    }

    @Test
    fun pixelSizesInTheOldPushDetailAreScaledWhole() {
        // The first push's detail is replaced with HTML that has pixel sizes, before login, so the
        // list shows this version.
        host.backend.memberById(1001)["Pushes"].asJsonArray[0].asJsonObject.addProperty("Detail", "<p style=\"font-size:13px\">字</p><img width=320px>")
        host.logIn()
        // Opened straight with type G, which must lead to the notification list.
        val home = host.launch(NaMemberActivity::class.java, Intent().putExtra("type", "G"))
        val list = host.next(home, NaNotificationListActivity::class.java)
        val listView = list.view<NaNotificationListLayout>().notificationList
        listView.awaitRows()
        listView.rows!!.getView(0, null, listView).performClick()
        val web = host.next(list, NaNotificationDetailActivity::class.java).view<NaNotificationDetailLayout>().contentWeb
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        // Each size is multiplied by five and stays a whole number: 13px becomes 65px and 320px
        // becomes 1600px.
        assertTrue(html, html.contains("font-size:65px") && html.contains("<img width=1600px>"))
    }

    /** The device's position and its location permission, as the station screens read them. */
    private fun placeDeviceAt(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted on the application, so every screen sees it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The simulated fix is stamped with the current time and reported by the GPS provider
        // enabled above.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    @Test
    fun stationsNearbyLikeAndNavigate() {
        placeDeviceAt(25.0418, 121.5135)
        val home = host.memberHome()
        host.click(home, "據點")
        val stations = host.next(home, NaLocationActivity::class.java)
        val list = stations.view<NaLocationLayout>().locationList
        list.awaitRows(2)
        // Row 0 is skipped here, as in stationNames; the nearest station is row 1.
        val nearest = list.rows!!.getView(1, null, list) as LocationItem
        assertEquals("台北重慶站", nearest.locationStation.LocationName)
        // Used marks the station as one the member has been to, per the seeded data.
        assertTrue(nearest.locationStation.Used)
        nearest.likeImage.performClick()
        // The tap is expected to remove station 1 from the member's LikedStations, so the wait is
        // for its absence.
        host.awaitOnMain { !host.backend.memberById(1001)["LikedStations"].asJsonArray.contains(com.google.gson.JsonPrimitive(1)) }
        assertFalse(host.backend.memberById(1001)["LikedStations"].asJsonArray.contains(com.google.gson.JsonPrimitive(1)))
        // Registers an activity that resolves the navigation intent for the maps package, so the
        // app finds a handler to start.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("google.navigation:q=25.0421,121.5129")).setPackage("com.google.android.apps.maps"),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Navigation" } })
        nearest.naviButton.performClick()
        // The destination is the station's coordinates, which differ from the device position set
        // above.
        assertEquals("google.navigation:q=25.0421,121.5129", shadowOf(stations).nextStartedActivity.dataString)
    }

    @Test
    fun aStationUnderAKilometreAwayShowsItsDistanceWithALeadingZero() {
        placeDeviceAt(25.0418, 121.5135)
        val stations = host.memberHome().let { host.click(it, "據點"); host.next(it, NaLocationActivity::class.java) }
        val list = stations.view<NaLocationLayout>().locationList
        list.awaitRows(2)
        val nearest = list.rows!!.getView(1, null, list) as LocationItem
        // 台北重慶站 is about 70 m from the device.
        assertEquals("0.1 KM", nearest.tree().map { (it as? android.widget.TextView)?.text.toString() }.single { it.endsWith(" KM") })
    }

    /** Opens the filter screen from the station screen's 進階搜尋, picks a county and a district, and confirms. */
    private fun NaLocationActivity.stationNames(): List<String> {
        // Stations are read from index 1, matching the rows above, where row 0 holds no station.
        val rows = view<NaLocationLayout>().locationList.rows!!
        return (1 until rows.count).map { (rows.getItem(it) as LocationObj.LocationStation).LocationName }
    }

    private fun NaLocationActivity.filterBy(county: Int, district: Int): List<String> {
        // The list before filtering, so the wait below can tell when the filtered list has
        // arrived.
        val before = stationNames()
        host.click(this, "進階搜尋")
        val request = shadowOf(this).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(NaLocationSearchActivity::class.java, request.intent).setup().get()
        filter.view<NaLocationSearchLayout>().run {
            cityText.performClick()
            // Picking a district before a county only shows a prompt to choose the county first.
            assertTrue(dialogText().contains("請選選擇縣市"))
            countyText.performClick()
            host.awaitOnMain { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            // county is an item index in the county dialog; 0 is the first county listed.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(county)
            cityText.performClick()
            // For the chosen county the district dialog has three items; index 0 is 全區.
            host.awaitOnMain { ShadowAlertDialog.getLatestAlertDialog()?.listView?.count == 3 }
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(district)
            confirmButton.performClick()
        }
        // The filter page's result goes back to the station page as the answer to its request.
        shadowOf(this).receiveResult(request.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        host.awaitOnMain { stationNames() != before }
        return stationNames()
    }

    @Test
    fun theStationFilterSearchesByCountyAndDistrict() {
        placeDeviceAt(25.0418, 121.5135)
        val stations = host.memberHome().let { host.click(it, "據點"); host.next(it, NaLocationActivity::class.java) }
        stations.view<NaLocationLayout>().locationList.awaitRows(3)
        // County 0 with district 2 leaves only 台北大安站.
        assertEquals(listOf("台北大安站"), stations.filterBy(county = 0, district = 2))
        // 全區 (the whole county) sends no district.
        assertEquals(listOf("台北重慶站", "台北大安站"), stations.filterBy(county = 0, district = 0))
    }

    /** Fills the contact form and sends it; gives the message it answers with. */
    private fun NaContactUsActivity.send(comment: String): String {
        view<NaContactUsLayout>().run {
            nameEdit.setText("王小明")
            phoneEdit.setText("0912345678")
            emailEdit.setText("ming@example.com")
            commentEdit.setText(comment)
            // The read-terms box is ticked before sending.
            readCheckButton.performClick()
            sendButton.performClick()
        }
        // Waits for the success dialog; its whole text is returned for the caller to check.
        host.awaitOnMain { dialogText().contains("成功送出") }
        return dialogText()
    }

    @Test
    fun contactUsOpensBehindTheRecaptchaPageAndSendsTheForm() {
        val home = host.memberHome()
        home.view<Toolbar>().menuButton.performClick()
        home.view<SlideMenuView>().contactUsButton.performClick()
        home.passRecaptcha()
        val contact = host.next(home, NaContactUsActivity::class.java)
        assertTrue(contact.send("加油站廁所需要清潔").contains("成功送出您的意見"))
        // The last Feedback entry stored by the backend must carry the comment text as its
        // Description.
        assertEquals("加油站廁所需要清潔", host.backend.data["Feedback"].asJsonArray.last().asJsonObject["Description"].asString)
    }

    @Test
    fun whenThePageFailsAnSmsCodePassesTheGate() {
        // The backend's reCAPTCHA check is set to fail, so the web gate must fall back to the SMS
        // page.
        host.backend.data.addProperty("recaptchaPasses", false)
        val home = host.memberHome()
        home.view<Toolbar>().menuButton.performClick()
        home.view<SlideMenuView>().contactUsButton.performClick()
        val toGate = shadowOf(home).nextStartedActivityForResult
        val gate = Robolectric.buildActivity(RecaptchaV3WebViewActivity::class.java, toGate.intent).setup().get()
        // peek leaves the start in place, so the next line can still take it.
        host.awaitOnMain { shadowOf(gate).peekNextStartedActivityForResult()?.intent?.component?.className == RecaptchaV3NativeActivity::class.java.name }
        val toSms = shadowOf(gate).nextStartedActivityForResult
        val sms = Robolectric.buildActivity(RecaptchaV3NativeActivity::class.java, toSms.intent).setup().get()
        sms.findViewById<View>(R.id.btnSmsCode)!!.performClick()
        // Waits until the backend has issued a code for this phone number.
        host.awaitOnMain { host.backend.latestSmsCode("0912345678") != null }
        val code = sms.findViewById<EditText>(R.id.smsCode)!!
        // A fixed wrong code first: it must give the error toast and leave the SMS page open.
        code.setText("000000")
        sms.findViewById<View>(R.id.btnNext)!!.performClick()
        host.awaitOnMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您的驗證碼輸入錯誤，請重新再試。", ShadowToast.getTextOfLatestToast())
        assertFalse(sms.isFinishing)
        code.setText(host.backend.latestSmsCode("0912345678"))
        sms.findViewById<View>(R.id.btnNext)!!.performClick()
        host.awaitOnMain { sms.isFinishing }
        // Results pass back in a chain: the SMS page answers the gate, the gate finishes, and the
        // gate's result opens the contact screen from home.
        shadowOf(gate).receiveResult(toSms.intent, shadowOf(sms).resultCode, shadowOf(sms).resultIntent)
        assertTrue(gate.isFinishing)
        shadowOf(home).receiveResult(toGate.intent, shadowOf(gate).resultCode, shadowOf(gate).resultIntent)
        host.next(home, NaContactUsActivity::class.java)
    }

    @Test
    fun refuelCoinValidityFromTheRefuelCoinZone() {
        val home = host.memberHome()
        // The dali card holds the coins; member home shows the card picked last.
        host.awaitOnMain { home.texts().any { it.startsWith("切換") } }
        // The label names the card to switch to, so this taps only when 大利卡 is not already shown.
        if (home.texts().contains("切換大利卡")) host.click(home, "切換大利卡")
        home.findViewById<View>(R.id.refuelCoinZone)!!.performClick()
        // The zone opens behind the reCAPTCHA gate like the contact form.
        home.passRecaptcha()
        val detail = host.next(home, ShoppingDetailActivity::class.java)
        // The button answers once the card's data has loaded and shows its coins (0M until then).
        host.awaitOnMain { detail.window.decorView.tree().any { it.id == R.id.tvRefuelCoinCount && it.isShown && (it as android.widget.TextView).text.toString() == "3,000M" } }
        // Several such buttons may exist across pager pages; only the visible one is tapped.
        detail.window.decorView.tree().first { it.id == R.id.btnRefuelCoinExpireDate && it.isShown }.performClick()
        val periods = host.next(detail, NaRefuelCoinValidPeriodActivity::class.java)
        val layout = periods.view<NaRefuelCoinValidPeriodLayout>()
        host.awaitOnMain { layout.validPeriodView1.validText.text.isNotEmpty() }
        // The validity screen gets the 大利卡 number as its CARD_NO extra.
        assertEquals("6830037000001001", periods.intent.getStringExtra("CARD_NO"))
        assertEquals("至~2027/12/31", layout.validPeriodView1.validText.text.toString())
    }

    @Test
    fun daliPointValidityListsTheCardsPointBatches() {
        // No view sends the shopping page's DALI_POINT_EXPIRE_DATE button, so this starts from the Intent it would start.
        host.logIn()
        // createIntent is given the 大利卡 number.
        val intent = NaDaliPointValidPeriodActivity.createIntent(RuntimeEnvironment.getApplication(), "6830037000001001")
        val layout = Robolectric.buildActivity(NaDaliPointValidPeriodActivity::class.java, intent).setup().get().view<NaDaliPointValidPeriodLayout>()
        // Waiting on the second period means both batches are shown before either is checked.
        host.awaitOnMain { layout.validPeriodView2.validText.text.isNotEmpty() }
        assertEquals("至2027/12/31", layout.validPeriodView1.validText.text.toString())
        assertEquals("至2028/12/31", layout.validPeriodView2.validText.text.toString())
    }
}
