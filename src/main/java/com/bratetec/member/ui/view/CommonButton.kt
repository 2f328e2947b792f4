/*
 * Text-based button whose background drawable and text colour switch between an enabled and a
 * disabled look, taken from one of five Style presets. The preset comes from the type XML
 * attribute at construction or from setStyle later. Both paths rebuild a StateListDrawable and a
 * ColorStateList from the current style, so the platform picks the matching pair whenever the
 * enabled state changes.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import tw.com.bratetec.member.R

class CommonButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * bgColor and bgColorForDisable hold drawable resource IDs that are passed to
     * ContextCompat.getDrawable, while the two text fields hold ARGB colour ints.
     */
    enum class Style(
        val bgColor: Int,
        val textColor: Int,
        val bgColorForDisable: Int,
        val textColorForDisable: Int,
    ) {
        BLUE(
            bgColor = R.drawable.bg_app_button_blue,
            textColor = Color.WHITE,
            bgColorForDisable = R.drawable.bg_app_button_disabled,
            textColorForDisable = "#9fa0a0".toColorInt()
        ),
        ORANGE(
            bgColor = R.drawable.bg_app_button_orange,
            textColor = Color.WHITE,
            bgColorForDisable = R.drawable.bg_app_button_disabled,
            textColorForDisable = "#9fa0a0".toColorInt()
        ),
        GREY(
            bgColor = R.drawable.bg_app_button_grey,
            textColor = "#3c3c3c".toColorInt(),
            bgColorForDisable = R.drawable.bg_app_button_disabled,
            textColorForDisable = "#9fa0a0".toColorInt()
        ),
        DEEP_GRAY(
            bgColor = R.drawable.bg_app_button_deep_gray,
            textColor = Color.WHITE,
            bgColorForDisable = R.drawable.bg_app_button_disabled,
            textColorForDisable = "#9fa0a0".toColorInt()
        ),
        /**
         * Unlike the other presets, CUSTOM_BLUE keeps white text when disabled and uses the deep
         * gray drawable as its disabled background.
         */
        CUSTOM_BLUE(
            bgColor = R.drawable.bg_app_button_blue,
            textColor = Color.WHITE,
            bgColorForDisable = R.drawable.bg_app_button_deep_gray,
            textColorForDisable = Color.WHITE
        )
    }

    private var style: Style

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButton)
        try {
            // The attribute's integer is used as an index into the declaration order of Style, so
            // 0 or a missing attribute gives BLUE, and reordering the enum changes every XML
            // usage.
            style = Style.values()[typedArray.getInt(R.styleable.CommonButton_type, 0)]
        } finally {
            // Recycled in finally so the TypedArray is released even if the lookup throws.
            typedArray.recycle()
        }

        setTextColor(createTextColorStateList())
        background = createBackgroundStateListDrawable(context)
        gravity = Gravity.CENTER
    }

    fun setStyle(style: Style) {
        this.style = style
        setTextColor(createTextColorStateList())
        background = createBackgroundStateListDrawable(context)
        invalidate()
    }

    private fun createBackgroundStateListDrawable(context: Context) = StateListDrawable().apply {
        // Order matters because the first matching state set wins: an enabled button takes the
        // first entry, while a disabled one fails state_enabled and falls through to the negated
        // entry. For example, a disabled BLUE button shows bg_app_button_disabled.
        val backgroundColors = listOf(android.R.attr.state_enabled to style.bgColor,
            -android.R.attr.state_enabled to style.bgColorForDisable)

        backgroundColors.forEach { colorState ->
            addState(intArrayOf(colorState.first), ContextCompat.getDrawable(context, colorState.second))
        }
    }

    private fun createTextColorStateList(): ColorStateList {
        val states = mutableListOf<IntArray>()
        val colors = mutableListOf<Int>()

        listOf(android.R.attr.state_enabled to style.textColor,
            -android.R.attr.state_enabled to style.textColorForDisable).forEach { colorState ->
            states.add(intArrayOf(colorState.first))
            colors.add(colorState.second)
        }

        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }
}
