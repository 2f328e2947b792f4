/*
 * Contract for popup sources: the manager checks shouldPopup before calling getPopup.
 */
package com.bratetec.member.feature.member.popup

interface PopupQueueable {
    fun shouldPopup(): Boolean
    fun getPopup(): MemberPopup
}
