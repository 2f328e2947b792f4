/*
 * Draws one coupon row for a coupon-giving list with Jetpack Compose. A tappable icon beside the
 * card flips a local selection flag and notifies the caller. The card's body depends on
 * cardCouponsObj.isSelect. When it is set, the card shows a quantity picker whose count lives in
 * local remembered state. Otherwise it shows a read-only summary of total and remaining
 * quantities. Both layouts load the coupon picture by inflating an Android view and filling it
 * with Glide, and both compute the remaining count from the same three quantity fields.
 */
package com.bratetec.member.feature.my_coupon.givenPage

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bratetec.member.model.api.entity.CardCouponsObj
import tw.com.bratetec.member.R

/**
 * Shows a selection icon followed by a coupon card for cardCouponsObj. onclick fires on each icon
 * tap. minusClick and plusClick fire on each press of the picker's buttons, whether or not the
 * count changes. None of the callbacks receives the new count, so a caller that needs it must
 * track presses itself or read it some other way.
 */
@Composable
fun GivenCard(
    cardCouponsObj: CardCouponsObj,
    onclick: () -> Unit,
    plusClick: () -> Unit,
    minusClick: () -> Unit) {
    
    // Only the icon image reads this flag. It is separate from cardCouponsObj.isSelect, which
    // picks the card layout, so the icon and the layout change together only if the caller updates
    // isSelect from onclick.
    val isSelectedItem = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.padding(top = 5.dp, start = 10.dp, end = 10.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        Image(
            painter = painterResource(id = if(isSelectedItem.value) R.drawable.coupon_given_selected_icon else R.drawable.coupon_given_unselect_icon) ,
            contentDescription = "couponGivenUnselectImg",
            modifier = Modifier
                .padding(end = 7.dp)
                .height(23.dp)
                .width(23.dp)
                .clickable {
                    // The caller is notified before the local flag flips, so a recomposition
                    // started by onclick still sees the old icon state during the callback.
                    onclick()
                    isSelectedItem.value = !isSelectedItem.value
                }
        )
        // The counter starts from QtyToTransfer. Because remember has no key, later changes to
        // QtyToTransfer on the same object do not reset it while this call stays in the
        // composition.
        val transferNum = remember { mutableStateOf(cardCouponsObj.QtyToTransfer) }
        if (cardCouponsObj.isSelect)
        {
            transferNum.value = 1
      
            // The 2dp orange border marks the selected layout. The unselected card below has no
            // border.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(142.dp),       
                shape = RoundedCornerShape(15.dp),
                border = BorderStroke(2.dp, Color(0xffEA5514)),
            ) {          
                Row(modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top){
                    // The factory inflates view_coupon_image with no parent and starts a Glide
                    // centre-crop load into its couponImg view. The !! throws if that layout has
                    // no couponImg id. The update block is empty, so the image is loaded only when
                    // the view is first created.
                    AndroidView(
                        factory = {
                            val relativeLayout =
                                LayoutInflater.from(it).inflate(R.layout.view_coupon_image, null, false)
                            val couponImg = relativeLayout.findViewById<ImageView>(R.id.couponImg)!!
                            Glide.with(it).load(cardCouponsObj.ListImageUrl).centerCrop().into(couponImg)
                            relativeLayout
        
                        },
                        update = {
          
                        }, modifier = Modifier
                            .fillMaxHeight()
                            .width(132.dp)
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                top = 10.dp,
                                start = 19.dp,
                                end = 3.dp,
                                bottom = 5.dp
                            ),          
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(text=cardCouponsObj.CouponId, fontSize = 15.sp, fontWeight = FontWeight.SemiBold , overflow = TextOverflow.Ellipsis, maxLines = 1)
                        Text(text=cardCouponsObj.CouponName, fontSize = 15.sp, fontWeight = FontWeight.SemiBold , overflow = TextOverflow.Ellipsis, maxLines = 1)
                        Spacer(modifier = Modifier.height(8.dp))
                        // Remaining equals the total minus the two used quantities. For example,
                        // CRQty 10, DBQty 3 and TransferQty 2 gives 10 − 3 − 2 = 5.
                        val couponReamin = cardCouponsObj.CRQty.toInt()-cardCouponsObj.DBQty.toInt()-cardCouponsObj.TransferQty.toInt()
                        Text(text = "剩餘數量："+couponReamin, color = Color(0xff003894), fontSize =12.sp)   

                        Row(modifier = Modifier.height(24.dp),
                            horizontalArrangement = Arrangement.Start, 
                            verticalAlignment = Alignment.CenterVertically) {

                            Text(text="轉贈數量：",  fontSize =12.sp)
                            val buttonShape = RoundedCornerShape(20)
                            // The minus button never takes the counter below 1, but minusClick is
                            // still called when the counter is already at 1.
                            Button(
                                onClick = {
                                    if (transferNum.value > 1) {
                                        transferNum.value -= 1
                                    }
                                    minusClick()
                                },
                                modifier = Modifier.size( width =22.dp , height = 21.dp
                                ),          
                                shape = buttonShape,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color(0xffE6E6E6)
                                ),
                                contentPadding = PaddingValues(0.dp),
                                content = { 
                                    Text(text="-", fontSize = 17.sp, modifier = Modifier.padding(bottom = 2.dp ))
                                }
                            )
                            Spacer(modifier = Modifier.width(13.dp))
                            // Shows the local counter. It recomposes whenever either button
                            // changes transferNum.
                            Text(text= transferNum.value.toString(), color = Color(0xff231815), fontSize =17.sp, fontWeight = FontWeight.SemiBold)
                            Spacer(modifier = Modifier.width(13.dp))  
                            val buttonShape2 = RoundedCornerShape(20)
                            // plusClick runs first on every press. The counter then rises only
                            // while it is below both the freshly recomputed remaining count and 9.
                            // With 5 remaining it stops at 5. With 20 remaining it stops at 9.
                            // With 1 or fewer remaining it never goes past its current value.
                            Button(
                                onClick = {
                                    plusClick()
                                    val couponRemainNum = cardCouponsObj.CRQty.toInt()-cardCouponsObj.DBQty.toInt()-cardCouponsObj.TransferQty.toInt()
                                    if (transferNum.value < couponRemainNum && transferNum.value<9 )
                                    {
                                        transferNum.value += 1
                                    }

                                },
                                modifier = Modifier.size(  width =22.dp , height = 21.dp
                                ),          
                                shape = buttonShape2,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color(0xffE6E6E6)
                                ),
                                contentPadding = PaddingValues(0.dp),
                                content = {  
                                    Text(text="+", fontSize = 17.sp, modifier = Modifier.padding(bottom = 1.dp ))
                                }
                            )
                        }
                        // The end date is appended exactly as stored, with no date formatting.
                        Text(text = "到期日：" + cardCouponsObj.CouponEndDate, color = Color(0xff036EB8), fontSize = 12.sp)
                    }
                }
            }

        }
        else
        {

            // This is the read-only layout: no picker and no border, with the same image and title
            // rows as the selected card.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(142.dp),          
                shape = RoundedCornerShape(15.dp),
            ) {         
                Row(modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top){
                    // Same inflate-and-load pattern as the selected card. Switching between the
                    // two layouts composes a new AndroidView, so the factory runs again and starts
                    // a fresh Glide load.
                    AndroidView(
                        factory = {
                            val relativeLayout =
                                LayoutInflater.from(it).inflate(R.layout.view_coupon_image, null, false)
                            val couponImg = relativeLayout.findViewById<ImageView>(R.id.couponImg)!!
                            Glide.with(it).load(cardCouponsObj.ListImageUrl).centerCrop().into(couponImg)
                            relativeLayout
        
                        },
                        update = {
                        }, modifier = Modifier
                            .fillMaxHeight()
                            .width(132.dp)
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                top = 10.dp,
                                start = 19.dp,
                                end = 3.dp,
                                bottom = 5.dp
                            ),         
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(text=cardCouponsObj.CouponId, fontSize = 15.sp, fontWeight = FontWeight.SemiBold , overflow = TextOverflow.Ellipsis, maxLines = 1)
                        Text(text=cardCouponsObj.CouponName, fontSize = 15.sp, fontWeight = FontWeight.SemiBold , overflow = TextOverflow.Ellipsis, maxLines = 1)
                        Spacer(modifier = Modifier.height(8.dp))
                        // CRQty is shown as the total without conversion. The subtraction below
                        // converts it with toInt.
                        Text(text = "總數量："+cardCouponsObj.CRQty, color = Color(0xff003894), fontSize =12.sp)
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start, 
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "剩餘數量：", color = Color(0xff3E3A39), fontSize = 12.sp)
                            // Same remaining formula as the selected layout. It is computed
                            // separately here, so a change to one copy must be made in both
                            // places.
                            val couponReamin = cardCouponsObj.CRQty.toInt()-cardCouponsObj.DBQty.toInt()-cardCouponsObj.TransferQty.toInt()
                            Text(text ="" + couponReamin , color = Color(0xffE4691D) , fontSize =12.sp)
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(text = "到期日：" + cardCouponsObj.CouponEndDate, color = Color(0xff036EB8), fontSize = 12.sp)
                    }
                }
            }
        }

    }
}

/**
 * Preview entry point for the design tool. It builds a CardCouponsObj by hand and renders
 * GivenCard with no-op callbacks.
 */
@Composable
@Preview
fun previewGivenItem(){
    // Fields not set here, such as the quantities and ListImageUrl, keep whatever defaults
    // CardCouponsObj gives them.
    val item = CardCouponsObj()
    item.CouponId = "B000"
    item.CouponName = "大利卡未使用0"
    // GivenCard never reads PosUseTime, so this value does not change the preview.
    item.PosUseTime= "20221103"
    // With isSelect false, the preview shows the read-only layout. Set it to true to preview the
    // quantity picker.
    item.isSelect=false

    GivenCard(cardCouponsObj = item, onclick = {  }, plusClick = {}, minusClick = {})

}
