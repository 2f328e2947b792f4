/*
 * Builds the coupon-giving screen from the view model's unused coupons, keeping copies only of
 * entries whose remaining transferable quantity is not zero. Those copies are shown as cards under
 * a detail bar, and each card can toggle its selection and step its transfer quantity. Every card
 * callback changes the same CardCouponsObj instances that BottomButton later scans, so the chosen
 * quantities reach the next step only through that shared list. BottomButton opens the
 * phone-number dialog once any entry has a positive QtyToTransfer, and otherwise shows a prompt
 * dialog.
 */
package com.bratetec.member.feature.my_coupon.givenPage

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.my_coupon.main_page.CouponListViewModel
import com.bratetec.member.feature.my_coupon.main_page.DetailBar
import com.bratetec.member.model.api.entity.CardCouponsObj
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.CouponGivePhoneNumberDialog
import timber.log.Timber

/**
 * Observes the view model's LiveData, so the list is rebuilt whenever the unused coupons change,
 * which discards any selections made so far.
 */
@Composable
fun GivenScreen(
    activity: Activity,
    couponListViewModel: CouponListViewModel,
    cardType: CardType,
    cardNo:String,
    value: Int,
    listener: CouponGivePhoneNumberDialog.Listener
) {
    val unUsedCoupons by couponListViewModel.unUsedCoupons.observeAsState()
    // The list is rebuilt only when unUsedCoupons changes, and every copy starts
    // unselected with its default QtyToTransfer.
    val list = remember(unUsedCoupons) { arrayListOf<CardCouponsObj>().also { list ->
    unUsedCoupons?.forEachIndexed { index, cardCouponsObj ->
        if (cardCouponsObj.TransferFlag != "1") {
            // The quantities arrive as strings, and parseInt throws NumberFormatException if one
            // is not numeric. For example, CRQty "5", DBQty "1" and TransferQty "2" give remain 4
            // and availableTransfer 2, so the coupon is kept.
            val remain =
                Integer.parseInt(cardCouponsObj.CRQty) - Integer.parseInt(cardCouponsObj.DBQty)
            val availableTransfer = remain - Integer.parseInt(cardCouponsObj.TransferQty)
            // Coupons with TransferFlag "1" were already skipped, and here a coupon with nothing
            // left to transfer is skipped too.
            if (availableTransfer != 0) {
                // The screen works on fresh copies, so selection and quantity changes stay off the
                // objects the view model holds.
                val coupon = CardCouponsObj()
                // Because of operator precedence this equals index + 1000, so index 3 gives Id
                // 1003. The value is unique per source index and serves as the LazyColumn key.
                coupon.Id = index + 1 * 1000
                coupon.ListImageUrl = cardCouponsObj.ListImageUrl
                coupon.CouponId = cardCouponsObj.CouponId
                coupon.CouponName = cardCouponsObj.CouponName
                coupon.DBQty = cardCouponsObj.DBQty
                coupon.CRQty = cardCouponsObj.CRQty
                coupon.CouponStartDate = cardCouponsObj.CouponStartDate
                coupon.CouponEndDate = cardCouponsObj.CouponEndDate
                coupon.TransferFlag = cardCouponsObj.TransferFlag
                coupon.TransferQty = cardCouponsObj.TransferQty
                coupon.isSelect = false
                list.add(coupon)
            }
        }
    }
    } }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFDEE5F4)), contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(modifier = Modifier.background(Color.White), contentAlignment = Alignment.TopStart) {
                DetailBar(cardType, cardNo,value)
            }
            // weight(1f) makes the list take only the height left over, which keeps BottomButton
            // on screen. The 65dp bottom padding leaves space below the last card.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                contentPadding = PaddingValues(
                    start = 0.dp, top = 10.dp, end = 0.dp, bottom = 65.dp
                )
            ) {
                // Keying by Id keeps each card tied to its coupon copy when the list is rebuilt.
                items(
                    list.size,
                    key = { list[it].Id }) { index1 ->
                        val item = list[index1]
                        GivenCard(cardCouponsObj = item,
                            onclick = {
                                if (unUsedCoupons != null) list.forEachIndexed { index, _ ->
                                    if (index == index1) {
                                        list[index].isSelect = !list[index].isSelect
                                        // Deselecting resets the quantity to 0 and selecting
                                        // starts it at 1, so a positive QtyToTransfer means the
                                        // entry is selected, and BottomButton relies on that.
                                        if (!list[index].isSelect) {
                                            list[index].QtyToTransfer = 0
                                        } else {
                                            list[index].QtyToTransfer = 1
                                        }
                                        Timber.d(
                                            "index %s QtyToTransfer set to %s",
                                            index,
                                            list[index].QtyToTransfer
                                        )
                                    }
                                }
                            },
                            plusClick = {
                                if (unUsedCoupons != null) list.forEachIndexed { index, _ ->
                                    if (index == index1) {
                                        val enableForTransfer = list[index].QtyToTransfer
                                        val remain =
                                            Integer.parseInt(list[index].CRQty) - Integer.parseInt(
                                                list[index].DBQty
                                            )
                                        val availableTransfer =
                                            remain - Integer.parseInt(list[index].TransferQty)
                                        // The quantity grows only while it is below both the
                                        // available amount and 9. With availableTransfer 2, taps
                                        // move it from 1 to 2 and then stop.
                                        if (enableForTransfer < availableTransfer && list[index].QtyToTransfer < 9) {
                                            list[index].QtyToTransfer += 1
                                        }
                                    }
                                }
                            },
                            minusClick = {
                                if (unUsedCoupons != null) list.forEachIndexed { index, _ ->
                                    if (index == index1 && list[index].QtyToTransfer > 1) {
                                        list[index].QtyToTransfer -= 1
                                    }
                                }
                            }
                        )
                    }
            }
            // BottomButton receives the same list instance, so it sees every change the cards
            // made.
            BottomButton(activity,list, listener = listener)
        }
    }
}

@Composable
fun BottomButton(activity: Activity,list: ArrayList<CardCouponsObj>,listener: CouponGivePhoneNumberDialog.Listener) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(91.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color(0xFFEFEFEF)),
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp), contentAlignment = Alignment.Center
            ) {
                Text("單項優惠券轉贈上限為9張")
            }
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Scans the list in order and stops at the first entry with a positive quantity.
                Button(
                    onClick = {
                        var enabled = false
                        val it = list.iterator()
                        var item: CardCouponsObj
                        loop1@ while (it.hasNext()) {
                            item = it.next()
                            if (item.QtyToTransfer > 0) {
                                // The dialog receives the whole list, including unselected entries
                                // whose quantity is 0.
                                CouponGivePhoneNumberDialog.show(activity, list,listener)
                                enabled = true
                                break@loop1
                            }
                        }
                        if (!enabled) {
                            // This is reached only when no entry has a positive quantity. It asks
                            // the member to pick a coupon, and the close button does nothing
                            // extra.
                            CommonDialog(activity, false) {
                                setTitle("親愛的會員")
                                setMsg("請選擇您要轉贈之優惠券。")
                                positiveButton("關閉") { }
                            }.safeShow()
                        }
                    }, modifier = Modifier.width(200.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFE4691D)),
                ) {
                    Text("下一步")
                }
            }
        }
    }
}
