/*
 * Offers only two choices, IGNORE or CHECK, and holds no codes or other data.
 */
package com.bratetec.member.domain.model.payment

// 在進入背景時是否需要進行身份驗證
enum class EnteringBackgroundPaymentCheckAuthStrategy {
    IGNORE,
    CHECK,
    ;
}
