/*
 * Lists the card brands a card can have and maps a brand string to one of them.
 */
package com.bratetec.member.ui.view.credit_card

enum class CreditCardCardType {
    VISA,
    JCB,
    MASTER,
    UNKNOWN;

    companion object {
        /**
         * The match is exact and case-sensitive, so "VISA" or " visa" gives UNKNOWN.
         */
        fun of(cardType: String): CreditCardCardType {
            return when (cardType) {
                "visa" -> { VISA }
                "master" -> { MASTER }
                "jcb" -> { JCB }
                else -> { UNKNOWN }
            }
        }
    }
}
