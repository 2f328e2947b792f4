package com.bratetec.member.domain.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 目的：Payment設定完成後要前往的頁面
sealed class PaymentFastPassSetupCompleteDestination : Parcelable {

    // 前往"綁定卡片設定頁"
    @Parcelize
    object CreditCarList : PaymentFastPassSetupCompleteDestination()

    // 前往"密碼設定頁"
    @Parcelize
    object PaymentSettingPage : PaymentFastPassSetupCompleteDestination()

    // 前往"付款卡片設定頁"
    @Parcelize
    object PaymentCardSetupPage : PaymentFastPassSetupCompleteDestination()

}
