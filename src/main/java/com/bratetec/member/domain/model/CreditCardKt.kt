package com.bratetec.member.domain.model

import com.bratetec.member.extension.formatNumberWithSpace
import com.bratetec.member.ui.view.credit_card.CreditCardCardType
import com.bratetec.member.ui.view.credit_card.CreditCardViewObject

/**
 * Returns null on an empty list or no match. An L card needs only a matching type. Other types
 * must also be marked IsDefault. The first qualifying card wins.
 */
fun List<CreditCard>.currentCreditCard(cardType: CardType): CreditCard? {
    return this.firstOrNull { creditCard ->
        if (cardType == CardType.L) {
            creditCard.CardType == cardType.name
        } else {
            creditCard.IsDefault && creditCard.CardType == cardType.name
        }

    }
}

fun CreditCard.toViewObject(): CreditCardViewObject {
    // The raw CardType string is compared with the literal "L". Every other value becomes a normal
    // card.
    return if (CardType == "L") {
        CreditCardViewObject.CoBrandCreditCard(
            id = Identity,
            cardNumber = Id.formatNumberWithSpace(),
            imageUrl = ImageUrl
        )
    } else {
        // A null Bank is shown as an empty string. The option button appears only on the default
        // card.
        CreditCardViewObject.NormalCreditCard(
            id = Identity,
            cardNumber = Id.formatNumberWithSpace(),
            bankName = Bank ?: "",
            creditCardCardType = CreditCardCardType.of(CardOrg),
            isDefault = IsDefault
        )
    }
}
