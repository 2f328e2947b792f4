/*
 * Robolectric tests for the coupon list that the system opens from its manifest entry, the barcode
 * page one coupon leads to, and the web page that marks a point ticket used. The tickets property
 * exposes the first member's Tickets array in the backend JSON, so tests add or reorder tickets
 * there and the app sees the change on its next load. openList logs in and waits for the list, and
 * pullDown refreshes it through a dragged touch sequence.
 */
package com.bratetec.member

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bratetec.member.screens.click
import com.bratetec.member.screens.clickInDialog
import com.bratetec.member.screens.launch
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.texts
import com.bratetec.member.screens.tree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.launcher.Host

/** The old coupon list (started from its manifest entry), the coupon barcode page, the point-ticket web page with "mark used". */
@RunWith(RobolectricTestRunner::class)
class OldCouponScreensTest {
    @get:Rule
    val host = Host()

    /**
     * A getter, so each use reads the array afresh from the backend data instead of keeping a
     * copy.
     */
    private val tickets get() = host.backend.data.getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("Tickets")

    /** The system starts NaCouponActivity from its manifest entry, after the launcher has logged in. */
    private fun openList(): Activity {
        host.memberHome()
        // An explicit Intent like the one the manifest entry receives; the wait on the coffee
        // coupon title ensures the first load is in.
        return host.launch(NaCouponActivity::class.java, Intent(RuntimeEnvironment.getApplication(), NaCouponActivity::class.java)).also { list ->
            host.awaitOnMain { "咖啡兌換券" in list.texts() }
        }
    }

    /** Pulls the visible list down until the spinner shows and the list refreshes. */
    private fun pullDown(list: Activity) {
        // Several lists may hold a SwipeRefreshLayout; only the one currently shown is dragged.
        val layout = list.window.decorView.tree().filterIsInstance<SwipeRefreshLayout>().first { it.isShown }
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 50f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // Fifty moves of 20 px carry the finger from y 10 to 1000, far enough that the layout
        // starts refreshing, which the next assert checks.
        for (y in 20..1000 step 20) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1000f)
        assertTrue(layout.isRefreshing)
        // The spinner's animation end calls the listener; Robolectric draws no frames, so the test makes that call.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun couponListRefreshesOnPullAndOpensTheBarcodePage() {
        val list = openList()
        assertTrue(list.texts().containsAll(listOf("我的優惠券", "優惠券", "票券", "可使用", "已使用", "900000000501", "2029/12/31")))
        val first = tickets[0]
        // Slot 0 becomes a copy with Id 502 and a new title and the original goes to the end, so
        // after the refresh the list holds one more ticket with 洗車兌換券 first.
        tickets.set(0, first.deepCopy().asJsonObject.apply { addProperty("Id", 502); addProperty("Title", "洗車兌換券") })
        tickets.add(first)
        pullDown(list)
        host.awaitOnMain { "洗車兌換券" in list.texts() }
        assertTrue("洗車兌換券" in list.texts())

        host.click(list, "洗車兌換券")
        val barcode = host.next(list)
        // The page is ready once its texts show and some ImageView holds a BitmapDrawable, the
        // drawn barcode.
        host.awaitOnMain { barcode.texts().containsAll(listOf("洗車兌換券", "2029/12/31", "門市", "900000000501", "限門市使用")) &&
            barcode.window.decorView.tree().filterIsInstance<ImageView>().any { it.drawable is android.graphics.drawable.BitmapDrawable } }
        assertTrue(barcode.texts().containsAll(listOf("洗車兌換券", "2029/12/31", "門市", "900000000501", "限門市使用")))
        assertNotNull(barcode.window.decorView.tree().filterIsInstance<ImageView>().firstOrNull { it.drawable is android.graphics.drawable.BitmapDrawable })
    }

    @Test
    @Config(qualifiers = "h2000dp") // tall enough for the member's point tickets and this one
    fun pointTicketWebPageMarksTheTicketUsedAndTheListShowsItUsed() {
        // Added before the list opens, so the first load already has this ticket under the 票券 tab,
        // and its ProdUrl is what the web page must load.
        tickets.add(tickets[0].deepCopy().asJsonObject.apply {
            addProperty("Id", 603); addProperty("BonusType", "P"); addProperty("Title", "洗車點數券")
            addProperty("ProdUrl", "https://www.fuel-member.example/ticket/603")
        })
        val list = openList()
        host.click(list, "票券")
        host.awaitOnMain { "洗車點數券" in list.texts() }
        host.click(list, "洗車點數券")
        val web = host.next(list)
        assertEquals("https://www.fuel-member.example/ticket/603", shadowOf(web.window.decorView.tree()
            .filterIsInstance<android.webkit.WebView>().single()).lastLoadedUrl)

        host.click(web, "自行標示為已使用")
        host.clickInDialog("確定")
        // The status check below follows only once the latest dialog offers "查看已使用".
        host.awaitOnMain { ShadowDialog.getLatestDialog()?.let { "查看已使用" in it.window!!.decorView.texts() } == true }
        assertEquals("U", tickets.map { it.asJsonObject }.single { it.get("Id").asInt == 603 }.get("UseStatus").asString)

        host.clickInDialog("查看已使用")
        assertTrue(web.isFinishing)
        assertEquals(NaCouponActivity.RESULT_CODE_NAVIGATE_PAGE, shadowOf(web).resultCode)
        // Robolectric does not pass results between activities by itself, so the web page's result
        // code and intent are handed to the list against the request the list started.
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        host.awaitOnMain { "洗車點數券" in list.texts() }
        assertTrue(list.texts().containsAll(listOf("可使用", "已過期", "已使用", "洗車點數券")))
    }
}
