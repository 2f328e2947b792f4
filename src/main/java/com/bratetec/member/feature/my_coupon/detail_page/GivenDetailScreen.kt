/*
 * Lays out the transfer confirmation in Compose: a scrolling list fills the height above a fixed
 * row of two buttons. Headings, dividers, the reminder and the button labels come from shared
 * composable values passed in as content. The screen keeps no state, and cancel and confirm only
 * forward to the listener.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bratetec.member.model.api.entity.CardCouponsObj

/**
 * Confirmation of a coupon transfer: the receiver's phone number, each coupon with a quantity
 * above zero, the reminder, then cancel and confirm.
 */
@Composable
fun GivenDetailScreen(
    phoneNumber: String,
    listToTransfer: ArrayList<CardCouponsObj>,
    listener: GivenDetailActivity.ConfirmCallBackListener
) {
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // weight(1f) gives the list all the height the button row leaves, so the buttons stay on
        // screen however long the list grows.
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
            item(content = ReceiverPhoneHeading)
            item {
                Text(
                    text = phoneNumber,
                    modifier = Modifier.padding(start = 40.dp, end = 40.dp, bottom = 20.dp),
                    fontSize = 20.sp,
                    color = Color(0xFF231815)
                )
            }
            // The same divider spacer separates the phone number from the coupons and the coupons
            // from the reminder.
            item(content = CouponDividerSpacer)
            item(content = CouponsToGiveHeading)
            // Rows with QtyToTransfer of zero or below are dropped, so quantities 2, 0 and 1 give
            // two rows. The filter runs again on each recomposition.
            items(listToTransfer.filter { it.QtyToTransfer > 0 }) { DetailGivenItem(it) }
            item(content = CouponDividerSpacer)
            item(content = RemindItemContent)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Both buttons take weight(1f), so each gets half of the width that is left after the
            // 16dp padding and the gap.
            Button(
                onClick = { listener.onCancel() },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF9FA0A0)),
                content = CancelButtonLabel
            )
            Button(
                onClick = { listener.onConfirm() },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFE4691D)),
                content = ConfirmButtonLabel
            )
        }
    }
}
