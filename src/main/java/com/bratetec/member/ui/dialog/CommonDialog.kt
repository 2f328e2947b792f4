/*
 * Configurable alert dialog whose content comes from a Builder lambda that is stored on the dialog
 * and evaluated in onCreate. The builder sets a title, up to three message parts, a text gravity
 * and optional negative and positive buttons. The message parts are drawn into one text view in
 * black, blue underlined and red. A button is shown only when its text was given, and each click
 * calls its listener and then dismisses.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import androidx.core.view.isVisible
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogCommonBinding

/**
 * block may be reassigned before the dialog is first created; if it is still null then, onCreate
 * shows the bare layout and leaves cancel behaviour at the Dialog default.
 */
class CommonDialog @JvmOverloads constructor(
    activity: Activity,
    private val cancellable: Boolean = true,
    var block: ((Builder.() -> Unit)?)= null
) : Dialog(activity, R.style.CommonDialog) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogCommonBinding.inflate(layoutInflater)
    }

    init {
        setOwnerActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val builder = block?.let { Builder(it) }
            ?: return
        setCancelable(cancellable)
        setCanceledOnTouchOutside(cancellable)
        binding.tvDialogTitle.text = builder.title
        val msg: Spannable = SpannableString(builder.msg)
        msg.setSpan(ForegroundColorSpan(Color.BLACK), 0, msg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvDialogContent.text = msg
        binding.tvDialogContent.gravity = builder.contentGravity
        // msg2 is appended right after msg with no separator, so msg "Hi" and msg2 "there" show as
        // "Hithere"; a null or empty msg2 is skipped.
        builder.msg2.takeIf { it?.isNotEmpty() == true }?.let {
            val msg2: Spannable = SpannableString(builder.msg2)
            msg2.setSpan(ForegroundColorSpan(Color.BLUE), 0, msg2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            msg2.setSpan(UnderlineSpan(), 0, msg2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvDialogContent.append(msg2)
        }
        builder.msg3.takeIf { it?.isNotEmpty() == true }?.let {
            val msg3: Spannable = SpannableString(builder.msg3)
            msg3.setSpan(ForegroundColorSpan(Color.RED), 0, msg3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvDialogContent.append(msg3)
        }

        binding.dialogNegativeButton.apply {
            builder.negativeButtonText?.let {
                isVisible = true
                text = it
                // The listener runs before dismiss, and a null listener still dismisses.
                setOnClickListener {
                    builder.negativeButtonListener?.onButtonClicked()
                    dismiss()
                }
            }
        }
        binding.dialogPositiveButton.apply {
            builder.positiveButtonText?.let {
                isVisible = true
                text = it
                setOnClickListener {
                    builder.positiveButtonListener?.onButtonClicked()
                    dismiss()
                }
            }
        }
    }

    /**
     * Properties initialise in declaration order before the init block, so block sees defaults
     * such as the title and can override them; moving init above them would run block against
     * unset fields.
     */
    class Builder(block: Builder.() -> Unit) {

        var title: String? = "提醒您"
        var msg: String? = null
        var msg2: String? = null
        var msg3: String? = null
        var contentGravity = Gravity.CENTER_HORIZONTAL
        var negativeButtonText: String? = null
            /**
             * Private setters make text and listener be set together through negativeButton or
             * positiveButton.
             */
            private set
        var negativeButtonListener: DialogButtonClickListener? = null
            private set
        var positiveButtonText: String? = null
            private set
        var positiveButtonListener: DialogButtonClickListener? = null
            private set

        /**
         * Renamed on the JVM because the title property already generates a setTitle(String?)
         * setter with the same signature.
         */
        @JvmName("setTitleText")
        fun setTitle(title: String?) { this.title = title }

        @JvmName("setMsgText")
        fun setMsg(msg: String?) { this.msg = msg }

        fun negativeButton(text: String, listener: DialogButtonClickListener?) {
            negativeButtonText = text
            negativeButtonListener = listener
        }

        fun positiveButton(text: String, listener: DialogButtonClickListener?) {
            positiveButtonText = text
            positiveButtonListener = listener
        }

        init {
            block()
        }

    }

    fun interface DialogButtonClickListener {
        fun onButtonClicked()
    }
}
