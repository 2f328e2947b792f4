/*
 * Two fixed cases, a missing payment password or a missing payment card, each supply the title,
 * message and positive and negative button labels for a Traditional Chinese reminder.
 */
package com.bratetec.member.domain.model.payment

/**
 * All four texts are fixed constructor arguments, and Card's message embeds a \n to split its two
 * numbered points.
 */
sealed class PaymentNotSetupType(
    val title: String,
    val msg: String,
    val positiveButtonString: String,
    val negativeButtonString: String
) {

    // 目的：未設置支付密碼
    object Password : PaymentNotSetupType(
        title = "提醒您",
        msg = "您尚未設定支付密碼，請先完成設定。",
        positiveButtonString = "前往設定",
        negativeButtonString = "取消",
    )

    // 目的：未設置付款卡片
    object Card : PaymentNotSetupType(
        title = "提醒您",
        msg = "1.您尚未設定付款卡片，請先完成設定。\n" +
                "2.如您已於另一部裝置綁定，欲於此新裝置進行綁定使用，點選「前往設定」重新完成支付設定。",
        positiveButtonString = "前往設定",
        negativeButtonString = "取消",
    )

}
