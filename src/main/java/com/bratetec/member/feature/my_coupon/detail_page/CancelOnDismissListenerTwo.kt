/*
 * Dialog dismiss listener that calls cancel() on the coupon QR code view model every time the
 * dialog is dismissed, however it closed.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.content.DialogInterface
import com.bratetec.member.feature.my_coupon.CouponQRCodeViewModel

private class CancelOnDismissListenerTwo(
    private val qrcodeViewModel: CouponQRCodeViewModel
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        qrcodeViewModel.cancel()
    }
}
