/*
 * Decides whether to offer fingerprint-password setup: only a logged-in user with fingerprint
 * login off, no earlier showing and no denied hint gets the popup.
 */
package com.bratetec.member.feature.member.popup

class FingerPrintPasswordPopupQueueable(
    private val hasBeenShown: Boolean,
    private val hasLogin: Boolean,
    private val isFingerPrintLoginEnabled: Boolean,
    private val isFingerPrintHintDeny: Boolean
) : PopupQueueable {
    override fun shouldPopup(): Boolean =
        when {
            !hasLogin -> false
            isFingerPrintLoginEnabled -> false
            hasBeenShown -> false
            isFingerPrintHintDeny -> false
            else -> true
        }

    override fun getPopup(): MemberPopup = MemberPopup.FingerprintPasswordSetup
}
