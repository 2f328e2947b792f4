/*
 * Closed set of phone carrier setup events, made of four stateless singletons plus two data
 * classes that each carry a carrier string.
 */
package com.bratetec.member.domain.model.phone_carrier

sealed class PhoneCarrierSetupAction {
    object ShowDialog : PhoneCarrierSetupAction()
    object HideDialog : PhoneCarrierSetupAction()
    object UpdatingPhoneCarrier : PhoneCarrierSetupAction()
    object PhoneCarrierDeleted : PhoneCarrierSetupAction()
    data class PhoneCarrierUpdated(val phoneCarrier: String) : PhoneCarrierSetupAction()
    data class UpdateError(val phoneCarrier: String) : PhoneCarrierSetupAction()
}
