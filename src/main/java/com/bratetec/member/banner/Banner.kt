/*
 * Shows a horizontal RecyclerView that loops without end. With two or more urls, the adapter
 * reports Int.MAX_VALUE items and maps each position to an image by modulo, and currentPosition
 * starts near the middle of that range. A Runnable that posts itself again advances
 * currentPosition and smooth-scrolls to it. setPlaying alone cancels and re-posts that Runnable;
 * it is called on data change, on settle, on attach and by outside callers. dispatchDraw paints
 * the dots from currentPosition.
 */
package com.bratetec.member.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bratetec.member.extension.dp
import tw.com.bratetec.member.R

/**
 * Image carousel: one page per url, looping, turned every banner_interval ms while playing, with
 * a row of dots for the current page. The images are drawn by the bind listener.
 */
class Banner(context: Context, attrs: AttributeSet) : BannerBaseView(context, attrs) {

    private val interval: Long
    private val indicatorShow: Boolean
    private val indicatorSize: Int
    private val indicatorSpace: Int
    private val indicatorMargin: Int
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val recyclerView = RecyclerView(context)
    private val layoutManager: LinearLayoutManager

    private var urls: List<String> = emptyList()
    private var onItemClick: ((Int) -> Unit)? = null
    private var onItemBind: ((Int, ImageView) -> Unit)? = null
    private var playing = false
    private var currentPosition = 0

    private val turnPage = object : Runnable {
        override fun run() {
            // The pre-increment makes the scroll target and the dot index move together. Posting
            // itself again keeps the pages turning until removeCallbacks.
            recyclerView.smoothScrollToPosition(++currentPosition)
            postDelayed(this, interval)
        }
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.Banner)
        interval = array.getInt(R.styleable.Banner_banner_interval, 4000).toLong()
        val inch = array.getFloat(R.styleable.Banner_banner_inch, 100f)
        indicatorShow = array.getBoolean(R.styleable.Banner_indicator_show, true)
        // The dots default to 6dp wide, 6dp apart and 10dp above the bottom edge; interval
        // defaults to 4000 ms.
        indicatorSize = array.getDimensionPixelSize(R.styleable.Banner_indicator_size, 6.dp())
        indicatorSpace = array.getDimensionPixelSize(R.styleable.Banner_indicator_space, 6.dp())
        indicatorMargin = array.getDimensionPixelSize(R.styleable.Banner_indicator_margin, 10.dp())
        array.recycle()

        layoutManager = BannerLayoutManager(context, RecyclerView.HORIZONTAL, false, inch)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = BannerAdapter()
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A drag pauses the turning; when the pages settle, the shown one becomes current.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(turnPage)
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION) currentPosition = position
                    invalidate()
                    // Going through setPlaying restarts the full interval after every settle, so a
                    // page the user scrolls to stays for interval ms.
                    setPlaying(playing)
                }
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setBannerData(list: List<String>) {
        urls = list
        // Starts in the middle of the looping range, on the first image.
        currentPosition = if (list.size > 1) Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % list.size else 0
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scrollToPosition(currentPosition)
        invalidate()
        setPlaying(playing)
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemBindListener(listener: (Int, ImageView) -> Unit) {
        onItemBind = listener
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
        removeCallbacks(turnPage)
        // Removing first keeps repeated calls from stacking timers. A single image never turns,
        // though the flag is still stored.
        if (playing && urls.size > 1) postDelayed(turnPage, interval)
    }

    override fun onAttachedAction() {
        setPlaying(playing)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Only the pending turn is cancelled; playing keeps its value.
        removeCallbacks(turnPage)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The dots are drawn after the children so they lie over the images; there are none for
        // fewer than two urls.
        if (!indicatorShow || urls.size < 2) return
        val current = currentPosition % urls.size
        val rowWidth = urls.size * indicatorSize + (urls.size - 1) * indicatorSpace
        // Centers the row: 3 dots of 18 px with 18 px gaps make 90 px, so on a 1080 px view the
        // first center is at 495 + 9 = 504 and each next one is 36 px further right.
        var x = (width - rowWidth) / 2f + indicatorSize / 2f
        val y = height - indicatorMargin - indicatorSize / 2f
        for (index in urls.indices) {
            // The current page's dot is opaque white; the others are white at alpha 0x80.
            indicatorPaint.color = if (index == current) Color.WHITE else 0x80FFFFFF.toInt()
            canvas.drawCircle(x, y, indicatorSize / 2f, indicatorPaint)
            x += indicatorSize + indicatorSpace
        }
    }

    private inner class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * There are Int.MAX_VALUE items only when looping. With zero urls no item is bound, so the
         * modulo in onBindViewHolder never divides by zero.
         */
        override fun getItemCount() = if (urls.size > 1) Int.MAX_VALUE else urls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val index = position % urls.size
            // The click reports the image index, not the adapter position.
            holder.itemView.setOnClickListener { onItemClick?.invoke(index) }
            onItemBind?.invoke(index, holder.itemView as ImageView)
        }
    }
}
