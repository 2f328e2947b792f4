/*
 * Run once before a card view first draws: it sets the pager height to the card width times
 * CARD_RATIO. The result is stored on the adapter so later runs return at once.
 */
package com.bratetec.member.ui.view.user_card_pager_view

import android.view.View
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView.Companion.CARD_RATIO
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView.Companion.VALUE_NOT_ASSIGN

internal class PreDrawHeightUpdater(
    private val preDrawView: View,
    private val adapter: UserCardPagerViewAdapter
) : Runnable {

    override fun run() {
        if (adapter.viewPagerHeight != VALUE_NOT_ASSIGN) {
            return
        }

        val width = preDrawView.width
        // For example, a 650px card width gives 650 * 0.63076925 ≈ 410.00001, truncated to 410px.
        val height = (width * CARD_RATIO).toInt()

        adapter.viewPagerHeight = height

        adapter.viewPager.apply {
            // Assigning layoutParams back makes the pager lay out again with the new height.
            layoutParams.also { lp ->
                lp.height = height
            }.also { lp ->
                layoutParams = lp
            }
        }
    }
}
