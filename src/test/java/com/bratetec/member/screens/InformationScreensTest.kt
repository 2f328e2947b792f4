package com.bratetec.member.screens

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.HeaderViewListAdapter
import android.widget.ListAdapter
import android.widget.ListView
import com.bratetec.member.NaContactUsActivity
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
import com.bratetec.member.feature.recaptcha3.RecaptchaV3WebViewActivity
import com.bratetec.member.feature.shopping_detail.ShoppingDetailActivity
import com.bratetec.member.ui.adapter.LocationAdapter
import com.bratetec.member.ui.adapter.item.LocationItem
import com.bratetec.member.ui.layout.NaContactUsLayout
import com.bratetec.member.ui.layout.NaEventDetailLayout
import com.bratetec.member.ui.layout.NaEventLayout
import com.bratetec.member.ui.layout.NaLocationLayout
import com.bratetec.member.ui.layout.NaLocationSearchLayout
import com.bratetec.member.ui.layout.NaNotificationDetailLayout
import com.bratetec.member.ui.layout.NaNotificationListLayout
import com.bratetec.member.ui.layout.NaOilPriceLayout
import com.bratetec.member.ui.layout.NaRefuelCoinValidPeriodLayout
import com.bratetec.member.ui.layout.NaWebViewLayout
import com.bratetec.member.ui.view.MainTabBar
import androidx.recyclerview.widget.RecyclerView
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
import stub.launcher.Host

/** J16-J21, J23, J24: the information screens, from member home. */
@RunWith(RobolectricTestRunner::class)
class InformationScreensTest {

    @get:Rule
    val host = Host()

    /** The list's own rows, without the header and footer views ListView wraps around them. */
    private val ListView.rows: ListAdapter? get() = (adapter as? HeaderViewListAdapter)?.wrappedAdapter ?: adapter

    private fun ListView.awaitRows(count: Int = 1) = host.awaitOnMain { (rows?.count ?: 0) >= count }

    /** Passes the reCAPTCHA gate the caller opened: the web page's answer through the page stand-in. */
    private fun Activity.passRecaptcha() {
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(RecaptchaV3WebViewActivity::class.java.name, request.intent.component!!.className)
        val gate = Robolectric.buildActivity(RecaptchaV3WebViewActivity::class.java, request.intent).setup().get()
        host.awaitOnMain { gate.isFinishing }
        shadowOf(this).receiveResult(request.intent, shadowOf(gate).resultCode, shadowOf(gate).resultIntent)
    }

    @Test
    fun eventsShowTheirTabsDetailAndOffers() {
        val events = host.memberHome().apply { click("活動訊息") }.next(NaEventActivity::class.java)
        val layout = events.view<NaEventLayout>()
        layout.memberOffersButton.performClick()
        layout.memberOfferList.awaitRows()
        assertEquals("會員點數加倍", (layout.memberOfferList.rows!!.getItem(0) as OffersObj.Offer).Title)
        layout.missionButton.performClick()
        layout.missionList.awaitRows()
        layout.newsButton.performClick()
        layout.newsList.awaitRows(2)
        shadowOf(layout.newsList).performItemClick(0)
        val detail = events.next(NaEventDetailActivity::class.java)
        assertEquals("環保洗車週", detail.view<NaEventDetailLayout>().titleText.text.toString())
        layout.gasOffersButton.performClick()
        layout.gasOfferList.awaitRows()
        shadowOf(layout.gasOfferList).performItemClick(0)
        events.next(NaPointBuyActivity::class.java)
    }

    @Test
    fun theOldPointMallExchangesAProductWithTheChosenCard() {
        val events = host.memberHome().apply { click("活動訊息") }.next(NaEventActivity::class.java)
        val eventLayout = events.view<NaEventLayout>()
        eventLayout.gasOffersButton.performClick()
        eventLayout.gasOfferList.awaitRows()
        shadowOf(eventLayout.gasOfferList).performItemClick(0)
        val mall = events.next(NaPointBuyActivity::class.java)
        host.awaitOnMain { mall.storeGrid.adapter != null }
        shadowOf(mall.storeGrid).performItemClick(0)
        mall.eBuyList.awaitRows()
        shadowOf(mall.eBuyList).performItemClick(0)
        val tickets = host.backend.memberById(1001)["Tickets"].asJsonArray.size()
        mall.exchangeButton.performClick()
        dialogClick("確定")
        host.awaitOnMain { dialogText().contains("商品已儲存") }
        assertTrue(dialogText(), dialogText().contains("商品已儲存"))
        assertEquals(tickets + 1, host.backend.memberById(1001)["Tickets"].asJsonArray.size())
    }

    @Test
    fun oilPricesShowFromTheTab() {
        val home = host.memberHome()
        home.click("油價")
        val prices = home.next(NaOilPriceActivity::class.java)
        val layout = prices.view<NaOilPriceLayout>()
        host.awaitOnMain { layout.oil95PriceView.priceText.text.isNotEmpty() }
        assertEquals("30.1元", layout.oil95PriceView.priceText.text.toString())
        assertEquals("26.9元", layout.oilDieselPriceView.priceText.text.toString())
    }

    @Test
    fun anAppDomainLinkOpensTheInAppWebPage() {
        val page = host.memberHome().fromMenu({ aboutItem }, NaWebViewActivity::class.java)
        val webView = page.view<NaWebViewLayout>().webView
        host.awaitOnMain { !(ShadowDialog.getLatestDialog()?.isShowing ?: false) }
        assertEquals("https://api.example/AppAbout/about.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(page.texts().contains("關於我們"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPushTapOpensTheOldPushListAndItsDetail() {
        host.logIn()
        val aps = """{"alert":{"info":{"pushUrl":"","type":"G"}}}"""
        val login = Robolectric.buildActivity(NaLoginActivity::class.java, Intent().putExtra("aps", aps)).setup().get()
        host.awaitOnMain { login.isFinishing }
        // The launcher hands the push on at once; its splash may still open member home a second time after.
        val pushed = generateSequence { shadowOf(login).nextStartedActivity }.last()
        assertEquals("G", pushed.getStringExtra("type"))
        val home = Robolectric.buildActivity(NaMemberActivity::class.java, pushed).setup().get()
        val list = home.next(NaNotificationListActivity::class.java)
        val listView = list.view<NaNotificationListLayout>().notificationList
        listView.awaitRows()
        val row = listView.rows!!.getView(0, null, listView)
        assertTrue(row.tree().filterIsInstance<android.widget.TextView>().any { it.text.toString() == "歡迎使用會員APP" })
        row.performClick()
        val detail = list.next(NaNotificationDetailActivity::class.java)
        val detailLayout = detail.view<NaNotificationDetailLayout>()
        assertEquals("立即綁定信用卡享QR支付", detailLayout.titleText.text.toString())
        assertTrue(shadowOf(detailLayout.contentWeb).lastLoadDataWithBaseURL.data.contains("綁定信用卡即可於站內掃碼付款"))
    }

    /** The device's position and its location permission, as the station screens read them. */
    private fun placeDeviceAt(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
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
        home.click("據點")
        val stations = home.next(NaLocationActivity::class.java)
        val list = stations.view<NaLocationLayout>().locationList
        list.awaitRows(2)
        val nearest = list.rows!!.getView(1, null, list) as LocationItem
        assertEquals("台北重慶站", nearest.locationStation.LocationName)
        assertTrue(nearest.locationStation.Used)
        nearest.likeImage.performClick()
        host.awaitOnMain { !host.backend.memberById(1001)["LikedStations"].asJsonArray.contains(com.google.gson.JsonPrimitive(1)) }
        assertFalse(host.backend.memberById(1001)["LikedStations"].asJsonArray.contains(com.google.gson.JsonPrimitive(1)))
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("google.navigation:q=25.0421,121.5129")).setPackage("com.google.android.apps.maps"),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Navigation" } })
        nearest.naviButton.performClick()
        assertEquals("google.navigation:q=25.0421,121.5129", shadowOf(stations).nextStartedActivity.dataString)
    }

    /** Opens the filter screen from the station screen's 進階搜尋, picks a county and a district, and confirms. */
    private fun NaLocationActivity.stationNames(): List<String> {
        val rows = view<NaLocationLayout>().locationList.rows!!
        return (1 until rows.count).map { (rows.getItem(it) as LocationObj.LocationStation).LocationName }
    }

    private fun NaLocationActivity.filterBy(county: Int, district: Int): List<String> {
        val before = stationNames()
        click("進階搜尋")
        val request = shadowOf(this).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(NaLocationSearchActivity::class.java, request.intent).setup().get()
        filter.view<NaLocationSearchLayout>().run {
            cityText.performClick()
            assertTrue(dialogText().contains("請選選擇縣市"))
            countyText.performClick()
            host.awaitOnMain { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(county)
            cityText.performClick()
            host.awaitOnMain { ShadowAlertDialog.getLatestAlertDialog()?.listView?.count == 3 }
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(district)
            confirmButton.performClick()
        }
        shadowOf(this).receiveResult(request.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        host.awaitOnMain { stationNames() != before }
        return stationNames()
    }

    @Test
    fun theStationFilterSearchesByCountyAndDistrict() {
        placeDeviceAt(25.0418, 121.5135)
        val stations = host.memberHome().apply { click("據點") }.next(NaLocationActivity::class.java)
        stations.view<NaLocationLayout>().locationList.awaitRows(3)
        assertEquals(listOf("台北大安站"), stations.filterBy(county = 0, district = 2))
        // 全區 (the whole county) sends no district.
        assertEquals(listOf("台北重慶站", "台北大安站"), stations.filterBy(county = 0, district = 0))
    }
}
