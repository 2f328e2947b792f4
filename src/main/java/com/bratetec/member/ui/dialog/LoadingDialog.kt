/*
 * Shows a blocking progress dialog with an optional message. All public entry points go through
 * the three-argument show, which builds, configures and shows the dialog and returns it. The
 * message is only applied once onCreate inflates the layout.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.bratetec.member.extension.safeShow
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogLoadingBinding

class LoadingDialog private constructor(context: Context, val msg: String?) : Dialog(context, R.style.LoadingDialog) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogLoadingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        displayMessage()
    }

    private fun displayMessage() {
        // For null or an empty string, the text view is left as the layout defines it, and only a
        // non-empty message makes it visible.
        if (!msg.isNullOrEmpty()) {
            binding.tvMsg.visibility = View.VISIBLE
            binding.tvMsg.text = msg
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity): LoadingDialog {
            // Defaults to cancellable, so back and outside taps close it.
            return show(activity, true, msg = null)
        }

        @JvmStatic
        fun show(activity: Activity, cancellable: Boolean): LoadingDialog {
            return show(activity, cancellable, msg = null)
        }

        @JvmStatic
        fun show(activity: Activity, cancellable: Boolean, msg: String?): LoadingDialog {
            val dialog = LoadingDialog(activity, msg)
            // Both back-press and outside-touch cancelling follow the same flag, and everything is
            // set before safeShow so it applies from the first frame.
            dialog.setCancelable(cancellable)
            dialog.setCanceledOnTouchOutside(cancellable)
            dialog.setOwnerActivity(activity)
            dialog.safeShow()
            return dialog
        }
    }
}
