/*
 * An image view that sizes itself to a 210:133 width-to-height shape, cropping its picture to fill
 * that box over a solid background color; only the width comes from the parent's measure spec.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class CreditCardImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    companion object Ratio {
        const val WIDTH = 210F
        const val HEIGHT = 133F
    }

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(Color.parseColor("#3263A1"))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Height is scaled from width by the ratio constants, so a width of 420 px gives 420 / 210
        // * 133 = 266 px; the height spec is ignored.
        val height = (width / WIDTH * HEIGHT).toInt()
        setMeasuredDimension(width, height)
    }
}
