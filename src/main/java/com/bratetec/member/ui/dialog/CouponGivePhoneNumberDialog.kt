/*
 * Collects a phone number to give a list of coupons to and returns both to the caller. The
 * companion show builds the dialog, stores the listener and list, then shows it, so both are set
 * before onCreate wires the views. A text watcher enables confirm only for valid-looking input.
 * Confirm hands the number and the stored list to the listener and dismisses the dialog.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.bratetec.member.extension.safeShow
import com.bratetec.member.model.api.entity.CardCouponsObj
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogGiveCouponSetupBinding

class CouponGivePhoneNumberDialog(activity: Activity) : Dialog(activity, R.style.CommonDialog) {

    /**
     * Inflated on first access in onCreate; NONE skips locking, so it must only be touched from
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogGiveCouponSetupBinding.inflate(layoutInflater)
    }

    private var listener: CouponGivePhoneNumberDialog.Listener? = null
    /**
     * Set only through show; if it is null, confirm does nothing and the dialog stays open.
     */
    private var listToTransfer: ArrayList<CardCouponsObj>? = null

    init {
        setOwnerActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.etPhoneNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // For example, "0912345678" enables confirm, while "1912345678" or a 9-digit entry
                // disables it.
                binding.btnConfirm.isEnabled = s.length == 10 && s.startsWith("09")
            }

            override fun afterTextChanged(s: Editable) {
                // do nothing
            }
        })
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // Starts disabled because the watcher only runs on edits, so an untouched field never
        // enables it.
        binding.btnConfirm.isEnabled = false
        binding.btnConfirm.setOnClickListener {
            val phoneNumber = binding.etPhoneNumberInput.text.toString()
            // Checks only the length. If the length does not match, an error dialog is shown
            // instead of calling the listener.
            if (phoneNumber.length == 10) {
                val list = listToTransfer
                if (list != null) {
                    listener?.onConfirmPhoneNumber(phoneNumber, list)
                    dismiss()
                    return@setOnClickListener
                }
            } else {
                // The owner activity is set in init, so this normally exists; without one, no
                // error is shown.
                ownerActivity?.let {
                    CommonDialog(it) {
                        setMsg("長度不正確，請重新再試。")
                        positiveButton("確定") {}
                    }.safeShow()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the listener here means no confirm callback can reach the caller after the
        // window is gone.
        listener = null
    }


    companion object {
        fun show(
            activity: Activity,
            list: ArrayList<CardCouponsObj>,
            listener: Listener
        ): Dialog {
            val dialog = CouponGivePhoneNumberDialog(activity)
            dialog.listener = listener
            dialog.listToTransfer = list
            dialog.safeShow()
            return dialog
        }
    }

    interface Listener {
        fun onConfirmPhoneNumber(phoneNumber: String, listToTransfer: ArrayList<CardCouponsObj>)
    }
}
