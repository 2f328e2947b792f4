package com.bratetec.member.feature.payment

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import kotlin.jvm.internal.Ref

// Scrolls so that the input's top lands scrollOffset pixels below the visible top.
internal suspend fun scrollToInput(
    scrollState: ScrollState,
    inputY: Ref.FloatRef,
    scrollOffset: Float
) {
    // Reads inputY when the call runs, so the latest stored position is used.
    // A negative difference scrolls back up; the delta is relative, not absolute.
    scrollState.animateScrollBy(inputY.element - scrollOffset)
}
