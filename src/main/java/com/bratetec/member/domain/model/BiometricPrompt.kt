/*
 * Title and cancel-button text for a biometric prompt, one constant.
 */
package com.bratetec.member.domain.model

enum class BiometricPrompt(val title: String, val cancel: String) {
    ENABLE_BIOMETRIC(
        title = "需要生物辨識驗證支付密碼",
        cancel = "取消"
    )
}
