package com.bratetec.member.feature.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
private fun PromotionTitle() {
    // Each character is its own Text, so SpaceBetween spreads the title evenly across the full
    // width, with the first and last touching the edges.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) { "加油站專用推薦碼".forEach { ch -> Text(ch.toString(), color = Color(0xFF003993), fontSize = 15.sp, fontWeight = FontWeight.Bold) } }
}
