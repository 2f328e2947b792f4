/*
 * Handles the phone carrier setup dialog: cancel calls the view model's cancel, confirm saves the
 * typed carrier through the view model, and both then dismiss the dialog held in the shared
 * reference.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.app.Dialog
import com.bratetec.member.feature.my_coupon.CouponQRCodeViewModel
import com.bratetec.member.ui.dialog.UserPhoneCarrierSetupDialog
import kotlin.jvm.internal.Ref

private class PhoneCarrierSetupListener(
    private val qrcodeViewModel: CouponQRCodeViewModel,
    private val setupPhoneCarrierDialog: Ref.ObjectRef<Dialog>
) : UserPhoneCarrierSetupDialog.Listener {
    override fun onCancel() {
        qrcodeViewModel.cancel()
        // A null element skips the dismiss, but the cancel above has already run.
        setupPhoneCarrierDialog.element?.dismiss()
    }

    override fun onConfirmPhoneCarrier(phoneCarrierInput: String) {
        qrcodeViewModel.updateUserPhoneCarrier(phoneCarrierInput)
        setupPhoneCarrierDialog.element?.dismiss()
    }
}
