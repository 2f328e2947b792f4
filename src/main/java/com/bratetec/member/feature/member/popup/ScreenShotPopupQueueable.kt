/*
 * Offers the screenshot alert (priority 20) only when it has not been shown and screenshots are
 * not allowed.
 */
package com.bratetec.member.feature.member.popup

class ScreenShotPopupQueueable(private val hasBeenShown: Boolean, private val allowScreenshot: Boolean) :
    PopupQueueable {
    override fun shouldPopup(): Boolean =
        when {
            hasBeenShown -> false
            allowScreenshot -> false
            else -> true
        }

    override fun getPopup(): MemberPopup = MemberPopup.ScreenShotAlert
}
