/*
 * An empty-list placeholder for shopping history that inflates its layout at construction;
 * initType then chooses the icon and hint text for the given page type.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPage
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ViewShoppingHistoryEmptyListBinding

class ShoppingHistoryEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewShoppingHistoryEmptyListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewShoppingHistoryEmptyListBinding.bind(this)
    }

    init {
        inflate(context, R.layout.view_shopping_history_empty_list, this)
    }

    /**
     * Until this is called, the icon and hint keep whatever the layout defines. Each branch sets a
     * drawable and a literal hint string, and calling it again overwrites both.
     */
    fun initType(pageType: ShoppingDetailPage) {
        when (pageType) {
            ShoppingDetailPage.SHOPPING_MILEAGE -> {
                binding.imgEmptyViewIcon.setImageResource(R.drawable.ic_shopping_history_empty_list_mileage)
                binding.tvEmptyViewHint.text = "目前尚未有消費紀錄"
            }

            ShoppingDetailPage.REFUEL_COIN -> {
                binding.imgEmptyViewIcon.setImageResource(R.drawable.ic_shopping_history_empty_list_refuel_coin)
                binding.tvEmptyViewHint.text = "尚無加油幣紀錄"
            }
        }
    }
}
