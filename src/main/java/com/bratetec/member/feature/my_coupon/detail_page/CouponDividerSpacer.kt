/*
 * Defines a full-width 4 dp band in a fixed opaque colour, typed as a lazy-list item so it can
 * separate sections of the coupon-given screen.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Spacer draws nothing itself, so the background modifier is what makes the band visible; its
 * height is fixed while its width follows the item.
 */
internal val CouponDividerSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth().height(height = 4.dp)
            .background(color = Color(0xFFDEE5F3))
    )
}
