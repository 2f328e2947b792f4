/*
 * Fixed-content dialog that back press and outside touches cannot cancel, so the user closes it
 * through its two buttons: the negative one calls onConfirm, the positive one calls onPayment, and
 * each then dismisses. Both callbacks default to no-ops and are read when a button is clicked, so
 * they can be assigned after construction.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogBindCardSuccessBinding

class BindCardSuccessDialog(activity: Activity) : Dialog(activity, R.style.CommonDialog) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogBindCardSuccessBinding.inflate(layoutInflater)
    }

    var onConfirm: () -> kotlin.Unit = {}
    var onPayment: () -> kotlin.Unit = {}

    init {
        setOwnerActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.dialogNegativeButton.setOnClickListener {
            onConfirm()
            dismiss()
        }
        binding.dialogPositiveButton.setOnClickListener {
            onPayment()
            dismiss()
        }
    }
}
