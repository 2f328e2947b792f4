/*
 * Renders the gift-rule notice as a single lazy-list item: a white column holding an
 * icon-and-label header row and four numbered rule texts, all 13 sp in the same grey. The
 * background modifier comes before padding, so the white also fills the 38 dp side insets, the 24
 * dp top inset and the 91 dp bottom inset.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tw.com.bratetec.member.R

// Reminder block listing the rules for giving a coupon to another member.
internal val RemindItemContent: @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier
        .fillMaxSize().background(color = Color.White)
        .padding(start = 38.dp, top = 24.dp, end = 38.dp, bottom = 91.dp)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row puts the icon and the label on one line, centred vertically and starting
        // at the left edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

        // The icon is drawn at the drawable's own size, because its modifier sets no size.
        Image(
            painter = painterResource(R.drawable.ic_give_remind),
            contentDescription = "",
            modifier = Modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
            // A 5 dp gap separates the icon from the label.
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = "貼心提醒：",
                fontSize = 13.sp,
                color = Color(0xFF717071)
            )
        }
        // This is the only vertical gap in the column, and the four rules below are stacked with
        // no spacing between them.
        Spacer(modifier = Modifier.height(8.dp))
        // Rule 1 says the recipient must be an app member and that each coupon can be given only
        // once.
        Text(
            text = "1. 轉贈對象必需為全國加油站 APP 會員才能轉贈，每張優惠券限轉贈 1 次。",
            fontSize = 13.sp,
            color = Color(0xFF717071),
        )
        // Rule 2 says that giving a coupon counts as using it and that its expiry date stays
        // unchanged.
        Text(
            text = "2. 消費者轉贈優惠券予他人時，贈送人視同已使用該優惠券；該優惠券之兌換期限不因轉贈而變更，受贈人請於兌換期限內兌換；如未於兌換期限內兌換完畢，優惠券逾期及無效。",
            fontSize = 13.sp,
            color = Color(0xFF717071),
        )
        // Rule 3 says the coupon's card type must match the recipient's card type.
        Text(
            text = "3. 優惠券與接收者的會員卡別需相符才可轉贈，如聯名卡優惠券限轉贈於聯名卡者。",
            fontSize = 13.sp,
            color = Color(0xFF717071),
        )
        // Rule 4 says a gift cannot be returned once it is made.
        Text(
            text = "4. 轉贈後不可退還，商品數量將直接從您的帳戶扣除，請於加油券「已使用」查詢。",
            fontSize = 13.sp,
            color = Color(0xFF717071),
        )
    }
}
