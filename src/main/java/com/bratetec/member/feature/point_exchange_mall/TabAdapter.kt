/*
 * Supplies the two ViewPager2 pages: position 0 builds PointExchangeMallFragment and position 1
 * builds PointMallAllProductsFragment. getItemCount limits positions to 0 and 1, and any other
 * position falls back to the first page's fragment.
 */
package com.bratetec.member.feature.point_exchange_mall

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 2 // 有兩個 Tab：第一個跟第二個
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> PointExchangeMallFragment() // 第一頁
            1 -> PointMallAllProductsFragment() // 第二頁
            else -> PointExchangeMallFragment()
        }
    }
}
