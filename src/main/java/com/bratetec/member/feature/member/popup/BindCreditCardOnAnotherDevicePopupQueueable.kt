/*
 * Wraps the notice that a credit card is bound on another device as a queue entry. It is always
 * eligible, and getPopup builds the display command from the shown-state holder, the config and
 * the card type, then wraps it in the lowest-priority popup (10).
 */
package com.bratetec.member.feature.member.popup

import com.bratetec.member.domain.model.CardType
import com.bratetec.member.feature.member.DisplayHasBeenBoundCreditCardDialogCommand
import com.bratetec.member.feature.member.HasBeenBoundCreditCardOnAnotherDeviceConfig
import com.bratetec.member.feature.member.HasBoundCreditCardOnAnotherDeviceMessageShownStateHolder

class BindCreditCardOnAnotherDevicePopupQueueable(
    private val messageShownStateHolder: HasBoundCreditCardOnAnotherDeviceMessageShownStateHolder,
    private val hasBeenBoundCreditCardOnAnotherDeviceConfig: HasBeenBoundCreditCardOnAnotherDeviceConfig,
    private val cardTypeViewPoint: CardType
) : PopupQueueable {
    override fun shouldPopup() = true

    override fun getPopup(): MemberPopup {
        // A new Factory is made on every call, so each getPopup produces a fresh command.
        val command = DisplayHasBeenBoundCreditCardDialogCommand.Factory(messageShownStateHolder).create(
            hasBeenBoundCreditCardOnAnotherDeviceConfig,
            cardTypeViewPoint
        )
        return MemberPopup.HasBeenBoundCreditCardOnAnotherDevice(command)
    }
}
