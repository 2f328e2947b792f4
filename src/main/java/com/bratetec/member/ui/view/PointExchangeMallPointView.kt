/*
 * Custom ConstraintLayout that inflates its title layout into itself and shows a point total with
 * grouping separators.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.DecimalFormat
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ViewPointExchangeTitleBinding

class PointExchangeMallPointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound lazily on first use, after init has inflated the children; NONE means no locking, so
     * use it from the UI thread only.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ViewPointExchangeTitleBinding.bind(this) }

    init {
        inflate(context, R.layout.view_point_exchange_title, this)
    }

    fun setDaliPoint(point: Long) {
        // ",###" groups digits by three, e.g. 1234567 becomes "1,234,567" in a comma locale.
        val format = DecimalFormat(",###").format(point)
        binding.refuelCoin.text = format
    }
}
