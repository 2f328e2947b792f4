/*
 * Shows a fixed horizontal row of password boxes backed by an adapter that holds their appearances
 * and the typed text. The digit count comes from XML. The height is derived from width and digit
 * count so each box keeps a 32 by 46 shape. A gap is placed before every box except the first. All
 * touches are consumed so the row never scrolls, yet clicks are still reported.
 */
package com.bratetec.member.ui.view.password_input

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratetec.member.extension.dp

import kotlin.math.max

import tw.com.bratetec.member.R

class PaymentPasswordInputDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), PaymentPasswordInputContract {

    override var digitCount: Int = 6
    private val recyclerViewAdapter = PaymentPasswordViewAdapter()

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressInputDisplayView,
                0,
                0
            )
        // The typed array is recycled even if reading fails; without the attribute the count is 1.
        try {
            digitCount =
                typedArray.getInt(R.styleable.ProgressInputDisplayView_digits, DEFAULT_DIGIT_COUNT)
        } finally {
            typedArray.recycle()
        }

        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        addItemDecoration(DividerItemDecoration())
        adapter = recyclerViewAdapter
    }

    fun updateAppearances(appearances: List<PaymentPasswordInputBlockAppearance>) =
        recyclerViewAdapter.updateAppearances(appearances)


    fun getUserInput(): String = recyclerViewAdapter.getUserInput()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = RecyclerView.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Example: width 360 px, 6 digits, divider 30 px gives (360 - 150) / 6 = 35 per box, then
        // 35 / 32 * 46 = 50.3, truncated to a height of 50.
        val desiredBlockHeight = (desiredWidth - (max(digitCount - 1, 0) * dividerWidth)) / digitCount
        val ratio = desiredBlockHeight / DESIRED_WIDTH * DESIRED_HEIGHT
        val desiredHeight = ratio.toInt()

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * Returning true keeps the whole gesture here, and the ACTION_UP step lets click listeners and
     * accessibility still receive the tap.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            performClick()
        }
        return true
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // block all scrolling to prevent RV to scroll while user access password input
        return true
    }

    companion object {
        private const val DEFAULT_DIGIT_COUNT = 1
        private const val DESIRED_WIDTH = 32f
        private const val DESIRED_HEIGHT = 46f
        private val dividerWidth = 10.dp()
    }

    private class DividerItemDecoration : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            // The first box gets no left offset, so gaps appear only between boxes, matching the
            // spacing assumed in onMeasure.
            if (parent.getChildLayoutPosition(view) == 0) {
                return
            }
            outRect.left = dividerWidth
        }
    }
}
