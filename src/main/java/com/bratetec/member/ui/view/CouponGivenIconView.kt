/*
 * Icon view that inflates view_coupon_given_icon into itself at construction and exposes its
 * binding publicly, bound lazily on first read so callers reach the inflated children directly.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ViewCouponGivenIconBinding

class CouponGivenIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ViewCouponGivenIconBinding.bind(this) }

    init {
        inflate(context, R.layout.view_coupon_given_icon, this)
    }
}
