/*
 * Hosts three tabs of point-ticket coupon lists: usable, expired and used. The tab it opens on
 * comes from the UseStatus argument. newInstance stores that status in the arguments and onCreate
 * reads it back. onViewCreated then connects the pager, the tabs and the starting page.
 */
package com.bratetec.member.feature.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bratetec.member.domain.model.coupon.BonusType
import com.bratetec.member.domain.model.coupon.UseStatus
import tw.com.bratetec.member.databinding.FragmentCouponBinding

class TicketFragment : Fragment() {
    companion object {
        private const val KEY_USE_STATUS = "KEY_USE_STATUS"

        @JvmStatic
        fun newInstance(useStatus: UseStatus) = TicketFragment().apply {
            arguments = bundleOf(KEY_USE_STATUS to useStatus)
        }
    }

    // Binding is inflated reflectively through the generated static inflate(LayoutInflater)
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // inflate is static, so it is invoked with a null receiver and the layout inflater as its
        // only argument.
        FragmentCouponBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentCouponBinding
    }
    private lateinit var targetUseStatus: UseStatus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment was not built through newInstance.
        targetUseStatus = requireArguments().getSerializable(KEY_USE_STATUS) as UseStatus
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = CouponPageAdapter(childFragmentManager)
        // The limit equals the page count (3), so every page stays attached while the user
        // switches tabs.
        binding.viewPager.offscreenPageLimit = adapter.count
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // pageIndex is used as a position in the adapter list, so it must be 0 to 2 and match that
        // list's order.
        binding.viewPager.currentItem = targetUseStatus.pageIndex
    }

    private class CouponPageAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The list order sets each tab's position and title. Each page fragment is created once
         * per adapter.
         */
        private val fragments = listOf(
            "可使用" to CouponTicketItemFragment.newInstance(
                BonusType.POINT_TICKET,
                UseStatus.NOT_USED
            ),
            "已過期" to CouponTicketItemFragment.newInstance(
                BonusType.POINT_TICKET,
                UseStatus.EXPIRED
            ),
            "已使用" to CouponTicketItemFragment.newInstance(
                BonusType.POINT_TICKET,
                UseStatus.USED
            )
        )

        override fun getCount() = fragments.size
        override fun getItem(position: Int) = fragments[position].second
        override fun getPageTitle(position: Int) = fragments[position].first
    }
}
