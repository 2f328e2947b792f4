/*
 * Mutable data class of phone carrier setup fields whose defaults describe an unfetched,
 * non-loading state with empty strings and NONE display.
 */
package com.bratetec.member.domain.model.phone_carrier

data class PhoneCarrierSetupState(
    var isPhoneCarrierFetched: Boolean = false,
    var phoneCarrier: String = "",
    var displayType: DisplayType = DisplayType.NONE,
    var isLoading: Boolean = false,
    var cachePhoneCarrier: String = "",
) {
    enum class DisplayType {
        NONE, SETUP_PHONE_CARRIER, EDIT_PHONE_CARRIER
    }
}
