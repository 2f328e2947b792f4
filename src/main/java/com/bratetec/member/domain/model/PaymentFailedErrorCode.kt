/*
 * Links each payment failure kind to a fixed Traditional Chinese message held in errorMsg.
 */
package com.bratetec.member.domain.model

enum class PaymentFailedErrorCode(val errorMsg: String) {
    QRCODE_EXPIRED(errorMsg = "本 QR CODE 已失效，請重新再試。"),
    QRCODE_REUSED(errorMsg = "QR CODE 不可重複使用，請稍後再試。"),
    UNKNOWN(errorMsg = "目前無法讀取資料，請稍後再試。"),
    TRANSACTION_FAILED(errorMsg = "交易失敗，建議您使用其他方式付款，或洽詢現場人員。")
}
