package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import tw.com.bratetec.member.R

/**
 * Holder of the credit card picture on the payment setting page, from credit_card_view.
 */
class CreditCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.credit_card_view, this)
    }
}
