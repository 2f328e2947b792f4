/*
 * A tab row that inflates its layout, sets itself to full width and 32dp height, and lets the
 * caller set the label and show or hide a divider.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bratetec.member.extension.dp
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ViewShoppingDetailTabBinding

class ShoppingDetailTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewShoppingDetailTabBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewShoppingDetailTabBinding.bind(this)
    }

    init {
        inflate(context, R.layout.view_shopping_detail_tab, this)
        // These params are set during construction; if a parent adds the view with its own params,
        // those replace this size.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32.dp())
    }

    fun setTabText(text: String) {
        binding.tvTabText.text = text
    }

    fun showDivider(show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden divider takes up no space.
        binding.divider.visibility = if (show) VISIBLE else GONE
    }
}
