/*
 * A horizontally paged card carousel where the neighbouring cards peek in at each side. init
 * inflates the layout, creates an adapter that reads the live userCards list through a lambda,
 * registers the page callback, sets padding and a first height, then attaches the adapter. The
 * first height is estimated from the screen width; PreDrawHeightUpdater later replaces it with the
 * measured one. setCards replaces the list and notifies the adapter. Selecting a page shows that
 * card's type name and spaced number and passes the card to cardChangeCallback.
 */
package com.bratetec.member.ui.view.user_card_pager_view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.dp
import com.bratetec.member.extension.formatNumberWithSpace
import com.bratetec.member.utils.ScreenUtils
import com.bratetec.member.utils.img_loader.ImgLoader
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ViewUserCardPagerBinding

class UserCardPagerView : ConstraintLayout {
    /**
     * The provider binds reflectively to views inside this layout, so the first access must come
     * after inflate in init.
     */
    private val binding: ViewUserCardPagerBinding by lazy(
        LazyThreadSafetyMode.NONE,
        ViewUserCardPagerBindingProvider(this)
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var cardChangeCallback: CardChangeCallback? = null

    /**
     * The adapter reads this same list on every count and bind, so it must change only together
     * with a notify call.
     */
    private val userCards: MutableList<UserCard> = mutableListOf()

    private val viewPagerAdapter: UserCardPagerViewAdapter

    init {
        inflate(context, R.layout.view_user_card_pager, this)

        viewPagerAdapter = UserCardPagerViewAdapter(binding.viewPager) {
            userCards
        }

        binding.viewPager.apply {
            // The height is assigned in code here and corrected later by the adapter.

            registerOnPageChangeCallback(createPageChangeCallback())

            setupPreviewPage()

            adapter = viewPagerAdapter
        }

        ImgLoader.displayImage(binding.bgImg, R.drawable.bg_blue_curve_small)
    }

    private fun createPageChangeCallback() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // position indexes the live list, so it matches what the adapter shows only while the
            // list and the adapter stay in step.
            val card = userCards[position]

            binding.tvCardTypeName.text = card.cardType.displayName
            binding.tvCardNo.text = card.cardNo.formatNumberWithSpace()

            cardChangeCallback?.onCardChange(card)
        }
    }

    private fun ViewPager2.setupPreviewPage() {
        offscreenPageLimit = 1

        // ViewPager2 hosts its pages in an inner RecyclerView as its first child; padding goes
        // there so the neighbours can peek.
        val recyclerView = getChildAt(0) as RecyclerView

        // Padding is the peek offset plus half the margin; each card adds its own half margin on
        // each side, so adjacent cards are a full CARD_MARGIN apart.
        val horizontalMargin = CARD_PEEK_OFFSET.dp() + (CARD_MARGIN.dp() / 2)

        recyclerView.apply {
            setPadding(horizontalMargin, 0, horizontalMargin, 0)

            // Without this, pages would be clipped at the padding and the neighbouring cards would
            // not show.
            clipToPadding = false

            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        layoutParams.apply {
            // Estimated card width is the screen width minus twice (peek + margin), which matches
            // the padding plus the card margins on both sides.
            val pageScaleWidth = ScreenUtils.getScreenWidth() - ((CARD_PEEK_OFFSET + CARD_MARGIN).dp() * 2)

            val height = (pageScaleWidth * CARD_RATIO).toInt()
            // Giving view pager max possible height as initial height.

            this.height = height
        }.also { lp ->
            layoutParams = lp
        }
    }

    fun setCards(cards: List<UserCard>) {
        userCards.clear()
        userCards.addAll(cards)

        // A full refresh, because the entire list was replaced.
        viewPagerAdapter.notifyDataSetChanged()
    }

    companion object {
        const val CARD_PEEK_OFFSET = 38.5f

        const val CARD_MARGIN = 35

        /**
         * Card height divided by card width, used for both the estimated and the measured pager
         * height.
         */
        const val CARD_RATIO = 0.63076925f

        /**
         * Marks viewPagerHeight as not yet measured.
         */
        const val VALUE_NOT_ASSIGN = -1
    }

    interface CardChangeCallback {
        fun onCardChange(card: UserCard)
    }
}
