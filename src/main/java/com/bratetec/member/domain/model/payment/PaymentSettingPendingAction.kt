package com.bratetec.member.domain.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** 後ほど、実行するアクション */
@Parcelize
sealed class PaymentSettingPendingAction : Parcelable {
    /** None */
    @Parcelize
    object None : PaymentSettingPendingAction()

    /** DeleteCreditCard */
    @Parcelize
    object DeleteCreditCard : PaymentSettingPendingAction()
}
