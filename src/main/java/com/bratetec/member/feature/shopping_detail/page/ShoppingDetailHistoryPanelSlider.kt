/*
 * Slides a shopping history panel up over the card area and back down when its header is tapped,
 * using the fragment layout bound from a root view. On the first pre-draw it measures the card
 * views to get the panel's resting top, sizes the panel from a measuring spacer, and works out the
 * taller height used while expanded. Each click animates translationY between 0 and a negative
 * offset that brings the panel up under the title area. The start and end listeners resize the
 * panel around the slide, and state changes only once the slide ends.
 */
package com.bratetec.member.feature.shopping_detail.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnPreDraw
import com.bratetec.member.extension.dp
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentShoppingDetailBinding

class ShoppingDetailHistoryPanelSlider private constructor(
    private val rootView: View,
) {

    private val binding: FragmentShoppingDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentShoppingDetailBinding.bind(rootView)
    }

    /**
     * The panel height used while it is expanded: the root height less the title height, plus one
     * pixel.
     */
    private var expandHeight: Int = 0

    private var state = ShoppingHistoryPanelState.COLLAPSED

    private var isSliding = false

    /**
     * Holds the panel's resting top, which is the sum of the card pager and point view heights. It
     * stays UNKNOWN (-1) until the first pre-draw fills it.
     */
    private var initY: Int = UNKNOWN

    private val alignTopY: Float = rootView.resources.getDimension(R.dimen.height_user_card_pager_title_view)

    init {
        // Runs after layout but before the first frame, so the measured heights are already real
        // here.
        rootView.doOnPreDraw {
            initY = binding.userCardPagerView.height + binding.cardPointDataView.height

            binding.shoppingHistoryPanel.apply {
                val params = layoutParams

                // 預留多的 1px
                expandHeight = (rootView.height - alignTopY + 1).roundToInt()
                // At rest, the panel takes the height of the spacer laid out for measuring it.
                params.height = binding.spaceMeasureShoppingHistoryPanel.height

                layoutParams = params
            }

            binding.shoppingHistoryEmptyView.apply {
                val params = layoutParams

                // 明細面板收合後, 剩「面板標題」的高度
                params.height =
                    binding.spaceMeasureShoppingHistoryPanel.height - binding.panelHeader.height

                layoutParams = params
            }
        }
    }

    fun dispatchClickEvent() {
        // Clicks made during a slide are dropped, so two animations never run on the panel at
        // once.
        if (isSliding) return

        val newState = state.switch()

        // Worked example: with alignTopY at 120, initY at 900 and 1.dp() at 3, this gives -783,
        // which lifts the panel 783 px so it sits just under the title.
        val endValue = alignTopY - initY - 1.dp()
        // newState is the target state. Expanding animates from 0 to endValue, and collapsing runs
        // the same path in reverse.
        val animator = when (newState) {
            ShoppingHistoryPanelState.EXPANDED -> ValueAnimator.ofFloat(0F, endValue)
            ShoppingHistoryPanelState.COLLAPSED -> ValueAnimator.ofFloat(endValue, 0F)
        }.apply {
            duration = SLIDE_DURATION
            interpolator = DecelerateInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                // state still holds the state from before the slide. When sliding up from
                // collapsed, the panel grows to expandHeight first, so there is no gap below it
                // while it moves.
                override fun onAnimationStart(animation: Animator) {
                    isSliding = true

                    binding.shoppingHistoryPanel.apply {
                        val params = layoutParams

                        if (state == ShoppingHistoryPanelState.COLLAPSED) {
                            params.height = expandHeight
                        }

                        layoutParams = params
                    }
                }

                // When a collapse finishes, the panel shrinks back to its resting height. The
                // state is committed only after this check.
                override fun onAnimationEnd(animation: Animator) {
                    isSliding = false

                    binding.shoppingHistoryPanel.apply {
                        val params = layoutParams

                        if (state == ShoppingHistoryPanelState.EXPANDED) {
                            params.height = binding.spaceMeasureShoppingHistoryPanel.height
                        }

                        layoutParams = params
                    }

                    state = newState

                    // Turns the toggle arrow half a turn on each finished slide, so it points the
                    // other way.
                    binding.imgHistoryListToggle.rotation += 180
                }
            })

            // Movement comes from translationY alone, so the slide does not trigger a layout pass
            // on each frame.
            addUpdateListener {
                val newValue = it.animatedValue as Float

                binding.shoppingHistoryPanel.translationY = newValue
            }
        }

        animator.start()
    }

    companion object {

        private const val SLIDE_DURATION = 500L
        private const val UNKNOWN = -1

        fun bind(rootView: View) = ShoppingDetailHistoryPanelSlider(rootView)
    }
}
