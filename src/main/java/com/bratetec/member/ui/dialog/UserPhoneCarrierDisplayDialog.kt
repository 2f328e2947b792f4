/*
 * Shows a phone carrier as a barcode and lets the user edit or clear it in a text field limited to
 * seven uppercase characters. On confirm, a seven-character entry goes to the listener through
 * PhoneCarrierFormat.addLeadingSlash. An empty entry is reported as a deletion, and any other
 * length shows an error dialog. The listener is set by the show helper and cleared when the window
 * detaches.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.bratetec.member.extension.safeShow
import com.bratetec.member.utils.BarcodeUtil
import com.bratetec.member.utils.PhoneCarrierFormat
import com.bratetec.member.utils.barcode.BarcodeType
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogPhoneCarrierDisplayBinding

class UserPhoneCarrierDisplayDialog(activity: Activity, private val phoneCarrierContent: String) : Dialog(activity, R.style.CustomCommonDialog) {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogPhoneCarrierDisplayBinding.inflate(this.layoutInflater) }
    private var listener: Listener? = null
    init { setOwnerActivity(activity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The barcode uses the content as given, while the text field below shows it without its
        // leading slash.
        binding.imgPhoneCarrierBarcode.let { barcode ->
            BarcodeUtil.renderBarcode(barcode, phoneCarrierContent, BarcodeType.PHONE_CARRIER)
        }

        binding.btnDelete.setOnClickListener {
            binding.etPhoneCarrierInput.text?.clear()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.etPhoneCarrierInput.setText(PhoneCarrierFormat.removeLeadingSlash(phoneCarrierContent))
        binding.etPhoneCarrierInput.filters = arrayOf(InputFilter.LengthFilter(7), InputFilter.AllCaps())
        // Setting the text again after the filters are installed runs the initial value through
        // the seven-character limit and the uppercase filter.
        binding.etPhoneCarrierInput.setText(PhoneCarrierFormat.removeLeadingSlash(phoneCarrierContent))
        binding.etPhoneCarrierInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Confirm is enabled at exactly seven characters or none, so six characters
                // disables it while clearing the field enables it as a delete.
                binding.btnConfirm.isEnabled = s.length == 7 || s.isEmpty()
            }
            override fun afterTextChanged(s: Editable) { }
        })


        // The watcher is added after setText, so this sets the starting state instead. An empty
        // starting value leaves confirm disabled until the user types, and because the filter caps
        // length at seven, the check passes only at seven.
        if (binding.etPhoneCarrierInput.text == null) {
            binding.btnConfirm.isEnabled = false
        } else {
            binding.btnConfirm.isEnabled = binding.etPhoneCarrierInput.text!!.length >= 7
        }

        binding.btnConfirm.setOnClickListener {
            val phoneCarrierInput = binding.etPhoneCarrierInput.text.toString()
            if (phoneCarrierInput.length == 7) {
                listener?.onConfirmPhoneCarrier(phoneCarrierInput = PhoneCarrierFormat.addLeadingSlash(phoneCarrierInput))
            } else if (phoneCarrierInput.isEmpty()) {
                listener?.onDeletePhoneCarrier()
            } else ownerActivity?.let { owner ->
                CommonDialog(owner) {
                    setMsg("長度不正確，請重新再試。")
                    positiveButton("確定") {}
                }.safeShow()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the listener on detach stops this dialog from keeping a reference to it.
        listener = null
    }

    interface Listener { fun onConfirmPhoneCarrier(phoneCarrierInput: String); fun onDeletePhoneCarrier(); }

    companion object {
        fun show(activity: Activity, phoneCarrierContent: String, listener: Listener): Dialog =
            UserPhoneCarrierDisplayDialog(activity, phoneCarrierContent).apply {
                // The listener is set before showing, and the dialog is returned so the caller can
                // dismiss it.
                this.listener = listener
                this.safeShow()
            }
    }
}
