/*
 * Builds a circular progress widget by inflating its layout into itself. It passes itself as the
 * ProgressbarDelegate to the part view and the icon view, then forwards each progress update to
 * both. Size, center and radius are recorded on the first measure pass only, and the getters
 * return zeros before that. It also supplies a fixed five-color part list, the icon drawable, and
 * sizes in dp.
 */
package com.bratetec.member.ui.view.multiple_part_progressbar

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.SizeF
import android.widget.FrameLayout
import com.bratetec.member.domain.model.MileageProgressPart
import com.bratetec.member.domain.model.MileageProgressType
import com.bratetec.member.extension.dp
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ViewMultiplePartProgressBinding

class MultiplePartProgressbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProgressbarDelegate {
    /**
     * bind(this) finds children that exist only after the inflate call in init has run. Only the
     * init block and updateProgress use it, so NONE assumes the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ViewMultiplePartProgressBinding.bind(this)
    }

    private var isDimensionsMeasured = false

    private var dimensions: SizeF? = null

    private var viewCenterPoint: PointF? = null

    private var viewRadius: Float = 0f

    init {
        inflate(context, R.layout.view_multiple_part_progress, this)
        // Both children must receive the delegate before any update or draw, because their lazy
        // fields read it.
        binding.progressPartView.init(this)
        binding.progressIcon.init(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Later measure passes are ignored, so a size change after the first layout keeps the old
        // geometry.
        if (isDimensionsMeasured) return

        dimensions = SizeF(measuredWidth.toFloat(), measuredHeight.toFloat())
        // The radius and center come from the width alone, and height is not used. A 200px-wide
        // view gives center (100, 100) and radius 100.
        viewRadius = measuredWidth / 2f
        viewCenterPoint = PointF(viewRadius, viewRadius)
        isDimensionsMeasured = true
    }

    override fun updateProgress(percent: Float) {
        binding.progressPartView.updateProgress(percent)
        binding.progressIcon.updateProgress(percent)
    }

    override fun getViewCenterPoint(): PointF = viewCenterPoint ?: PointF(0f, 0f)

    override fun getViewRadius(): Float = viewRadius

    override fun getViewSize(): SizeF = dimensions ?: SizeF(0f, 0f)

    /**
     * Each call builds a new config. ProgressIconView calls it once and keeps the result.
     */
    override fun getColorProgressConfig(): ColorProgressConfig =
        ColorProgressConfig.create(
            listOf(
                MileageProgressPart(MileageProgressType.GREEN),
                MileageProgressPart(MileageProgressType.ORANGE),
                MileageProgressPart(MileageProgressType.YELLOW),
                MileageProgressPart(MileageProgressType.BLUE),
                MileageProgressPart(MileageProgressType.RED),
            )
        )

    override fun getProgressIconResource(): Int = R.drawable.ic_car_transparent_bg

    /**
     * This uses the same 21dp as ProgressBackgroundView's inset, so the icon path matches the
     * drawn ring.
     */
    override fun getProgressIconRadius(): Float = 21.dp().toFloat()

    override fun getProgressWidth() = 10.dp().toFloat()
}
