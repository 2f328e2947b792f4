/*
 * Models what a card slot can show: an empty or filled entry for normal cards and for co-branded
 * cards, plus a Mode that tells the renderer whether it is read-only or editable.
 */
package com.bratetec.member.ui.view.credit_card

sealed class CreditCardViewObject {
    enum class Mode {
        READ_ONLY,
        EDITABLE,
    }

    object NormalEmpty : CreditCardViewObject()

    object CoBrandEmpty : CreditCardViewObject()

    data class NormalCreditCard(
        val id: Int,
        val cardNumber: String,
        val bankName: String,
        val creditCardCardType: CreditCardCardType,
        val isDefault: Boolean,
    ) : CreditCardViewObject()

    /**
     * This type has no bank or brand fields, and imageUrl may be null.
     */
    data class CoBrandCreditCard(
        val id: Int,
        val cardNumber: String,
        val imageUrl: String?,
    ) : CreditCardViewObject()
}
