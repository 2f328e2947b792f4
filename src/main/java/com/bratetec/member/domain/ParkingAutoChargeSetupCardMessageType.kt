/*
 * Holds the title, message and two button labels of a prompt asking the user to set up a payment
 * card before parking auto-charge works, one set per card type.
 */
package com.bratetec.member.domain

import com.bratetec.member.domain.model.CardType

enum class ParkingAutoChargeSetupCardMessageType(
    val title: String,
    val message: String,
    val positiveActionText: String,
    val negativeActionText: String,
) {
    D(
        title = "請先設定大利 PAY 付款",
        message = "您尚未完成大利 PAY 支付設定（綁定聯名卡或一般信用卡），請先前往設定後才可使用麻吉雲停車自動扣款服務",
        positiveActionText = "綁信用卡",
        negativeActionText = "關閉"
    ),
    L(
        title = "請先設定大利 PAY 付款",
        message = "您尚未完成付款卡片設定，請先前往設定後才可使用停車自動扣款服務",
        positiveActionText = "綁聯名卡",
        negativeActionText = "關閉"
    ),
    UNKNOWN(title = "", message = "", "", ""),
    ;

    companion object {
        /**
         * The when covers every CardType constant, so adding a CardType constant stops compilation
         * until a matching case is added here.
         */
        fun create(cardType: CardType): ParkingAutoChargeSetupCardMessageType {
            return when (cardType) {
                CardType.D -> D
                CardType.L -> L
                CardType.UNKNOWN -> UNKNOWN
            }
        }
    }
}
