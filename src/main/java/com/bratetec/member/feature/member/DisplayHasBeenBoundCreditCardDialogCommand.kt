/*
 * Decides whether to show a dialog saying that a card of the given type was already bound on
 * another device. Factory.create reads the server config and the shared shown-state holder, and
 * marks the holder whenever it returns Display. Each card type's dialog therefore appears at most
 * once until the holder is reset.
 */
package com.bratetec.member.feature.member

import com.bratetec.member.domain.model.CardType

sealed class DisplayHasBeenBoundCreditCardDialogCommand {
    data class Display(val cardType: CardType) : DisplayHasBeenBoundCreditCardDialogCommand()
    object DoNotDisplay : DisplayHasBeenBoundCreditCardDialogCommand()

    class Factory(private val messageShownStateHolder: HasBoundCreditCardOnAnotherDeviceMessageShownStateHolder) {
        fun create(
            hasBeenBoundCreditCardOnAnotherDeviceConfig: HasBeenBoundCreditCardOnAnotherDeviceConfig,
            cardType: CardType,
        ): DisplayHasBeenBoundCreditCardDialogCommand {
            // Only type D with the big point flag, or L with the co-brand flag, can display. For
            // example, a second D call with the flag still true returns DoNotDisplay.
            if (!messageShownStateHolder.hasBoundBigPointCreditCardOnAnotherDeviceMessageShown &&
                cardType == CardType.D && hasBeenBoundCreditCardOnAnotherDeviceConfig.bigPointCreditCard
            ) {
                messageShownStateHolder.hasBoundBigPointCreditCardOnAnotherDeviceMessageShown = true
                return Display(CardType.D)
            } else if (!messageShownStateHolder.hasBoundCoBrandCreditCardOnAnotherDeviceMessageShown &&
                cardType == CardType.L && hasBeenBoundCreditCardOnAnotherDeviceConfig.coBrandCreditCard
            ) {
                messageShownStateHolder.hasBoundCoBrandCreditCardOnAnotherDeviceMessageShown = true
                return Display(CardType.L)
            }
            return DoNotDisplay
        }
    }
}
