/*
 * Immutable record of a card's point amount, number, type and renew flag.
 */
package com.bratetec.member.domain.model

data class CardPointData(val amount: Long, val cardNo: String, val cardType: CardType, val renewCardFlag: String)
