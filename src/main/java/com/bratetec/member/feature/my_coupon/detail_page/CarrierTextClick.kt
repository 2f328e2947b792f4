/*
 * Zero-argument click handler that forwards each click to the supplied onClickCarrierText
 * callback.
 */
package com.bratetec.member.feature.my_coupon.detail_page

private class CarrierTextClick(
    private val onClickCarrierText: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickCarrierText.invoke()
    }
}
