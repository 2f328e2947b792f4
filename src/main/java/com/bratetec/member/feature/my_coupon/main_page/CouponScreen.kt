/*
 * Lays out the coupon page as a full-screen white column: a gray divider, the coupon bar, another
 * divider, then the tab area. The page holds no state of its own and passes the member, coupon
 * list and promotion view models and the pager listener on to its child widgets.
 */
package com.bratetec.member.feature.my_coupon.main_page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.bratetec.member.feature.my_coupon.CouponMemberViewModel
import com.bratetec.member.feature.promotion.PromotionViewModel

@Composable
fun MyCouponPage(
    memberViewModel: CouponMemberViewModel,
    couponListViewModel: CouponListViewModel,
    promotionViewModel: PromotionViewModel,
    listener: MyCouponComposeActivity.PagerSelectedListener,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFFFFFFF)),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            garySpace()

            CouponBarWidget(memberViewModel)
            garySpace()
            // TabLayout receives all three view models plus the listener, so tab contents and page
            // changes are handled there.
            TabLayout(memberViewModel, couponListViewModel, promotionViewModel, listener)

        }
    }
}

@Composable
fun garySpace(){
    Spacer(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = Color(0xFFBEBEBE))
    )
}
