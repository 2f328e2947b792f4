/*
 * Dialog dismiss listener that calls cancel() on the coupon QR code view model each time the
 * dialog is dismissed, whatever closed it.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.content.DialogInterface
import com.bratetec.member.feature.my_coupon.CouponQRCodeViewModel

private class CancelOnDismissListener(
    private val qrcodeViewModel: CouponQRCodeViewModel
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        qrcodeViewModel.cancel()
    }
}
