/*
 * Zero-argument click handler that passes every click straight to the supplied onClickCarrierText
 * callback.
 */
package com.bratetec.member.feature.my_coupon.detail_page

private class CarrierTextClickAlt(
    private val onClickCarrierText: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickCarrierText.invoke()
    }
}
