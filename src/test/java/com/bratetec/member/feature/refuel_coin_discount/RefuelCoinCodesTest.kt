/*
 * Robolectric tests that start on member home through the Host rule, tap a button by its label,
 * take the next activity that home started, and check the codes that activity draws. The gift test
 * reads the member barcode text shown on home. It then expects the gift page to draw that barcode,
 * to draw the gift code its own view model emits, and to run a countdown that starts just under
 * ten minutes. The discount test checks the card name and coin figure on two pager pages. It also
 * checks that moving the pager replaces the QR bitmap.
 */
package com.bratetec.member.feature.refuel_coin_discount

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import com.bratetec.member.feature.barcode.RedeemGiftBarcodeViewModel
import com.bratetec.member.screens.click
import com.bratetec.member.screens.drawnCode
import com.bratetec.member.screens.memberHome
import com.bratetec.member.screens.next
import com.bratetec.member.screens.shows
import com.bratetec.member.screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.launcher.Host
import tw.com.bratetec.member.R

/** The refuel exchange gift codes and the refuel-coin discount QR code, from member home's buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RefuelCoinCodesTest {

    @get:Rule
    val host = Host()

    /**
     * Gives null when the image has no drawable or one that is not a BitmapDrawable, so the waits
     * below treat either case as not drawn yet.
     */
    private fun bitmap(view: ImageView) = (view.drawable as? BitmapDrawable)?.bitmap

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGiftPageShowsTheMemberBarcodeAndAGiftQrCodeCountingDown() {
        val home = host.memberHome()
        host.click(home, "加油兌換贈品")
        val gift = host.next(home)
        val barcode = home.findViewById<TextView>(R.id.tvBarcodeText)!!.text.toString()
        assertTrue(gift.texts().toString(), host.shows(gift, barcode))
        val qrCode = gift.findViewById<ImageView>(R.id.giftBarcodeImage)!!
        // The expected gift code comes from the view model owned by the gift page itself, so it is
        // the same code the page was handed.
        val giftCode = (gift as ViewModelStoreOwner).getViewModel<RedeemGiftBarcodeViewModel>().giftBarcodeEvent
        // The code arrives and is drawn asynchronously, so this waits until the event has a value
        // and the image shows exactly that value.
        host.awaitOnMain { giftCode.value != null && qrCode.drawnCode() == giftCode.value }
        assertEquals(giftCode.value, qrCode.drawnCode())
        assertEquals(barcode, gift.findViewById<ImageView>(R.id.memberBarcodeImage)!!.drawnCode())
        // Ten minutes, counted down by the second.
        val timeLeft = gift.findViewById<TextView>(R.id.tvRefreshTimeLeft)!!
        val first = timeLeft.text.toString()
        // The pattern accepts 9:50 to 9:59, because a tick or more may pass between opening the
        // page and reading the label.
        assertTrue(first, first.matches(Regex("9:5\\d")))
        host.awaitOnMain { timeLeft.text.toString() != first }
        // Plain string order works while both labels share the m:ss shape with one minute digit,
        // for example "9:58" < "9:59".
        assertTrue(timeLeft.text.toString() < first)
    }

    @Test
    fun theDiscountQrCodeFollowsTheCardShownAndCountsDownFiveMinutes() {
        val home = host.memberHome()
        host.click(home, "加油幣折抵")
        val discount = host.next(home)
        // The five-minute countdown shows as 4:50 to 4:59 on its first reads.
        host.awaitOnMain { discount.texts().any { it.matches(Regex("4:5\\d")) } }
        assertTrue(discount.texts().toString(), host.shows(discount, "全國加油聯名卡", "600M") && discount.texts().any { it.matches(Regex("4:5\\d")) })
        val qrCode = discount.findViewById<ImageView>(R.id.imgQRCode)!!
        host.awaitOnMain { bitmap(qrCode) != null }
        // Kept by reference: the check below uses identity (!==), so any newly set bitmap counts
        // as a redraw even if its pixels match.
        val first = bitmap(qrCode)
        // Index 1 is the second card, which must bring its own name, coin figure and code.
        discount.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem = 1
        assertTrue(discount.texts().toString(), host.shows(discount, "全國加油大利卡", "3,000M"))
        host.awaitOnMain { bitmap(qrCode) !== first }
        assertNotSame(first, bitmap(qrCode))
    }
}
