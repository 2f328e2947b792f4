/*
 * LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a tunable pace
 * instead of the default one. The pace is MILLISECONDS_PER_INCH divided by the display density, so
 * the value means milliseconds spent per inch travelled, and larger values scroll slower. Only the
 * constructor that takes inch sets that value.
 */
package com.bratetec.member.banner

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class BannerLayoutManager : LinearLayoutManager {

    companion object {
        // shared by all instances; the speed constructor changes it globally
        private var MILLISECONDS_PER_INCH = 100f
    }

    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {
        mContext = context
    }

    constructor(context: Context, orientation: Int, reverseLayout: Boolean, inch: Float) : super(context, orientation, reverseLayout) {
        MILLISECONDS_PER_INCH = inch
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        mContext = context
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // mContext!! holds because every constructor assigns the context.
        val linearSmoothScroller = object : LinearSmoothScroller(mContext!!) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Example: with the default 100f on a 480 dpi screen each pixel takes about 0.208
                // ms, so a 1000 px scroll lasts roughly 208 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
