/*
 * Shows an editor for a seven-character code, prefilled from phoneCarrierContent after
 * PhoneCarrierFormat.removeLeadingSlash, and reports the result through a Listener that show
 * attaches before display. onCreate wires a text watcher that toggles the update button, a delete
 * button that only clears the field, and an update button that chooses between confirm, delete or
 * a length error. The listener is dropped when the window detaches.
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
import tw.com.bratetec.member.databinding.DialogPhoneCarrierEditBinding

/**
 * 使用者手機載具代碼編輯 Dialog
 */
class UserPhoneCarrierEditDialog(activity: Activity, private val phoneCarrierContent: String) : Dialog(activity, R.style.CustomCommonDialog) {
    private var listener: Listener? = null
    /**
     * Inflated on first access inside onCreate; NONE skips locking because only the UI thread
     * touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogPhoneCarrierEditBinding.inflate(layoutInflater) }

    init {
        setOwnerActivity(activity)
    }

    public interface Listener {
        fun onConfirmPhoneCarrier(phoneCarrierInput: String)
        fun onDeletePhoneCarrier()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Filters are set before setText, so the prefilled text is also capped at 7 characters and
        // uppercased.
        binding.etPhoneCarrierInput.filters = arrayOf(InputFilter.LengthFilter(7), InputFilter.AllCaps())
        binding.etPhoneCarrierInput.setText(PhoneCarrierFormat.removeLeadingSlash(phoneCarrierContent))
        binding.etPhoneCarrierInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty counts as valid so the code can be removed: 7 or 0 characters enable the
                // button, 3 disables it.
                binding.btnUpdate.isEnabled = s.length == 7 || s.length == 0
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.btnDelete.setOnClickListener {
            // Clearing fires the watcher, which re-enables update so the next tap reports a
            // delete.
            binding.etPhoneCarrierInput.text?.clear()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // The watcher is added after setText, so this sets the state for the prefilled text; an
        // empty prefill starts disabled here.
        binding.btnUpdate.isEnabled = !(binding.etPhoneCarrierInput.text == null || binding.etPhoneCarrierInput.text!!.length < 7)

        binding.btnUpdate.setOnClickListener {
            val carrier = binding.etPhoneCarrierInput.text.toString()

            // With the length filter, any other length here is 1 to 6 characters, which gets the
            // error dialog instead of a callback.
            if (carrier.length == 7) {
                listener?.onConfirmPhoneCarrier(PhoneCarrierFormat.addLeadingSlash(carrier))
            } else if (carrier.isEmpty()) {
                listener?.onDeletePhoneCarrier()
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
        // Stops any later click from calling back into the caller once the window is gone.
        listener = null
    }

    companion object {
        fun show(activity: Activity, phoneCarrierContent: String, listener: Listener): Dialog {
            val dialog = UserPhoneCarrierEditDialog(activity, phoneCarrierContent)
            dialog.listener = listener
            dialog.safeShow()
            return dialog
        }
    }
}
