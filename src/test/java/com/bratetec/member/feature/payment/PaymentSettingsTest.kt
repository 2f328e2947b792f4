package com.bratetec.member.feature.payment

import com.bratetec.member.domain.model.MemberFeaturedButton
import com.bratetec.member.feature.payment.credit_card.PaymentCreditCardListActivity
import com.bratetec.member.feature.payment.settings.PaymentSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.launcher.Host
import tw.com.bratetec.member.R

@RunWith(RobolectricTestRunner::class)
class PaymentSettingsTest {
    @get:Rule
    val host = Host()
    private val user = PaymentJourney(host)

    private fun creditCards() = host.backend.memberByPhone("0912345678").getAsJsonArray("CreditCards").map { it.asJsonObject["CardType"].asString }

    @Test
    fun hubShowsTheCoBrandCardRoutesTheTilesAndDeletesTheCard() {
        val member = user.home()
        user.tapCenterButton(member, MemberFeaturedButton.PAYMENT_CONFIG)
        val controller = Robolectric.buildActivity(PaymentSettingActivity::class.java, shadowOf(member).nextStartedActivity).setup()
        val settings = controller.get()
        host.awaitOnMain { user.composeTexts(settings).isNotEmpty() }
        assertEquals(listOf("4311 96** **** 5678", "編輯", "支付密碼", "交易明細", "設定停車\n自動扣款"), user.composeTexts(settings))

        user.tapCompose(settings, "支付密碼")
        user.follow(user.authenticate(settings), PaymentAuthSettingActivity::class.java)

        user.tapCompose(settings, "編輯")
        user.dialog()!!.findViewById<android.view.View>(R.id.btnDeleteConfig)!!.performClick()
        val auth = user.authenticate(settings)
        controller.newIntent(shadowOf(auth).nextStartedActivity)
        user.tapInDialog("確定刪除")
        host.awaitOnMain { creditCards() == listOf("D") }
        assertEquals(listOf("D"), creditCards())
        assertTrue(PaymentJourney.texts(user.dialog()!!.window!!.decorView).contains("已刪除付款卡片設定。"))
    }
}
