/*
 * Builds the coupon screen in Jetpack Compose from the view model's unused-coupon LiveData. The
 * top-level screen draws a card-type bar on a white strip, then shows either the coupon list or an
 * empty-state image. The screen and the list each observe the same LiveData, so both recompose
 * when it changes. Tapping a card hands its DefaultCouponsObj to the caller's onclick.
 */
package com.bratetec.member.feature.payment.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bratetec.member.model.api.entity.DefaultCouponsObj

import tw.com.bratetec.member.R

@Composable
fun DefaultCouponScreen(defaultCouponViewModel: DefaultCouponViewModel, onclick: (DefaultCouponsObj) -> Unit, cardType: DefaultCouponActivity.CardType){
    // observeAsState starts from an empty list, so the empty image shows until the LiveData first
    // emits.
    val observeUnUsedList by defaultCouponViewModel.unUsedCouponList.observeAsState(listOf())
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFDEE5F4))
    ) {
        Column(
            modifier = Modifier.padding(PaddingValues(bottom = 0.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                Modifier
                    .background(Color(0xFFFFFFFF))){
                couponBarWidget(cardType)
            }

            // The check runs on the unfiltered list, so if every coupon has zero remaining, the
            // list branch is still taken and shows no cards instead of the empty image.
            if(!observeUnUsedList.isNullOrEmpty()){
                CouponListScreen(defaultCouponViewModel,onclick= onclick)
            }else{
                EmptyCouponScreen()
            }

        }


    }
}

@Composable
fun EmptyCouponScreen() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(id = R.drawable.coupon_no_record),
            contentDescription = "couponNoRecordImg",
            modifier = Modifier
                .height(120.dp)
                .width(120.dp)
                .align(Alignment.Center)

        )
    }
}

@Composable
fun CouponListScreen(defaultCouponViewModel: DefaultCouponViewModel,onclick: (DefaultCouponsObj) -> Unit) {
    // Only coupons that still have a remaining quantity are listed
    val listData = defaultCouponViewModel.unUsedCouponList.observeAsState(listOf()).let {
        return@let it.value.filter {
            // CRQty minus DBQty minus TransferQty, e.g. 5 - 3 - 2 = 0, hides the coupon; only
            // exactly zero is dropped, so a negative result stays listed.
            val remaining = it.CRQty.toInt()-it.DBQty.toInt()-it.TransferQty.toInt()
            remaining != 0
        }
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(
            top = 10.dp,
            bottom = 100.dp)
    ) {
        // Cards are built lazily by index into the filtered list from this composition.
        items(listData.size) { index ->
            couponCard(listData[index],onclick = onclick)
        }
    }

}
