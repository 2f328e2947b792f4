/*
 * Custom FrameLayout used as a checkbox: it inflates its layout, takes a selector drawable as
 * background, and stores the checked state as the view's selected state so the drawable follows
 * it.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import tw.com.bratetec.member.R

class RedeemRefuelCoinCheckBoxView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    init {
        inflate(context, R.layout.view_redeem_refuel_coin_checkbox, this)
        setBackgroundResource(R.drawable.selector_bg_view_redeem_refuel_coin_checkbox)
        // Starts unchecked; setChecked only flips isSelected, which the selector background
        // reflects.
        isSelected = false
    }

    fun setChecked(checked: Boolean) {
        isSelected = checked
    }

}
