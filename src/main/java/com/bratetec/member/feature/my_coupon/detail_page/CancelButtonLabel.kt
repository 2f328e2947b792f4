/*
 * Defines the cancel-button label as white 19 sp text at weight 600, typed with a RowScope
 * receiver so it can fill a button's content slot.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The plain Modifier adds nothing, so the label's size comes only from its text.
 */
internal val CancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "取消",
        modifier = Modifier,
        fontSize = 19.sp,
        color = Color.White,
        fontWeight = FontWeight(600)
    )
}
