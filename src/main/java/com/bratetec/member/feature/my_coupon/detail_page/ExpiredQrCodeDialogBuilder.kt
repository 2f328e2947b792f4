/*
 * Configures a common dialog with a two-line message saying the QR code has expired and a single
 * positive button that refreshes the code for the given card number.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import com.bratetec.member.feature.my_coupon.CouponQRCodeViewModel
import com.bratetec.member.ui.dialog.CommonDialog

class ExpiredQrCodeDialogBuilder(
    private val qrcodeViewModel: CouponQRCodeViewModel,
    private val cardNo: String
) : (CommonDialog.Builder) -> Unit {
    override fun invoke(commonDialog: CommonDialog.Builder) {
        commonDialog.setMsg("本 QR CODE 已失效\n請立即更新")
        commonDialog.positiveButton("立即更新", object : CommonDialog.DialogButtonClickListener {
            override fun onButtonClicked() {
                // Clears the countdown time-up event before requesting fresh QR code info for the
                // same card number, so the event no longer holds the earlier expiry.
                qrcodeViewModel.getCountDownTimeUpEvent().value = null
                qrcodeViewModel.requestQRCodeInfoByCouponDetail(cardNo)
            }
        })
    }
}
