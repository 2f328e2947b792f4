/*
 * Draws one coupon as a clickable Compose card that shows an image, text details and a selection
 * row. The card keeps no state of its own. It reads couponsObj.isSelect to choose its colors and
 * icon, and a tap anywhere on the outer card passes the same object back through onclick. The
 * remaining quantity is worked out by getRemainingValue and drawn in two colors by MultiStyleText.
 * A preview composable renders a sample coupon in its unselected look.
 */
package com.bratetec.member.feature.payment.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.coil.rememberCoilPainter
import com.bratetec.member.model.api.entity.DefaultCouponsObj
import tw.com.bratetec.member.R

@Composable
fun couponCard(
    couponsObj: DefaultCouponsObj,
    onclick: (DefaultCouponsObj) -> Unit
) {
    // The inner 122dp card and the 30dp bottom row are stacked inside this fixed 152dp height, so
    // their heights must be changed together with it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
            .height(152.dp).clickable {
                onclick(couponsObj)
            },
        shape = RoundedCornerShape(15.dp),
        backgroundColor = if (couponsObj.isSelect) Color(0xFFE4691D) else Color(0xFFFAFAFA),
    ) {
        // The 2dp start, top and end padding leaves a thin strip of the outer card's color around
        // the inner card, which is how the selected orange shows as a frame.
        Column(modifier = Modifier.padding(start = 2.dp, top = 2.dp, end = 2.dp)) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(122.dp),
                shape = RoundedCornerShape(15.dp),
                elevation = 0.dp,
            ) {
                Row(modifier = Modifier.fillMaxSize()) {
                    // The painter loads ListImageUri asynchronously and is remembered across
                    // recompositions, so the image is not fetched again on every redraw.
                    val painter = rememberCoilPainter(couponsObj.ListImageUri)
                    // Weights 3 and 6 split the row, so the image takes one third of the width and
                    // the text column takes two thirds.
                    Image(
                        painter = painter,
                        contentDescription = "couponImg",
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(3F),
                        contentScale = ContentScale.FillBounds,
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(6F)
                            .padding(start = 20.dp, top = 5.dp, end = 3.dp, bottom = 5.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = couponsObj.CouponId,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            text = couponsObj.CouponName,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // This weighted spacer takes up the free height, which keeps the ID and
                        // name at the top and pushes the quantity and date lines to the bottom.
                        Spacer(modifier = Modifier.weight(1F))
                        Text(
                            text = "總數量: " + couponsObj.CRQty,
                            color = Color(0xFF3E3A39),
                            fontSize = 12.sp
                        )
                        // Left blank unless all three quantities are present
                        val remainingValue = if(!couponsObj.CRQty.isNullOrEmpty() &&
                            !couponsObj.DBQty.isNullOrEmpty() &&
                            !couponsObj.TransferQty.isNullOrEmpty()) {
                            // Only null and empty values are filtered out, so a quantity string
                            // that is not numeric would make toInt throw a NumberFormatException.
                            getRemainingValue(
                                couponsObj.CRQty.toInt(),
                                couponsObj.DBQty.toInt(),
                                couponsObj.TransferQty.toInt(),
                            )
                        }else{
                            ""
                        }
                        // The label is drawn in dark gray and the number in the same orange used
                        // for a selected card.
                        MultiStyleText(
                            "剩餘數量: ",
                            Color(0xFF3E3A39),
                            remainingValue,
                            Color(0xFFE4691D),

                        )
                        // The end date is shown exactly as stored, for example "20221103" in the
                        // preview, with no date formatting.
                        Text(
                            text = "到期日: " + couponsObj.CouponEndDate,
                            modifier = Modifier.padding(top = 11.dp),
                            color = Color(0xFF036EB8),
                            fontSize = 13.sp
                        )
                    }
                }
            }
            // The bottom strip sits under the inner card and is colored only by the outer card's
            // background.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .height(30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon swaps between the selected and unselected drawables on every
                // recomposition, following isSelect.
                val painter = painterResource(
                    id = if (couponsObj.isSelect) R.drawable.ic_default_coupon_selected else R.drawable.ic_default_coupon_unselected
                )
                Image(
                    painter = painter,
                    contentDescription = "couponUnselectImg",
                    modifier = Modifier
                        .padding(start = 25.dp, end = 10.dp)
                        .size(20.dp)
                )
                // The caption is white when the card is selected, to stay readable on the orange
                // background, and gray when it is not.
                Text(
                    text = "範例PAY專用 預設為優先使用優惠券",
                    color = Color(if (couponsObj.isSelect) 0xFFFFFFFF else 0xFF9E9E9F),
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * Remaining is total minus used minus transferred; for example, 10, 3 and 2 give "5". The result
 * is not clamped, so 2, 3 and 1 give "-2".
 */
fun getRemainingValue(cRQty: Int, dbQty: Int, transferQty: Int):String{
    return (cRQty - dbQty - transferQty).toString()
}
@Composable
fun MultiStyleText(
    text1: String,
    color1: Color,
    text2: String,
    color2: Color
) {
    // Both spans go into one AnnotatedString, so the label and the value share a single Text, wrap
    // together and take the same 12sp size.
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = color1)) {
            append(text1)
        }
        withStyle(style = SpanStyle(color = color2)) {
            append(text2)
        }
    }

    Text(text = annotatedString, fontSize = 12.sp)
}
@Preview(showBackground = true, backgroundColor = 0xEEEEEE, widthDp = 480, heightDp = 800)
@Composable
fun previewCouponItem(){
    // Only the ID, name, end date and selection are set here, so the image and quantity fields
    // keep whatever defaults DefaultCouponsObj gives them.
    val obj = DefaultCouponsObj()
    obj.CouponId = "B000"
    obj.CouponName = "範例卡未使用0"
    obj.CouponEndDate = "20221103"
    obj.isSelect = false
    couponCard(couponsObj = obj, onclick = {})
}
