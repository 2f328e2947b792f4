package com.bratetec.member.feature.payment

import com.bratetec.member.feature.payment.password.PaymentPasswordAuthActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.launcher.Host
import tw.com.bratetec.member.R

@RunWith(RobolectricTestRunner::class)
class PaymentQRCodeTest {
    @get:Rule
    val host = Host()
    private val user = PaymentJourney(host)

    @Test
    fun payTabOpensTheQrCodeAfterThePassword() {
        val member = user.home()
        user.tapPayTab(member)
        val auth = user.follow(member, PaymentPasswordAuthActivity::class.java)
        user.type(auth.findViewById(R.id.passwordInputInterceptorView)!!, "135790")
        auth.findViewById<android.view.View>(R.id.btnConfirm)!!.performClick()
        val qr = user.follow(auth, PaymentQRCodeActivity::class.java)
        host.awaitOnMain { false }
        println("QR " + PaymentJourney.texts(qr.window.decorView))
    }
}
