package com.bratetec.member.domain.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 目的：支付密碼設定完成後要前往的頁面
sealed class PaymentPasswordSetupCompleteDestination : Parcelable {

    // 前往"綁定卡片設定頁"
    @Parcelize
    object CreditCarList : PaymentPasswordSetupCompleteDestination()

    // 前往"密碼設定頁"
    @Parcelize
    object PaymentSettingPage : PaymentPasswordSetupCompleteDestination()

    // 前往"付款卡片設定頁"
    @Parcelize
    object PaymentCardSetupPage : PaymentPasswordSetupCompleteDestination()

}
