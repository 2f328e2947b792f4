/*
 * Sorts a user's payment setup into one of three states, based on a card type, the user's credit
 * cards and whether a payment password is set. The companion factory checks the password first, so
 * a missing password wins even when a card exists. Only after that does it look up the card for
 * the card type and wrap it if one is found.
 */
package com.bratetec.member.domain.model.payment

import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.CreditCard
import com.bratetec.member.domain.model.currentCreditCard

import timber.log.Timber

/** PaymentCard 設定状態を取得します。 */
sealed class PaymentSetupStatus {
    /** PaymentPasswordNotSetup */
    object PaymentPasswordNotSetup : PaymentSetupStatus()

    /** PaymentCardNotSetup */
    object PaymentCardNotSetup : PaymentSetupStatus()

    /** PaymentCardAlreadyBound */
    class PaymentCardAlreadyBound(val creditCard: CreditCard) : PaymentSetupStatus()

    companion object {
        fun of(
            cardType: CardType,
            creditCards: List<CreditCard>,
            hasSetupPaymentPassword: Boolean,
        ): PaymentSetupStatus {
            // Logs all three inputs at debug level, including the whole card list, before
            // deciding.
            Timber.d(
                "PaymentSetupStatus, cardType=$cardType, creditCards=$creditCards" +
                    " hasSetupPaymentPassword=$hasSetupPaymentPassword",
            )
            return when {
                !hasSetupPaymentPassword -> {
                    // 未設定
                    PaymentPasswordNotSetup
                }

                else -> {
                    // This is reached only when a password is set; a null result here gives
                    // PaymentCardNotSetup.
                    val card = creditCards.currentCreditCard(cardType)
                    when {
                        card == null -> {
                            // クレジットカード未設定
                            PaymentCardNotSetup
                        }

                        else -> {
                            // 登録済み
                            PaymentCardAlreadyBound(card)
                        }
                    }
                }
            }
        }
    }
}
