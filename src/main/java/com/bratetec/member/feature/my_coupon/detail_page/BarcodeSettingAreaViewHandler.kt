/*
 * A singleton function object that takes a View; its invoke body is empty.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.view.View

object BarcodeSettingAreaViewHandler : (View) -> Unit {
    // No-op view callback
    override fun invoke(view: View) {
    }
}
