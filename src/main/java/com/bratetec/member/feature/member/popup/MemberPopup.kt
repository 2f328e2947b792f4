package com.bratetec.member.feature.member.popup

import com.bratetec.member.feature.member.DisplayHasBeenBoundCreditCardDialogCommand

/**
 * Popups are ordered by priority: FingerprintPasswordSetup (30), then ScreenShotAlert (20), then
 * HasBeenBoundCreditCardOnAnotherDevice (10).
 */
sealed class MemberPopup(private val priority: Int) : Comparable<MemberPopup> {
    // Higher priority values are ordered first, so they are polled first from the queue.
    override fun compareTo(other: MemberPopup): Int = other.priority - this.priority

    data class HasBeenBoundCreditCardOnAnotherDevice(
        val command: DisplayHasBeenBoundCreditCardDialogCommand
    ) : MemberPopup(10)

    object ScreenShotAlert : MemberPopup(20)

    object FingerprintPasswordSetup : MemberPopup(30)
}
