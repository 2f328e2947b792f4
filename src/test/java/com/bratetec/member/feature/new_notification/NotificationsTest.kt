/*
 * Tests the notification list reached from member home once the D card is shown. The tests read
 * and write the NotifyMsgs array of that card in the backend's member data. addMessage appends
 * messages before the list opens, openList reaches the list, and status reads a message's stored
 * status by title. Each test then drives the list, its detail fragment or its edit dialog, and
 * checks both the shown texts and the backend array. Every test runs on a 2000dp-tall screen
 * configuration.
 */
package com.bratetec.member.feature.new_notification

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.bratetec.member.feature.my_coupon.main_page.MyCouponComposeActivity
import com.bratetec.member.feature.shopping_detail.ShoppingDetailActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.bratetec.member.screens.click
import com.bratetec.member.screens.clickInDialog
import com.bratetec.member.screens.dialog
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.recreated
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
import org.robolectric.annotation.Config
import stub.backend.StandInBackend
import stub.launcher.Host
import tw.com.bratetec.member.R

/** The notification list of the shown card, its detail and action, read, read all, delete and delete all. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class NotificationsTest {

    /**
     * JUnit builds a new Host for each test, since it makes a new instance of the class per test.
     */
    @get:Rule
    val host = Host()

    /** The seed's messages sit on the member's 大利卡 (D) card. */
    private val messages get() = StandInBackend.card(host.backend.memberByPhone("0912345678"), "6830037000001001").getAsJsonArray("NotifyMsgs")

    /**
     * Returns the status of the first message whose notification title matches, or null when none
     * matches; the tests read A as unread, R as read, and null as deleted.
     */
    private fun status(title: String) = messages.map { it.asJsonObject }
        .firstOrNull { it["notifyMsg"].asJsonObject["notification"].asJsonObject["title"].asString == title }?.get("status")?.asString

    /**
     * Appends an unread message, status A, at time 120000 with body "<title> 內容". Method 01 with a
     * web address opens the link. An empty method with page 01, 02 or 03 leads to coupons,
     * shopping detail or the notification list, as the first test checks.
     */
    private fun addMessage(date: String, title: String, intentMethod: String, intentPage: String) = messages.add(JsonParser.parseString(
        """{"notifyDate":"$date","notifyTime":"120000","status":"A","notifyMsg":{"notification":{"title":"$title","body":"$title 內容"},
        "data":{"category":"02","msgTitle":"$title","msgBody":"$title 內容","intentPage":"$intentPage","intentMethod":"$intentMethod",
        "frame":"01","buttonText":"前往","msgBodyImg":""},"to":""}}"""))

    /** Member home with the D card shown, then its unread-message icon. */
    private fun openList(): Activity {
        val home = host.memberHome()
        host.click(home, "切換大利卡")
        // Waits for the switch label to flip so the menu icon tapped next belongs to the D card's
        // home.
        host.awaitOnMain { "切換聯名卡" in home.texts() }
        // The unread-message icon is taken by position, as the menu layout's child at index 0.
        home.findViewById<ViewGroup>(R.id.menuItemLayout)!!.getChildAt(0).performClick()
        return host.next(home)
    }

    @Test
    fun theListShowsNewestFirstAndEachDetailLeadsToItsAction() {
        addMessage("20261201", "網址訊息", "01", "https://www.fuel-member.example/home/Faq")
        addMessage("20261202", "優惠券訊息", "", "01")
        addMessage("20261203", "加油幣訊息", "", "02")
        addMessage("20261204", "列表訊息", "", "03")
        val list = openList()
        // Newest first: the seeded 點數到期提醒, dated 2026/12/05 as the recreation test shows, comes
        // before the added messages dated 20261204 down to 20261201.
        val titles = listOf("點數到期提醒", "列表訊息", "加油幣訊息", "優惠券訊息", "網址訊息")
        // The filter keeps 年終加油優惠 as well, so the equality also proves that title is not shown in
        // this list.
        host.awaitOnMain { list.texts().filter { it in titles + "年終加油優惠" } == titles }
        assertEquals(titles, list.texts().filter { it in titles + "年終加油優惠" })

        // Maps each title to a check on the intent its 前往 button starts: the link message starts a
        // view action on its address, and the others start the named activities.
        val opened = mapOf(
            "網址訊息" to { intent: Intent -> intent.action == Intent.ACTION_VIEW && intent.dataString == "https://www.fuel-member.example/home/Faq" },
            "優惠券訊息" to { intent: Intent -> intent.component?.className == MyCouponComposeActivity::class.java.name },
            "加油幣訊息" to { intent: Intent -> intent.component?.className == ShoppingDetailActivity::class.java.name },
            "列表訊息" to { intent: Intent -> intent.component?.className == NewNotificationActivity::class.java.name },
        )
        for ((title, expected) in opened) {
            host.click(list, title)
            host.awaitOnMain { list.texts().containsAll(listOf(title, "$title 內容")) }
            assertTrue(list.texts().containsAll(listOf(title, "$title 內容")))
            host.click(list, "前往")
            // The title is the assertion message, so a failure names the message whose action went
            // wrong.
            assertTrue(title, expected(shadowOf(list).nextStartedActivity))
            // Back closes the detail, and the wait makes sure its body is gone before the next
            // title is clicked.
            list.onBackPressed()
            host.awaitOnMain { "$title 內容" !in list.texts() }
        }
        // Reads are sent together when the list is left.
        host.settle()
        // Though it was opened, the link message still reads A after settling, so opening a
        // message alone stores nothing.
        assertEquals("A", status("網址訊息"))
        list.onBackPressed()
        // Leaving the list is what stores the reads; the wait ends when all four opened messages
        // read R.
        host.awaitOnMain { opened.keys.all { status(it) == "R" } }
        assertTrue(list.isFinishing)
        assertEquals(listOf("R", "R", "R", "R"), opened.keys.map { status(it) })
    }

    @Test
    fun aLinkNoInstalledAppOpensLeavesTheMessageShown() {
        addMessage("20261201", "網址訊息", "01", "https://www.fuel-member.example/home/Faq")
        val list = openList()
        host.click(list, "網址訊息")
        host.awaitOnMain { "網址訊息 內容" in list.texts() }
        // checkActivities(true) makes Robolectric refuse to start an activity that no installed
        // app handles, so the link's view intent fails, and the detail must stay on screen.
        shadowOf(list.application).checkActivities(true)
        host.click(list, "前往")
        // The shown texts are the assertion message, so a failure prints what was on screen.
        assertTrue(list.texts().toString(), "網址訊息 內容" in list.texts())
    }

    @Test
    fun theOpenedMessageIsShownAgainWhenTheScreenIsRecreated() {
        val list = openList()
        host.click(list, "點數到期提醒")
        host.awaitOnMain { "您有800點將於2027年底到期" in list.texts() && "年終加油優惠" !in list.texts() }
        // The cast needs the recreated top activity to be the notification activity.
        val recreated = host.recreated() as NewNotificationActivity
        // The recreated activity puts its list over the restored message; back shows the message again.
        host.awaitOnMain { "年終加油優惠" in recreated.texts() }
        recreated.onBackPressed()
        // Read lazily because back changes which view the fragment tagged new_notification_detail
        // holds.
        val detail = { recreated.supportFragmentManager.findFragmentByTag("new_notification_detail")?.view }
        host.awaitOnMain { detail()?.isShown == true }
        assertTrue(detail()!!.texts().containsAll(listOf("專屬訊息", "點數到期提醒", "2026/12/05 10:15", "您有800點將於2027年底到期")))
    }

    @Test
    fun readAllMarksEveryMessageReadAndTheListShowsThem() {
        val list = openList()
        host.click(list, "編輯")
        // Read all from the edit dialog; the D card holds exactly two messages, so both must read
        // R.
        host.dialog().findViewById<ViewGroup>(R.id.readAllLinear)!!.performClick()
        host.awaitOnMain { messages.map { it.asJsonObject["status"].asString } == listOf("R", "R") && list.texts().contains("點數到期提醒") }
        assertEquals(listOf("R", "R"), messages.map { it.asJsonObject["status"].asString })
        assertTrue(list.texts().contains("點數到期提醒"))
    }

    @Test
    fun deletingTheOpenedMessageRemovesItFromTheListAndTheBackend() {
        // A message with empty method and page, used only to be deleted.
        addMessage("20261211", "新訊息", "", "")
        val list = openList()
        host.click(list, "新訊息")
        // Finds the delete icon among the menu layout's children by its view type, not by
        // position.
        list.findViewById<ViewGroup>(R.id.menuItemLayout)!!.let { menu -> (0 until menu.childCount).map { menu.getChildAt(it) } }
            .first { it is com.bratetec.member.ui.view.NotificationDeleteView }.performClick()
        host.clickInDialog("確定")
        // A null status means no message with that title is left in the backend.
        host.awaitOnMain { status("新訊息") == null && list.texts().filter { it == "新訊息" || it == "點數到期提醒" } == listOf("點數到期提醒") }
        assertEquals(null, status("新訊息"))
        assertEquals(listOf("點數到期提醒"), list.texts().filter { it == "新訊息" || it == "點數到期提醒" })
        // The deleted message's queued read is dropped: leaving the list sends nothing for it.
        list.onBackPressed()
        host.settle()
        // Two seeded plus one added, minus the deleted one, leaves two: leaving the list adds
        // nothing back for the deleted message.
        assertEquals(2, messages.size())
    }

    @Test
    fun deleteAllAfterConfirmingEmptiesTheListAndTheBackend() {
        val list = openList()
        host.click(list, "編輯")
        // The delete-all row asks for confirmation before anything is removed.
        host.dialog().findViewById<ViewGroup>(R.id.deleteAllLinear)!!.performClick()
        host.clickInDialog("確定")
        host.awaitOnMain { messages.size() == 0 && !list.texts().contains("點數到期提醒") }
        assertEquals(0, messages.size())
        assertFalse(list.texts().contains("點數到期提醒"))
    }
}
