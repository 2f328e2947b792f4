/*
 * Hosts the shopping detail screen, where a non-swipeable ViewPager2 shows one page fragment per
 * tab and a TabLayoutMediator builds the custom tab headers. The list of label and fragment pairs
 * drives both the adapter and the tabs, so its order sets each page's position. The launch helpers
 * store the requested page's position as an intent extra, and onCreate reads it back to pick the
 * first page. Page fragments reach this activity through IShoppingDetailView to open a receipt's
 * details.
 */
package com.bratetec.member.feature.shopping_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.feature.receipt_detail.ReceiptDetailActivity
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPage
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPageFragment
import com.bratetec.member.feature.shopping_detail.page.refuel_coin.ShoppingDetailRefuelCoinPageFragment
import com.bratetec.member.feature.shopping_detail.page.shopping_mileage.ShoppingDetailShoppingMileagePageFragment
import com.bratetec.member.ui.view.ShoppingDetailTabView
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ActivityShoppingDetailBinding

class ShoppingDetailActivity : BaseActivity(), IShoppingDetailView {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; this activity
     * touches it only on the main thread, so no locking is used.
     */
    private val binding: ActivityShoppingDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityShoppingDetailBinding.inflate(layoutInflater)
    }

    /**
     * Built once when the activity is constructed; the adapter hands out these same instances and
     * does not create new ones.
     */
    private val fragments: List<Pair<String, ShoppingDetailPageFragment>> = listOf(
        "消費里程" to ShoppingDetailShoppingMileagePageFragment(),
        "加油幣" to ShoppingDetailRefuelCoinPageFragment(),
    )

    private var initPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // With no extra present, this falls back to the mileage page's position, which is 0.
        initPosition =
            intent.getIntExtra(INIT_POSITION, ShoppingDetailPage.SHOPPING_MILEAGE.position)

        title = "消費紀錄"

        // Hides the host's bottom tab bar so this screen behaves as a full-page detail view.
        mainTabBar.visibility = View.GONE

        toolbar.showBackButton()

        tintBackButtonColor()

        binding.apply {
            // Pages change only through tab taps, not through swipes.
            viewPager.isUserInputEnabled = false
            // Keeps the other page built alongside the visible one. With two pages, both stay
            // alive.
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = createAdapter()
            // Jumps straight to the requested page without animation. A launch with REFUEL_COIN
            // passes 1 and opens the second tab.
            viewPager.setCurrentItem(initPosition, false)

            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.customView = ShoppingDetailTabView(this@ShoppingDetailActivity).apply {
                    setTabText(fragments[position].first)

                    // Every tab but the last shows a divider, so with two tabs only position 0
                    // gets one.
                    val showDivider = position != fragments.lastIndex
                    showDivider(showDivider)
                }
            }.attach()
        }
    }

    private fun tintBackButtonColor() {
        ImageViewCompat.setImageTintList(
            toolbar.backButton,
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange))
        )
    }

    private fun createAdapter(): FragmentStateAdapter {
        return object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the existing fragment held in the pair's second slot, by index, instead
                // of constructing a new one.
                return this@ShoppingDetailActivity.fragments[position].second
            }
        }
    }

    /**
     * Marks the opened receipt screen as reached from shopping detail.
     */
    override fun navigateToReceiptDetailPage(stationNo: String, receiptNoOrTransactionNo: String) {
        ReceiptDetailActivity.launch(
            this@ShoppingDetailActivity,
            stationNo,
            receiptNoOrTransactionNo,
            ReceiptDetailActivity.SourcePage.SHOPPING_DETAIL
        )
    }

    companion object {

        private const val INIT_POSITION = "INIT_POSITION"

        /**
         * This overload applies when the caller is an Activity, because Kotlin picks the more
         * specific parameter type. It also turns off the transition animation.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(
            activity: Activity,
            initPage: ShoppingDetailPage = ShoppingDetailPage.SHOPPING_MILEAGE,
        ) {
            val intent = Intent(activity, ShoppingDetailActivity::class.java)

            // Only the page's integer position travels in the intent, not the enum itself.
            val bundle = bundleOf(INIT_POSITION to initPage.position)
            intent.putExtras(bundle)

            activity.startActivity(intent)

            activity.overridePendingTransition(0, 0)
        }

        /**
         * Used for callers that hold only a Context. Unlike the Activity overload, it leaves the
         * default transition in place.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(
            context: Context,
            initPage: ShoppingDetailPage = ShoppingDetailPage.SHOPPING_MILEAGE,
        ) {
            val intent = Intent(context, ShoppingDetailActivity::class.java)

            val bundle = bundleOf(INIT_POSITION to initPage.position)
            intent.putExtras(bundle)

            context.startActivity(intent)
        }
    }
}
