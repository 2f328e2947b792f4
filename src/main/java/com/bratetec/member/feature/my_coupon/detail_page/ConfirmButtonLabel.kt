/*
 * Defines the confirm-gift button label as white 19 sp text at weight 600, typed with a RowScope
 * receiver for a button's content slot.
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
 * Matches CancelButtonLabel in size, colour and weight, and only the text differs, so the two
 * buttons look alike.
 */
internal val ConfirmButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "確定轉贈",
        modifier = Modifier,
        fontSize = 19.sp,
        color = Color.White,
        fontWeight = FontWeight(600)
    )
}
