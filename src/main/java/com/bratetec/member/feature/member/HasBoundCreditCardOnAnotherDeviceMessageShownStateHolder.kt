/*
 * Records which bound-elsewhere dialogs were shown. The dialog factory sets these, and reset
 * clears both so they can show again.
 */
package com.bratetec.member.feature.member

class HasBoundCreditCardOnAnotherDeviceMessageShownStateHolder {
    var hasBoundBigPointCreditCardOnAnotherDeviceMessageShown = false
    var hasBoundCoBrandCreditCardOnAnotherDeviceMessageShown = false

    fun reset() {
        hasBoundBigPointCreditCardOnAnotherDeviceMessageShown = false
        hasBoundCoBrandCreditCardOnAnotherDeviceMessageShown = false
    }
}
