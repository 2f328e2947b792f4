/*
 * Holds the payment card setup form as one immutable data class, so its fields change only by
 * making a new instance with copy.
 */
package com.bratetec.member.feature.payment

import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.UserCard

/**
 * Defaults describe a blank form, with the button disabled and the promo code area shown.
 */
data class PaymentCardSetupUiModel(
    val idNumber: String = "",
    val phoneNumber: String = "",
    val userCardNumber: String = "",
    val userCardExpireDate: String = "",
    val memberCardOptions: List<UserCard> = emptyList(),
    val bindCardDescription: List<String> = emptyList(),
    val hasPromoteCodeArea: Boolean = true,
    val buttonEnabled: Boolean = false,
    val promoteCode: String = "",
    val cardType: CardType = CardType.L
)
