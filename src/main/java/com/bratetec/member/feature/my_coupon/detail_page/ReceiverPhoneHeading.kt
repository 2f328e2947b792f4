package com.bratetec.member.feature.my_coupon.detail_page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Heading above the receiver's phone number.
internal val ReceiverPhoneHeading: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "受贈人手機號碼",
        modifier = Modifier.padding(start = 40.dp, top = 20.dp, end = 40.dp, bottom = 10.dp),
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        color = Color(0xFF717071)
    )
}
