/*
 * Renders Compose cards for coupons and promotion tickets that carry usage or transfer details.
 * Both cards embed an inflated Android view whose ImageView gets a zero-saturation color filter
 * and a Glide image load. A text column sits beside that view, and a stamp image is drawn over the
 * row. UsedCouponCard switches between transfer details and redemption details on whether
 * ReceiverPhoneNo is non-empty, while UsedPromotionCard can open PromoteDetailActivity when
 * clicked. parseTime and parseTranTime turn compact digit timestamps into colon-separated text for
 * these cards.
 */
package com.bratetec.member.feature.my_coupon.main_page

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bratetec.member.domain.model.coupon.BonusType
import com.bratetec.member.feature.my_coupon.CouponMemberViewModel
import com.bratetec.member.feature.my_coupon.detail_page.PromoteDetailActivity
import com.bratetec.member.model.api.entity.CardCouponsObj
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import timber.log.Timber
import tw.com.bratetec.member.R

/**
 * Shows one coupon in a 142 dp card, with image, name, quantity, either transfer or redemption
 * details, and a stamp. Two flags are read independently: TransferFlag "1" adds a grayscale
 * receive stamp over the image, and a non-empty ReceiverPhoneNo picks the given stamp and the
 * transfer text lines. A coupon can therefore show one of these markings without the other.
 */
@Composable
fun UsedCouponCard(cardCouponsObj: CardCouponsObj) {
    // a receiver phone number means the coupon was given to someone else
    val isTransferred = !cardCouponsObj.ReceiverPhoneNo.isNullOrEmpty()
    Column(Modifier.padding(vertical = 5.dp)) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(142.dp),
            shape = RoundedCornerShape(15.dp),
            content = {
                Row(
                    Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both branches give the image column 132 dp. Here a 132 dp box holds a 126 dp
                    // image plus the receive stamp, so the text column starts at the same x
                    // position as in the plain branch.
                    if (cardCouponsObj.TransferFlag == "1") {
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(132.dp)
                        ) {
                            // The factory runs only when the view is created. update loads the
                            // image again whenever the card recomposes, so a changed ListImageUrl
                            // at the same composition position is shown.
                            AndroidView({ ctx ->
                                val contentView = LayoutInflater.from(ctx).inflate(R.layout.view_coupon_image, null, false);

                                // The non-null assertion throws if the inflated layout has no
                                // couponImg view.
                                val imageView = contentView.findViewById<ImageView>(R.id.couponImg)!!;
                                val colorMatrix = ColorMatrix()
                                // Saturation 0 turns the image grayscale. The filter is set only
                                // in the factory, but update reuses this same view, so the filter
                                // stays on after reloads.
                                colorMatrix.setSaturation(0f)
                                val filter = ColorMatrixColorFilter(colorMatrix)
                                imageView.colorFilter = filter
                                // Glide.with(ctx) ties the request to the lifecycle of the
                                // composition's context.
                                Glide.with(ctx)
                                    .load(cardCouponsObj.ListImageUrl)
                                    .into(imageView);
                                // The inflated root becomes the AndroidView's view, so update has
                                // to look couponImg up again inside it.
                                contentView
                            }, Modifier.fillMaxHeight().width(126.dp), update = { view ->
                                Glide.with(view)
                                    .load(cardCouponsObj.ListImageUrl)
                                    .into(view.findViewById<ImageView>(R.id.couponImg)!!)
                            })

                            // This is the Compose ColorMatrix, not the android.graphics one used
                            // for the ImageView. Saturation 0 grays the stamp drawable in the same
                            // way.
                            val m = androidx.compose.ui.graphics.ColorMatrix()
                            m.setToSaturation(0f);
                            // fillMaxSize followed by padding pushes the stamp into the lower
                            // right of the box. With a width of 132 dp and a card height of 142
                            // dp, padding of 76 dp leaves 56 by 66 dp for it.
                            Image(
                                painter = painterResource(id = R.drawable.coupon_receive_stamp),
                                contentDescription = "receiveImg",
                                colorFilter = ColorFilter.colorMatrix(m),
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(start = 76.dp, top = 76.dp)
                            )
                        }
                    } else {
                        // Without the receive stamp, the image view alone takes the full 132 dp
                        // column.
                        AndroidView({ ctx ->
                            val contentView = LayoutInflater.from(ctx).inflate(R.layout.view_coupon_image, null, false);

                            val imageView = contentView.findViewById<ImageView>(R.id.couponImg)!!;
                            val colorMatrix = ColorMatrix()
                            colorMatrix.setSaturation(0f)
                            val filter = ColorMatrixColorFilter(colorMatrix)
                            imageView.colorFilter = filter
                            Glide.with(ctx)
                                .load(cardCouponsObj.ListImageUrl)
                                .into(imageView);
                            contentView
                        }, Modifier.fillMaxHeight().width(132.dp), update = { view ->
                            Glide.with(view)
                                .load(cardCouponsObj.ListImageUrl)
                                .into(view.findViewById<ImageView>(R.id.couponImg)!!)
                        })
                    }

                    // fillMaxSize after the image takes the rest of the row's width for the text.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 15.dp, top = 10.dp, end = 3.dp, bottom = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = cardCouponsObj.CouponName,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // This fixed gap pushes the detail lines down below the name. The column
                        // is vertically centered, so the gap and the text together set where
                        // everything lands.
                        Spacer(modifier = Modifier.height(34.dp))

                        Text(text = "數量：" + cardCouponsObj.UsedQty, fontSize = 12.sp)
                        // Uses the same non-empty ReceiverPhoneNo test as the stamp choice below,
                        // so the stamp and these lines always agree.
                        if (isTransferred) {
                            Text(
                                text = "轉贈對象：" + cardCouponsObj.ReceiverPhoneNo,
                                fontSize = 12.sp
                            )

                            // The transfer date and time come from TxnDate and TxnTime. The time
                            // passes through parseTime, so a compact value like "123456" shows as
                            // "12:34:56".
                            Text(
                                text = "轉贈日期：" + cardCouponsObj.TxnDate + " " + parseTime(
                                    cardCouponsObj.TxnTime
                                ),
                                fontSize = 12.sp
                            )
                        } else {
                            // Redeemed coupons show the station name and the POS use date and time
                            // instead of a receiver.
                            Text(
                                text = "兌換站所：" + cardCouponsObj.PosUseSttnName,
                                fontSize = 12.sp
                            )

                            Text(
                                text = "兌換日期：" + cardCouponsObj.PosUseDate + " " + parseTime(
                                    cardCouponsObj.PosUseTime
                                ),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
                if (isTransferred) {
                    // Drawn after the Row inside the card's content, so it overlays the row. Start
                    // padding of 256 dp fixes its x offset from the card's left edge. Top 31 and
                    // bottom 11 leave 100 dp of the 142 dp height, which FillHeight scales the
                    // stamp to.
                    Image(
                        painter = painterResource(id = R.drawable.coupon_given_stamp),
                        contentDescription = "stamp",
                        modifier = Modifier
                            .padding(
                                start = 256.dp,
                                top = 31.dp,
                                end = 8.dp,
                                bottom = 11.dp
                            ),
                        contentScale = ContentScale.FillHeight,
                    )
                } else {
                    // Uses the same placement as the given stamp, so only the drawable differs
                    // between the two states.
                    Image(
                        painter = painterResource(id = R.drawable.coupon_used_stamp),
                        contentDescription = "stamp",
                        modifier = Modifier
                            .padding(
                                start = 256.dp,
                                top = 31.dp,
                                end = 8.dp,
                                bottom = 11.dp
                            ),
                        contentScale = ContentScale.FillHeight,
                    )
                }
            }
        )
    }
}

/**
 * Shows a used promotion ticket in a 126 dp card with a grayscale image, title, one date line and
 * the used stamp. Clicking opens PromoteDetailActivity only for point tickets with an empty
 * ProdUrl and provider "YFP". The intent carries the product and the card type and number of
 * memberViewModel's current card.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UsedPromotionCard(memberViewModel: CouponMemberViewModel, memberProduct: MemberProdTicketListObj.MemberProduct) {
    // Read during composition because onClick runs outside it and cannot read CompositionLocals.
    val context = LocalContext.current
    Column(Modifier.padding(vertical = 5.dp)) {
        Card(
            onClick = {
                val userCard = memberViewModel.currentCard.value
                if (BonusType.POINT_TICKET.value == memberProduct.BonusType && memberProduct.ProdUrl == "") {
                    // The intent is built before the provider check, but only the "YFP" branch
                    // starts it. Any other provider makes the click do nothing.
                    val intent = Intent(context, PromoteDetailActivity::class.java)
                    Timber.i("ProdProvider value:${memberProduct.ProdProvider}")
                    // The when branches on the exact provider string, so a value that differs in
                    // case or spacing falls through with no action.
                    when (memberProduct.ProdProvider) {
                        "YFP" -> {
                            intent.putExtra("from", "homeDelivery")
                            // Passing the product as an extra relies on MemberProduct matching a
                            // Serializable or Parcelable putExtra overload.
                            intent.putExtra("memberProduct", memberProduct)
                            // Throws if the view model has no current card when a matching ticket
                            // is clicked. The smart cast then allows plain access to cardNo on the
                            // next line.
                            intent.putExtra("cardType", userCard!!.cardType)
                            intent.putExtra("cardNo", userCard.cardNo)
                            context.startActivity(intent)
                        }
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(126.dp),
            shape = RoundedCornerShape(15.dp),
            content = {
                Row(
                    Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    // The same grayscale image view as in UsedCouponCard. The image is loaded again
                    // in update whenever the card recomposes.
                    AndroidView({ ctx ->
                        val contentView = LayoutInflater.from(ctx).inflate(R.layout.view_coupon_image, null, false);

                        // Same inflate, grayscale and Glide steps as the coupon card, but loaded
                        // from ImageUrl and fixed at 126 dp wide.
                        val imageView = contentView.findViewById<ImageView>(R.id.couponImg)!!;
                        val colorMatrix = ColorMatrix()
                        colorMatrix.setSaturation(0f)
                        val filter = ColorMatrixColorFilter(colorMatrix)
                        imageView.colorFilter = filter
                        Glide.with(ctx)
                            .load(memberProduct.ImageUrl)
                            .into(imageView);
                        contentView
                    }, Modifier.fillMaxHeight().width(126.dp), update = { view ->
                        Glide.with(view)
                            .load(memberProduct.ImageUrl)
                            .into(view.findViewById<ImageView>(R.id.couponImg)!!)
                    })

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 15.dp, top = 10.dp, end = 3.dp, bottom = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = memberProduct.Title,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // The gap is larger than the coupon card's 34 dp because only one detail
                        // line follows the title.
                        Spacer(modifier = Modifier.height(63.dp))

                        // "YFP" tickets show an order date built from TranTime. Other providers
                        // show PosUseDate and PosUseTime joined as they are, without going through
                        // parseTime.
                        when (memberProduct.ProdProvider) {
                            "YFP" -> {
                                // A null TranTime shows "n/a" rather than calling parseTranTime.
                                if (memberProduct.TranTime != null) {
                                    Text(
                                        text = "訂單日期：" + parseTranTime(memberProduct.TranTime),
                                        fontSize = 12.sp
                                    )
                                } else {
                                    Text(text = "訂單日期： n/a", fontSize = 12.sp)
                                }
                            }
                            else -> {
                                Text(
                                    text = "兌換日期：${memberProduct.PosUseDate} ${memberProduct.PosUseTime}",
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                }
                Image(
                    painter = painterResource(id = R.drawable.coupon_used_stamp),
                    contentDescription = "stamp",
                    modifier = Modifier
                        .padding(
                            start = 256.dp,
                            top = 31.dp,
                            end = 8.dp,
                            bottom = 11.dp
                        ),
                    contentScale = ContentScale.FillHeight,
                )
            }
        )
    }
}


/**
 * Any input containing a colon is returned unchanged. Otherwise the first six characters are read
 * as two-digit hour, minute and second: "123456" becomes "12:34:56", and in "1234567" the extra
 * character is ignored. Digits are not checked, so "abcdef" gives "ab:cd:ef". Input shorter than
 * six characters, the empty string included, makes substring throw, and the function returns null.
 */
fun parseTime(str: String): String? {
    return when {
        // Splitting yields more than one part exactly when at least one colon is present, even a
        // trailing one: "1230:" splits into two parts.
        str.split(":").size > 1 -> str
        else -> {
            try {
                val hour = str.substring(0, 2)
                val min = str.substring(2, 4)
                val sec = str.substring(4, 6)
                "$hour:$min:$sec"
            } catch (e: Exception) {
                null;
            }
        }
    }

}

/**
 * Like parseTime, but expects fourteen characters laid out as four year, two month, two day, then
 * hour, minute and second digits. The date part stays unseparated and the time part gets colons,
 * so "12345678901234" becomes "12345678 90:12:34". Input that already has a colon is returned
 * unchanged.
 */
fun parseTranTime(str: String): String? {
    return when {
        str.split(":").size > 1 -> str
        else -> {
            try {
                // Input shorter than fourteen characters fails at one of these substring calls,
                // and the catch returns null. Anything past the fourteenth character is dropped.
                val year = str.substring(0, 4)
                val month = str.substring(4, 6)
                val day = str.substring(6, 8)
                val hour = str.substring(8, 10)
                val min = str.substring(10, 12)
                val sec = str.substring(12, 14)
                "$year$month$day $hour:$min:$sec"
            } catch (e: Exception) {
                null;
            }
        }
    }

}
