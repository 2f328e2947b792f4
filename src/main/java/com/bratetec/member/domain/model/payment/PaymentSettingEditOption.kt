/*
 * Two options; their ordinals follow declaration order, with reset first at zero.
 */
package com.bratetec.member.domain.model.payment

// 支付設定的編輯選項：重新設定支付，或刪除目前的設定
enum class PaymentSettingEditOption {
    RESET_PAYMENT_CONFIG,
    DELETE_CURRENT_CONFIG
}
