/*
 * Lists the screens of the payment flow as a closed set of parcelable singletons, so a page can
 * travel in a Bundle or saved state and be matched exhaustively with when.
 */
package com.bratetec.member.domain.model.payment.flow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each case is an object with no fields, so parcelling stores no data per page; a page added with
 * properties would need those properties to be parcelable too.
 */
@Parcelize
sealed class PaymentFlowPage : Parcelable {
    /** 会員 */
    @Parcelize object Member : PaymentFlowPage()

    /** FastPassSetting */
    @Parcelize object FastPassSetting : PaymentFlowPage()

    /** PaymentCreditCardList */
    @Parcelize object PaymentCreditCardList : PaymentFlowPage()

    /** CardSetup */
    @Parcelize object CardSetup : PaymentFlowPage()

    /** PaymentAuthSetting */
    @Parcelize object PaymentAuthSetting : PaymentFlowPage()

    /** PasswordSetup */
    @Parcelize object PasswordSetup : PaymentFlowPage()

    /** PasswordAuth */
    @Parcelize object PasswordAuth : PaymentFlowPage()

    /** PasswordReset */
    @Parcelize object PasswordReset : PaymentFlowPage()

    /** Payment3DSecureAuth */
    @Parcelize object Payment3DSecureAuth : PaymentFlowPage()

    /** QRCode */
    @Parcelize object QRCode : PaymentFlowPage()

    /** PaymentSetting */
    @Parcelize object PaymentSetting : PaymentFlowPage()

    /** ForgetPassword */
    @Parcelize object ForgetPassword : PaymentFlowPage()
}
