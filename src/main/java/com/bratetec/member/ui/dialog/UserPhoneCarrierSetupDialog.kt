/*
 * Shows a setup prompt for a seven-character code, prefilled from phoneCarrierContent after
 * PhoneCarrierFormat.removeLeadingSlash. Unlike the edit dialog, it has no delete path: confirm
 * needs exactly 7 characters, and cancel reports onCancel then dismisses. The Listener is attached
 * by show before display and cleared when the window detaches.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import kotlin.LazyThreadSafetyMode
import com.bratetec.member.extension.safeShow
import com.bratetec.member.utils.PhoneCarrierFormat
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogPhoneCarrierSetupBinding

/**
 * 使用者手機載具代碼設定 Dialog
 */
class UserPhoneCarrierSetupDialog(activity: Activity, private val phoneCarrierContent: String) : Dialog(activity, R.style.CommonDialog) {
    private var listener: Listener? = null
    /**
     * Inflated lazily on first use in onCreate; NONE skips locking since only the UI thread uses
     * it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogPhoneCarrierSetupBinding.inflate(layoutInflater) }

    init {
        setOwnerActivity(activity)
    }

    public interface Listener {
        fun onConfirmPhoneCarrier(phoneCarrierInput: String)
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Applied before setText, so the prefilled value is also limited to 7 uppercase
        // characters.
        binding.etPhoneCarrierInput.filters = arrayOf(InputFilter.LengthFilter(7), InputFilter.AllCaps())
        binding.etPhoneCarrierInput.setText(PhoneCarrierFormat.removeLeadingSlash(phoneCarrierContent))
        binding.etPhoneCarrierInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only a full code enables confirm, so clearing the field disables it.
                binding.btnConfirm.isEnabled = s.length == 7
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.btnCancel.setOnClickListener {
            // The listener is told before dismiss, while it is still attached.
            listener?.onCancel()
            this.dismiss()
        }

        // The watcher was added after setText, so this sets the enabled state for the prefilled
        // text.
        binding.btnConfirm.isEnabled = !(binding.etPhoneCarrierInput.text == null || binding.etPhoneCarrierInput.text!!.length < 7)

        binding.btnConfirm.setOnClickListener {
            val carrier = binding.etPhoneCarrierInput.text.toString()

            // Other lengths fall to the error dialog, shown only while an owner activity is set.
            if (carrier.length == 7) {
                listener?.onConfirmPhoneCarrier(PhoneCarrierFormat.addLeadingSlash(carrier))
            } else {
                ownerActivity?.let { activity ->
                    CommonDialog(activity, false) {
                        setMsg("長度不正確，請重新再試。")
                        positiveButton("確定") {}
                    }.safeShow()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Prevents callbacks after the window is gone.
        listener = null
    }

    companion object {
        /**
         * Returns the shown dialog so the caller can dismiss it later.
         */
        fun show(activity: Activity, phoneCarrierContent: String, listener: Listener): Dialog {
            val dialog = UserPhoneCarrierSetupDialog(activity, phoneCarrierContent)
            dialog.listener = listener
            dialog.safeShow()
            return dialog
        }
    }
}
