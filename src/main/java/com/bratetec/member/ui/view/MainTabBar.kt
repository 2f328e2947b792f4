/*
 * A bottom navigation bar that lays out five main pages in a single-row grid of a RecyclerView.
 * When the context is a NaBaseActivity, its mainPageFlag picks the tab shown with the active icon;
 * the selection is fixed when the bar is built. Taps do not call the listener directly: each
 * item's click goes to MainTabClickEventThrottler.dispatchClickEvent, while setTabSelectedListener
 * both stores the listener on the adapter and hands it, with the current page, to the throttler's
 * setRef.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratetec.member.NaBaseActivity
import com.bratetec.member.domain.model.MainPage
import com.bratetec.member.utils.MainTabClickEventThrottler
import kotlin.LazyThreadSafetyMode.NONE
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ItemBottomNavigationBarBinding
import tw.com.bratetec.member.databinding.ItemBottomNavigationBarIconLargeBinding
import tw.com.bratetec.member.databinding.ViewBottomNavigationBarBinding

class MainTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Bound on first access; init reaches it only after inflate has added the layout's children,
     * which bind needs to find.
     */
    private val binding: ViewBottomNavigationBarBinding by lazy(NONE) {
        ViewBottomNavigationBarBinding.bind(this)
    }
    private val pages = listOf(MainPage.MEMBER, MainPage.MEMBER_CARD, MainPage.DALI_PAY, MainPage.LOCATION, MainPage.OIL_PRICE)
    /**
     * Null when the context is not a NaBaseActivity, in which case no tab is marked selected.
     */
    private val currentPage = (context as? NaBaseActivity)?.mainPageFlag
    /**
     * Exactly the page equal to currentPage gets isSelected true; with a null currentPage every
     * item is unselected.
     */
    private val items: List<BottomNavigationItem> by lazy {
        pages.map { page ->
            BottomNavigationItem(
                    page = page,
                    isSelected = page == currentPage
            )
        }
    }
    /**
     * Creating the adapter here forces items, which reads pages and currentPage, so those must
     * stay declared above it.
     */
    private val listAdapter = Adapter(items)

    init {
        inflate(context, R.layout.view_bottom_navigation_bar, this)
        binding.recyclerview.run {
            overScrollMode = View.OVER_SCROLL_NEVER
            // Span count equal to the number of pages puts all five items in one row with equal
            // widths.
            layoutManager = GridLayoutManager(context, pages.size)
            adapter = listAdapter
        }
    }

    fun setTabSelectedListener(listener: TabSelectedListener) {
        listAdapter.tabSelectedListener = listener
        MainTabClickEventThrottler.setRef(currentPage, listener)
    }

    class Adapter(private val items: List<BottomNavigationItem>) : RecyclerView.Adapter<ViewHolder>() {

        var tabSelectedListener: TabSelectedListener? = null
        override fun getItemCount() = items.size

        /**
         * Positions 0 to 2 (member, member card, pay) use the large-icon layout, type 0; positions
         * 3 and 4 use the regular layout, type 1.
         */
        override fun getItemViewType(position: Int): Int = when (position) {
            0, 1, 2 -> 0
            else -> 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when (viewType) {
                0 -> LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_navigation_bar_icon_large, parent, false).run {
                    ViewHolder(this).apply {
                        itemView.setOnClickListener {
                            // Position is read at click time because holders are reused;
                            // NO_POSITION means the item is not currently laid out, so the tap is
                            // dropped.
                            val position = adapterPosition
                            if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                            val page = items[position].page
                            MainTabClickEventThrottler.dispatchClickEvent(page)
                        }
                    }
                }

                else -> LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_navigation_bar, parent, false).run {
                    ViewHolder(this).apply {
                        itemView.setOnClickListener {
                            val position = adapterPosition
                            if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                            val page = items[position].page
                            MainTabClickEventThrottler.dispatchClickEvent(page)
                        }
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    /**
     * Holds lazy bindings for both item layouts, and bind uses both, so each layout must provide
     * buttonIcon and buttonTitle views that both binding classes accept.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ItemBottomNavigationBarBinding by lazy(NONE) {
            ItemBottomNavigationBarBinding.bind(itemView)
        }
        private val bindingEx: ItemBottomNavigationBarIconLargeBinding by lazy(NONE) {
            ItemBottomNavigationBarIconLargeBinding.bind(itemView)
        }

        fun bind(item: BottomNavigationItem) {
            // The selected tab shows the page's activeRes drawable, every other tab its normalRes.
            val resId = itemView.run { if (item.isSelected) item.page.activeRes else item.page.normalRes }
            binding.buttonIcon.setImageResource(resId)
            binding.buttonTitle.setText(item.page.text)

            bindingEx.buttonIcon.setImageResource(resId)
            bindingEx.buttonTitle.setText(item.page.text)
        }
    }

    data class BottomNavigationItem(
            val page: MainPage,
            var isSelected: Boolean = false
    )

    /**
     * Receives the page chosen from the bar; installed through setTabSelectedListener.
     */
    interface TabSelectedListener {
        fun onTabSelected(page: MainPage)
    }
}
