package com.bratetec.member.domain.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 目的：支付密碼驗證成功後要前往的頁面
sealed class PaymentPasswordAuthSuccessDestination : Parcelable {

    // 不前往任何頁面
    @Parcelize
    object None : PaymentPasswordAuthSuccessDestination()

    // 前往"付款卡片設定頁"
    @Parcelize
    object PaymentCardSetup : PaymentPasswordAuthSuccessDestination()

    // 前往"生物辨識設定頁"
    @Parcelize
    object PaymentAuthSetting : PaymentPasswordAuthSuccessDestination()

    // 前往"重設支付密碼頁"
    @Parcelize
    object PaymentPasswordReset : PaymentPasswordAuthSuccessDestination()

    // 前往"忘記支付密碼的重設頁"
    @Parcelize
    object PaymentForgetPasswordReset : PaymentPasswordAuthSuccessDestination()

    // 前往"綁定卡片列表"
    @Parcelize
    object CreditCarList : PaymentPasswordAuthSuccessDestination()

    // 前往"付款條碼頁"
    @Parcelize
    object PaymentQRCode : PaymentPasswordAuthSuccessDestination()

    // 前往"快速支付設定頁"，完成後再前往 destination
    @Parcelize
    data class PaymentFastPassSetting(val destination: PaymentFastPassSetupCompleteDestination) : PaymentPasswordAuthSuccessDestination()

    // 前往"支付設定頁"，並執行 pendingAction
    @Parcelize
    data class PaymentSetting(val pendingAction: PaymentSettingPendingAction) : PaymentPasswordAuthSuccessDestination()

}
