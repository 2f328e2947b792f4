/*
 * Handles the phone carrier edit dialog's confirm and delete actions by passing each one to the
 * coupon QR code view model and then dismissing the dialog held in the shared reference. When that
 * reference's element is still null, the view model call still happens but nothing is dismissed.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.app.Dialog
import com.bratetec.member.feature.my_coupon.CouponQRCodeViewModel
import com.bratetec.member.ui.dialog.UserPhoneCarrierEditDialog
import kotlin.jvm.internal.Ref

private class PhoneCarrierEditListener(
    private val qrcodeViewModel: CouponQRCodeViewModel,
    private val displayPhoneCarrierDialog: Ref.ObjectRef<Dialog>
) : UserPhoneCarrierEditDialog.Listener {
    override fun onConfirmPhoneCarrier(phoneCarrierInput: String) {
        qrcodeViewModel.updateUserPhoneCarrier(phoneCarrierInput)
        displayPhoneCarrierDialog.element?.dismiss()
    }

    override fun onDeletePhoneCarrier() {
        qrcodeViewModel.deleteUserPhoneCarrier()
        displayPhoneCarrierDialog.element?.dismiss()
    }
}
