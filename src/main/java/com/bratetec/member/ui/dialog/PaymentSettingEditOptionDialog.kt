/*
 * Presents a payment-setting edit menu with two options and a cancel button. show creates the
 * dialog, attaches the listener and displays it through safeShow. Each option tap reports its
 * PaymentSettingEditOption to the listener and then dismisses, while cancel only dismisses without
 * notifying. The listener is dropped when the window detaches.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.bratetec.member.domain.model.payment.PaymentSettingEditOption
import com.bratetec.member.extension.safeShow
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogPaymentSettingEditOptionBinding

class PaymentSettingEditOptionDialog(activity: Activity) :
    Dialog(activity, R.style.CommonDialog) {

  companion object {
    fun show(activity: Activity, listener: ChooseOptionListener): PaymentSettingEditOptionDialog {
      val dialog = PaymentSettingEditOptionDialog(activity).also {
        it.listener = listener
      }
      dialog.safeShow()
      return dialog
    }
  }

  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    DialogPaymentSettingEditOptionBinding.inflate(layoutInflater)
  }

  init {
    setOwnerActivity(activity)
  }

  fun interface ChooseOptionListener {
    fun onChooseOption(option: PaymentSettingEditOption)
  }

  private var listener: ChooseOptionListener? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    binding.btnResetPaymentConfig.setOnClickListener {
      // The listener is notified before dismissing. The detach that follows a dismiss clears the
      // listener, so reversing the order could drop the callback.
      listener?.onChooseOption(PaymentSettingEditOption.RESET_PAYMENT_CONFIG)
      dismiss()
    }
    binding.btnDeleteConfig.setOnClickListener {
      listener?.onChooseOption(PaymentSettingEditOption.DELETE_CURRENT_CONFIG)
      dismiss()
    }
    binding.btnCancel.setOnClickListener {
      dismiss()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    listener = null
  }
}
