/*
 * A single password block that inflates item_payment_password_view into itself and takes its width
 * from its measured height at a 32:46 ratio.
 */
package com.bratetec.member.ui.view.password_input

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import tw.com.bratetec.member.R

class PaymentPasswordItemView : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context, R.layout.item_payment_password_view, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val actualHeight = getDefaultSize(
            // get minimum available space
            suggestedMinimumHeight,
            heightMeasureSpec
        )

        // keeping ratio is 16 : 23
        val computedWidth = (actualHeight / HEIGHT * WIDTH).toInt()

        // For example, a height of 92px gives 92 / 46 * 32 = 64px of width; the float result is
        // truncated by toInt.
        setMeasuredDimension(computedWidth, actualHeight)
    }

    companion object {
        const val WIDTH = 32f

        const val HEIGHT = 46f
    }
}
