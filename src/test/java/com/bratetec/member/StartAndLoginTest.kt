/*
 * Robolectric tests that build the launcher activity and follow what it shows: the login form, the
 * forced or suggested update, the maintenance notice, and log in and out. versions writes the
 * update-check values into the backend's Realtime Database JSON and logIn fills the form's private
 * fields before tapping 登入, so each test sets backend data first and starts the activity after.
 */
package com.bratetec.member

import android.widget.EditText
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.utils.AccountManager
import com.google.gson.JsonParser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.util.ReflectionHelpers
import stub.launcher.Host
import stub.launcher.Screen

/** App start with the update check, the maintenance notice, log in and log out, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {

    @get:Rule
    val host = Host()

    /**
     * setup() takes the activity through create, start and resume, so the start-up checks begin at
     * once.
     */
    private fun start() = Robolectric.buildActivity(NaLoginActivity::class.java).setup()

    /** Sets the Realtime Database's online version and forced version, which the update check reads. */
    private fun versions(online: String, force: String) {
        // The platform node sits at rtdb/env/prod/platform in the backend data; both values are
        // written as strings.
        val platform = host.backend.data.getAsJsonObject("rtdb").getAsJsonObject("env").getAsJsonObject("prod").getAsJsonObject("platform")
        platform.addProperty("android_online_version", online)
        platform.getAsJsonArray("android")[0].asJsonObject.addProperty("force_update_app_version", force)
    }

    private fun NaLoginActivity.logIn(account: String, password: String) {
        ReflectionHelpers.getField<EditText>(this, "accountEdit").setText(account)
        ReflectionHelpers.getField<EditText>(this, "passwordEdit").setText(password)
        Screen.click("登入")
    }

    @Test
    fun startShowsTheLoginFormAfterTheSplashWhenNoUpdateIsDue() {
        start()
        host.awaitOnMain { "加入會員" in Screen.texts() }
        assertTrue(Screen.texts().containsAll(listOf("帳號 Account", "忘記密碼")))
    }

    @Test
    fun aForcedUpdateShowsOnlyTheUpdateDialog() {
        // Online and forced versions both 8.1.0 make the update mandatory, so only the update
        // dialog appears and login waits.
        versions(online = "8.1.0", force = "8.1.0")
        val login = start().get()
        host.awaitOnMain { "請先升級APP版本" in Screen.texts() }
        assertTrue("此版本已停止支援，請更新APP" in Screen.texts())
        Screen.click("前往更新")
        // The store intent's data ends with the app's package id; the login screen then finishes.
        assertTrue(shadowOf(login).nextStartedActivity.dataString!!.endsWith("id=tw.com.bratetec.member"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun aSuggestedUpdateGoesOnToMemberHomeAndOffersTheUpdateThere() {
        // A lower forced version 7.0.0 leaves the update optional, so the app still reaches member
        // home and offers it there.
        versions(online = "8.1.0", force = "7.0.0")
        host.logIn()
        assertTrue(Screen.follow(start())!!.get() is NaMemberActivity)
        host.awaitOnMain { "APP更新" in Screen.texts() }
        assertTrue(Screen.texts().any { it.contains("(V8.1.0)") })
    }

    @Test
    fun theMaintenanceFlagShowsTheNoticeThatClosesTheApp() {
        host.backend.data.getAsJsonObject("maintenance").addProperty("IsMtnNeeded", "Y")
        start()
        host.awaitOnMain { Screen.texts().any { it.startsWith("系統維護公告") } }
        assertTrue(Screen.texts().any { it.contains("系統維護中，請稍後再試。") })
        Screen.click("確定")
        // ShadowProcess records killProcess on this process id, which is how closing the app shows
        // up in the test.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun logsInFromTheFormAndOutFromTheSlideMenu() {
        val login = start()
        host.awaitOnMain { "加入會員" in Screen.texts() }
        login.get().logIn("0912345678", "Member@2024")
        val member = Screen.follow(login)!!
        assertTrue(member.get() is NaMemberActivity)
        host.awaitOnMain { "切換大利卡" in Screen.texts() }

        (member.get() as NaMemberActivity).getToolbar().getMenuButton().performClick()
        Screen.click("登出")
        Screen.click("確定")
        assertTrue(Screen.follow(member)!!.get() is NaOilPriceActivity)
        assertFalse(AccountManager.isLogin())
    }

    @Test
    fun aRefusedLogInShowsTheServersMessageAndAnEmptyFieldIsCaughtFirst() {
        val login = start().get()
        host.awaitOnMain { "加入會員" in Screen.texts() }
        // The empty password is caught before any request: the message is there at once, with no
        // wait.
        login.logIn("0912345678", "")
        assertTrue("請填入帳號/密碼" in Screen.texts())
        Screen.click("確定")
        login.logIn("0912345678", "Wrong@2024")
        // A wrong password does reach the backend, so the test waits for its refusal text, and the
        // account stays logged out.
        host.awaitOnMain { "帳號或密碼錯誤" in Screen.texts() }
        assertFalse(AccountManager.isLogin())
    }
}
