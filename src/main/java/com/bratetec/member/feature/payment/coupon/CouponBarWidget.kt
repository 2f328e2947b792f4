/*
 * Composable row that shows a card name label and a card image, both picked from the given card
 * type.
 */
package com.bratetec.member.feature.payment.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tw.com.bratetec.member.R

@Composable
fun couponBarWidget(cardType: DefaultCouponActivity.CardType) {
    // Only 聯名卡 gets the first label and img_card_lianming_jcb; every other card type falls to the
    // second label and img_card_dali_silver.
    val label = if (cardType == DefaultCouponActivity.CardType.聯名卡) "示範能源聯名卡" else "示範能源大利卡"
    val imageId =
        if (cardType == DefaultCouponActivity.CardType.聯名卡) R.drawable.img_card_lianming_jcb else R.drawable.img_card_dali_silver
    // Fixed 55dp height with 15dp side padding; children are packed to the start and vertically
    // centered.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label,
            fontSize = 19.sp,
            color = Color(0XFF003894))
        Spacer(modifier = Modifier.width(20.dp))
        // The image is inset 10dp top and bottom, so inside the 55dp row it has at most 35dp of
        // height to draw in.
        Image(painter = painterResource(id = imageId),
            contentDescription = "jcb",
            modifier = Modifier.padding(start = 5.dp, top = 10.dp, bottom = 10.dp))
    }
}
