/*
 * Delivers FCM messages and token updates to NaFirebaseMessagingService as intents and checks the
 * notifications, badge broadcasts and backend push tokens that follow. receive() packs each data
 * pair into a RECEIVE intent's extras, and deliver() sets up a fresh service and hands it the
 * intent. Notification taps are followed through their saved intents: from the log-in screen, to
 * member home, to the page the push names. The launched screens are built with Robolectric
 * directly, so each intent they start is taken with nextStarted. The last test checks the
 * manifest's receiver entries through the package manager, as the system would.
 */
package com.bratetec.member.service

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.EditText
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.receiver.RestartReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stub.launcher.Host
import stub.launcher.Screen

/** NaFirebaseMessagingService and the receivers as the system starts them from the manifest. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingTest {

    /**
     * A new Host for each test method, as JUnit 4 makes a new instance per test.
     */
    @get:Rule
    val host = Host()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read takes a shadow of the notification manager as it is at that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** What FCM hands the service: an intent whose extras are the message's data. */
    private fun deliver(intent: Intent) = Robolectric.setupService(NaFirebaseMessagingService::class.java).handleIntent(intent)

    /**
     * The "from" extra marks the sender; each pair becomes one string extra, the message's data.
     */
    private fun receive(vararg data: Pair<String, String>) =
        deliver(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender").apply {
            data.forEach { putExtra(it.first, it.second) }
        })

    /**
     * Creates, starts and resumes the screen without adding it to the host's controllers.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    private fun nextStarted(activity: Activity): Intent {
        // Waits until the screen has started something, then consumes that intent so the next call
        // sees the following one.
        host.awaitOnMain { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aDataMessageShowsItsNotificationWithTheUnreadCountAsBadge() {
        // The home screen's badge receiver, which ShortcutBadger sends the count to.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.intent.action.BADGE_COUNT_UPDATE"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "launcher"; name = "launcher.Badge" } })
        // Logged in, so the push is counted as unread for this member.
        host.logIn()
        receive("notification" to """{"title":"油價調整","body":"明日汽油降價"}""")

        host.awaitOnMain { notifications.allNotifications.isNotEmpty() }
        val notification = shadowOf(notifications.allNotifications.single())
        assertEquals("油價調整", notification.contentTitle)
        assertEquals("明日汽油降價", notification.contentText)
        // Exactly one badge broadcast goes out, carrying the count of 1 for the single push; -1
        // would show a missing extra.
        val badge = shadowOf(app).broadcastIntents.single { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }
        assertEquals(1, badge.getIntExtra("badge_count", -1))
    }

    @Test
    fun theTapOpensThePageThePushNames() {
        host.logIn()
        val url = "https://member.example/news"
        // Each entry maps a push's data pairs to the page its tap must open: a screen's class
        // name, or for type U the URL.
        val pages = listOf(
            arrayOf("type" to "O") to "NaOilPriceActivity",
            arrayOf("type" to "G") to "NaNotificationListActivity",
            arrayOf("type" to "C") to "MyCouponComposeActivity",
            arrayOf("type" to "U", "pushUrl" to url) to url,
            // The APNs-shaped payload the launcher reads itself.
            arrayOf("aps" to """{"alert":{"info":{"type":"G"}}}""") to "NaNotificationListActivity",
        )
        for ((data, page) in pages) {
            // Notifications pile up across the loop, so each round waits for the count to grow and
            // takes the newest.
            val before = notifications.allNotifications.size
            receive("notification" to """{"title":"T","body":"B"}""", *data)
            host.awaitOnMain { notifications.allNotifications.size > before }
            // savedIntent is the intent inside the notification's PendingIntent, the one the tap
            // would send.
            val tap = shadowOf(notifications.allNotifications.last().contentIntent).savedIntent
            assertTrue(tap.getBooleanExtra("isFromPush", false))
            // The tap intent opens the log-in screen, which starts member home; member home is
            // built from that started intent so the push extras carry over.
            val member = start(NaMemberActivity::class.java, nextStarted(start(NaLoginActivity::class.java, tap)))
            // The launcher's update check still ends in member home after the push opened it (it finishes on a device).
            val opened = generateSequence { nextStarted(member) }.first { it.component?.className != NaMemberActivity::class.java.name }
            // A screen is matched by its simple class name; for the URL case the started intent
            // has no component, so its data string is compared.
            assertEquals(page, opened.component?.className?.substringAfterLast('.') ?: opened.dataString)
        }
    }

    @Test
    fun aPushWhileLoggedOutIsShownAndAPlainTextAlertOpensTheLogIn() {
        // Logged out, with the APNs alert as plain text rather than an object holding info.
        receive("notification" to """{"title":"油價調整","body":"明日汽油降價"}""", "aps" to """{"alert":"明日汽油降價"}""")
        host.awaitOnMain { notifications.allNotifications.isNotEmpty() }
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        start(NaLoginActivity::class.java, tap)
        // Screen.texts() reads the screen on top; the join text shows the log-in form opened.
        host.awaitOnMain { "加入會員" in Screen.texts() }
        assertTrue("加入會員" in Screen.texts())
    }

    @Test
    fun aNewTokenGoesToTheServerOnlyWhenLoggedIn() {
        // A token arriving while logged out is not sent; only the one after log-in reaches the
        // backend.
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-out"))
        host.logIn()
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-in"))
        val member = host.backend.memberByPhone("0912345678")
        // The upload is asynchronous, so the test waits for a non-null PushToken on the member
        // record.
        host.awaitOnMain { member.has("PushToken") && !member["PushToken"].isJsonNull }
        assertEquals("token-in", member["PushToken"].asString)
    }

    @Test
    fun aTokenSavedWhileLoggedOutGoesToTheServerAtTheFormLogIn() {
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-out"))
        // With no token sent before, the form log-in must carry the saved token to the backend.
        val login = start(NaLoginActivity::class.java, Intent())
        host.awaitOnMain { "加入會員" in Screen.texts() }
        // The log-in screen's input fields are read by reflection, by their field names.
        ReflectionHelpers.getField<EditText>(login, "accountEdit").setText("0912345678")
        ReflectionHelpers.getField<EditText>(login, "passwordEdit").setText("Member@2024")
        Screen.click("登入")
        val member = host.backend.memberByPhone("0912345678")
        host.awaitOnMain { member.has("PushToken") && !member["PushToken"].isJsonNull }
        assertEquals("token-out", member["PushToken"].asString)
    }

    @Test
    fun theReceiversAreDeclaredAndRestartOpensTheLauncherInANewTask() {
        val fcm = app.packageManager.queryBroadcastReceivers(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName), 0)
        // The data receiver must be declared for the RECEIVE action in this package's manifest.
        assertTrue(fcm.any { it.activityInfo.name == NaFirebaseDataReceiver::class.java.name })

        // The system creates the receiver its manifest entry names and hands it the broadcast.
        val entry = app.packageManager.getReceiverInfo(ComponentName(app, RestartReceiver::class.java), 0)
        (Class.forName(entry.name).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, Intent())
        // RestartReceiver starts the log-in screen from the application context, so it has to set
        // FLAG_ACTIVITY_NEW_TASK.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NaLoginActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
