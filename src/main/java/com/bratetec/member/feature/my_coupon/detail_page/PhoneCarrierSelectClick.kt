package com.bratetec.member.feature.my_coupon.detail_page

import androidx.compose.runtime.State
import com.bratetec.member.domain.model.phone_carrier.PhoneCarrierSetupState

/**
 * The state is read at click time rather than when built, so each click follows the current
 * carrier value.
 */
private class PhoneCarrierSelectClick(
    private val onClickSelect: () -> Unit,
    private val onClickCarrierText: () -> Unit,
    private val stateDelegate: State<PhoneCarrierSetupState?>
) : () -> Unit {
    override fun invoke() {
        // With a carrier already set the selection opens, otherwise the carrier text handler runs
        if (stateDelegate.value!!.phoneCarrier.isNotEmpty()) {
            onClickSelect.invoke()
        } else {
            onClickCarrierText.invoke()
        }
    }
}
