/*
 * Shows coupons in two swipeable tabs (usable, then used) under a TabLayout, opening on the tab
 * matching the UseStatus given to newInstance. That status is read from the arguments in onCreate,
 * so the fragment must be created through newInstance or requireArguments throws. The layout is
 * inflated once by reflection through the binding's static inflate(LayoutInflater), and
 * onCreateView returns its root.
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

import kotlin.LazyThreadSafetyMode

import tw.com.bratetec.member.databinding.FragmentCouponBinding

class CouponFragment : Fragment() {
    /**
     * Being lazy and held by the fragment, the same view tree is returned if onCreateView runs
     * again; NONE skips locking because only the main thread touches it.
     */
    private val binding: FragmentCouponBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentCouponBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentCouponBinding
    }

    private lateinit var targetUseStatus: UseStatus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetUseStatus = (requireArguments().getSerializable(KEY_USE_STATUS) as UseStatus)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.apply {
            adapter = CouponPageAdapter(childFragmentManager).also {
                // A limit equal to the page count (2) keeps both pages alive while swiping.
                offscreenPageLimit = it.count
            }
        }
        // Tab labels come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // pageIndex must fall inside the adapter's pages, 0 or 1.
        binding.viewPager.currentItem = targetUseStatus.pageIndex
    }

    /**
     * With this behavior only the visible page reaches RESUMED; the other stays at STARTED.
     */
    private class CouponPageAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * List order sets page indexes: 0 is unused coupons, 1 is used; each pair holds the tab
         * title and its page.
         */
        private val fragments = listOf(
            "可使用" to CouponTicketItemFragment.newInstance(
                bonusType = BonusType.COUPON,
                useStatus = UseStatus.NOT_USED
            ),
            "已使用" to CouponTicketItemFragment.newInstance(
                bonusType = BonusType.COUPON,
                useStatus = UseStatus.USED
            )
        )

        override fun getCount() = fragments.size
        override fun getItem(position: Int) = fragments[position].second

        override fun getPageTitle(position: Int): CharSequence {
            return fragments[position].first
        }
    }

    companion object {
        private const val KEY_USE_STATUS = "KEY_USE_STATUS"

        @JvmStatic
        fun newInstance(useStatus: UseStatus) = CouponFragment().apply {
            // The status travels as a Serializable and is read back with getSerializable in
            // onCreate.
            arguments = bundleOf(KEY_USE_STATUS to useStatus)
		}
    }
}
