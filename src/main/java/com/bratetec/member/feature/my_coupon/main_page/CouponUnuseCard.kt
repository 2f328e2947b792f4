/*
 * Builds the Compose cards for one unused card coupon and one unused promotion product in the
 * member coupon list. UnUsedCouponCard shows a CardCouponsObj with its image, id, name, quantities
 * and end date, and opens RefuelDetailActivity when tapped. UnUsedPromotionCard shows a
 * MemberProduct and, when tapped, picks a detail screen or a web screen from BonusType, ProdUrl
 * and ProdProvider. Both click handlers read memberViewModel.currentCard.value only at click time,
 * and every path that passes card data needs it to be non-null. When showExtraCard is true, a
 * gradient banner is added under either card; parse turns the product end time into the text shown
 * there.
 */
package com.bratetec.member.feature.my_coupon.main_page

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bratetec.member.NaCouponDetailActivity
import com.bratetec.member.NaCouponWebActivity
import com.bratetec.member.domain.model.coupon.BonusType
import com.bratetec.member.feature.my_coupon.CouponMemberViewModel
import com.bratetec.member.feature.my_coupon.detail_page.PromoteDetailActivity
import com.bratetec.member.feature.my_coupon.detail_page.RefuelDetailActivity
import com.bratetec.member.model.api.entity.CardCouponsObj
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import timber.log.Timber
import tw.com.bratetec.member.R

/**
 * Draws one card coupon row as a 126 dp high clickable card, with an optional banner below it;
 * cardCouponsObj supplies all the text and the image URL.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UnUsedCouponCard(
    memberViewModel: CouponMemberViewModel,
    showExtraCard: Boolean,
    cardCouponsObj: CardCouponsObj,
) {
    // The click handler casts this context to Activity, so the card must be composed inside an
    // Activity or the cast throws.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp),
    ) {
        // The click reads currentCard when tapped, not when composed, and the !! throws if no card
        // is selected yet. cardType is sent as a String through toString(), together with cardNo,
        // the card org image resource and the whole coupon object.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(126.dp),
            shape = RoundedCornerShape(15.dp),
            onClick = {
                val activity = context as Activity
                val card = memberViewModel.currentCard.value
                val intent = Intent(context, RefuelDetailActivity::class.java)
                intent.putExtra("cardType", card!!.cardType.toString())
                intent.putExtra("cardNo", card.cardNo)
                intent.putExtra("cardOrgImgRes", card.cardOrg.imgRes)
                intent.putExtra("couponObj", cardCouponsObj)
                activity.startActivity(intent)
            }
        ) {
            // The image has a fixed width of 126 dp. The text column and the arrow share the rest
            // of the width in a 5:1 ratio through their weights.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Only the exact string "1" adds the receive stamp over the image; every other
                // value takes the plain image branch below.
                if (cardCouponsObj.TransferFlag == "1"){
                    Box (modifier = Modifier
                        .fillMaxHeight()
                        .width(126.dp),
                        contentAlignment = Alignment.TopStart)
                    {
                        // factory runs once per AndroidView instance. update loads the image
                        // again on each recomposition, so a slot that gets another coupon shows
                        // that coupon's image.
                        AndroidView(
                            factory = {
                                LayoutInflater.from(it).inflate(R.layout.view_coupon_image, null, false)
                                    .apply {
                                        // The !! throws while inflating if view_coupon_image has
                                        // no view with id couponImg.
                                        val couponImg: ImageView = findViewById<ImageView>(R.id.couponImg)!!
                                        Glide
                                            .with(it)
                                            .load(cardCouponsObj.ListImageUrl)
                                            .centerCrop()
                                            .into(couponImg)
                                    }
                            },
                            update = {
                                Glide
                                    .with(it)
                                    .load(cardCouponsObj.ListImageUrl)
                                    .centerCrop()
                                    .into(it.findViewById<ImageView>(R.id.couponImg)!!)
                            },
                            modifier = Modifier.fillMaxSize()
                        )
                        // The stamp is inset 76 dp from the start and top of a 126 dp box, so it
                        // draws inside the bottom-right 50 by 50 dp corner (126 − 76 = 50) over
                        // the coupon image.
                        Image(
                            painter = painterResource(R.drawable.coupon_receive_stamp),
                            contentDescription = "receiveImg",
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(start = 76.dp, top = 76.dp),
                        )
                    }
                }
                else{
                    // Same inflate and Glide load as the stamped branch. Because there is no
                    // wrapping Box, the size goes straight on the AndroidView.
                    AndroidView(
                        factory = {
                            LayoutInflater.from(it).inflate(R.layout.view_coupon_image, null, false)
                                .apply {
                                    val couponImg: ImageView = findViewById<ImageView>(R.id.couponImg)!!
                                    Glide
                                        .with(it)
                                        .load(cardCouponsObj.ListImageUrl)
                                        .centerCrop()
                                        .into(couponImg)
                                }

                        },
                        update = {
                            Glide
                                .with(it)
                                .load(cardCouponsObj.ListImageUrl)
                                .centerCrop()
                                .into(it.findViewById<ImageView>(R.id.couponImg)!!)
                        },
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(126.dp)
                    )
                }
                // 折價卷名稱
                Column(
                    modifier = Modifier
                        .weight(5f)
                        .fillMaxHeight()
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The coupon id goes above the name. Only the name is limited to one line with
                    // an ellipsis, so a long id can wrap and push the lines below it down.
                    Text(
                        text = cardCouponsObj.CouponId,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.sp
                    )
                    Text(
                        text = cardCouponsObj.CouponName,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The total quantity label is joined directly with CRQty, so CRQty shows
                    // exactly as stored.
                    Text(
                        text = "總數量：" + cardCouponsObj.CRQty,
                        fontSize = 12.sp,
                        color = Color(color = 0xFF3E3A39)
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "剩餘數量：",
                            fontSize = 12.sp,
                            color = Color(color = 0xFF3E3A39)
                        )
                        // The remaining count is the total minus the used and transferred amounts,
                        // for example CRQty "10", DBQty "3" and TransferQty "2" give 5. Each
                        // toInt() conversion throws if its value is not a whole number. No lower
                        // bound is applied, so the result can show as negative.
                        val leftNum =
                            cardCouponsObj.CRQty.toInt() - cardCouponsObj.DBQty.toInt() - cardCouponsObj.TransferQty.toInt()
                        Text(
                            text = leftNum.toString(),
                            fontSize = 12.sp,
                            color = Color(0xFFE4691D)
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // When the end time is within 10 days, the date is drawn in its own Text in
                    // orange next to the blue label. Otherwise the label and date share one blue
                    // Text. CouponEndDate is shown as stored here, not passed through parse.
                    if (cardCouponsObj.isUseEndTimeWithin10Days()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "到期日：",
                                fontSize = 13.sp,
                                color = Color(color = 0xFF036EB8)
                            )
                            Text(
                                text = "" + cardCouponsObj.CouponEndDate,
                                fontSize = 13.sp,
                                color = Color(0xFFE4691D)
                            )

                        }
                    } else {
                        Text(
                            text = "到期日：" + cardCouponsObj.CouponEndDate,
                            fontSize = 13.sp,
                            color = Color(color = 0xFF036EB8)
                        )
                    }
                }

                // 右指標
                Image(
                    painter = painterResource(R.drawable.ic_baseline_arrow_forward_ios_24),
                    contentDescription = "couponImg",
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(
                            top = 3.dp,
                            end = 5.dp,
                            bottom = 3.dp
                        ),
                )

            }
        }
        // The banner is a separate 32 dp card below the coupon card, inside the same 5 dp
        // vertically padded column, so it belongs to this coupon's list slot.
        if (showExtraCard) {
            Card(
                modifier = Modifier.fillMaxWidth().height(32.dp),
                shape = RoundedCornerShape(10.dp)
            ) {
                // background comes before padding, so the gradient fills the whole banner and the
                // padding only moves the text in. linearGradient with default offsets runs from
                // the top-left corner to the bottom-right corner.
                Text(
                    text = "好康報給你知", color = Color.White, modifier = Modifier.fillMaxSize().background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF699EF2),
                                Color(0xFF0E60DA)
                            )
                        )
                    )
                        .padding(horizontal = 15.dp, vertical = 5.dp)
                )
            }
        }
    }
}

/**
 * Draws one promotion product row with the same 126 dp layout as UnUsedCouponCard, but it takes
 * its text, image and click routing from a MemberProduct.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UnUsedPromotionCard(
    memberViewModel: CouponMemberViewModel,
    showExtraCard: Boolean,
    memberProduct: MemberProdTicketListObj.MemberProduct,
) {
    // Used as a plain Context to build intents, and cast to Activity for startActivityForResult
    // and overridePendingTransition.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp)
    ) {
        // Routing by BonusType: a POINT_TICKET with an empty ProdUrl opens PromoteDetailActivity,
        // a POINT_TICKET with a URL opens NaCouponWebActivity, and COUPON opens
        // NaCouponDetailActivity. Any other BonusType value makes the tap do nothing.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(126.dp),
            shape = RoundedCornerShape(15.dp),
            onClick = {
                val card = memberViewModel.currentCard.value
                if (BonusType.POINT_TICKET.value == memberProduct.BonusType) {
                    // Only an exactly empty ProdUrl picks the native detail screen; any non-empty
                    // value goes to the web screen.
                    if (memberProduct.ProdUrl == "") {
                        val intent = Intent(context, PromoteDetailActivity::class.java)
                        // Logs the provider so the branch taken below can be traced.
                        Timber.i("ProdProvider value:" + memberProduct.ProdProvider)
                        // "YFP" sets from to "homeDelivery", and any other provider sets
                        // "familyMartExchange". The two branches put the same extras and differ
                        // only in this value.
                        if (memberProduct.ProdProvider == "YFP") {
                            intent.putExtra("from", "homeDelivery")
                            intent.putExtra("memberProduct", memberProduct)
                            // cardType is put with its own type here, while UnUsedCouponCard puts
                            // cardType.toString(). A reader must use the getter that matches the
                            // screen that sent it.
                            intent.putExtra("cardType", card!!.cardType)
                            intent.putExtra("cardNo", card.cardNo)
                            context.startActivity(intent)
                        } else {
                            Timber.i("familyMartExchange")
                            intent.putExtra("from", "familyMartExchange")
                            intent.putExtra("memberProduct", memberProduct)
                            intent.putExtra("cardType", card!!.cardType)
                            intent.putExtra("cardNo", card.cardNo)
                            context.startActivity(intent)
                        }
                    } else {
                        // The factory builds the intent from memberProduct, and the card extras
                        // are added after it. The !! throws if no card is selected.
                        val intent = NaCouponWebActivity.createIntent(context, memberProduct)
                        intent.putExtra("cardType", card!!.cardType)
                        intent.putExtra("cardNo", card.cardNo)
                        (context as Activity).startActivityForResult(intent, 0)
                        // After the cast on the line above succeeds, context is smart-cast to
                        // Activity. The slide-in-from-right animation replaces the default
                        // transition because it is set right after the start call.
                        context.overridePendingTransition(
                            R.anim.trans_right_in,
                            R.anim.trans_left_out
                        )
                    }
                } else if (BonusType.COUPON.value == memberProduct.BonusType) {
                    // The COUPON path never reads currentCard, so it works even when no card is
                    // selected.
                    val intent = NaCouponDetailActivity.createIntent(context, memberProduct)
                    (context as Activity).startActivityForResult(intent, 0)
                    context.overridePendingTransition(
                        R.anim.trans_right_in,
                        R.anim.trans_left_out
                    )
                }
            }
        ) {
            // Same three-part row as the coupon card: a fixed 126 dp image, a text column with
            // weight 5 and an arrow with weight 1.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // MemberProduct給予的Image
                AndroidView(
                    factory = {
                        LayoutInflater.from(it).inflate(R.layout.view_coupon_image, null, false)
                            .apply {
                                // Only the factory loads ImageUrl, and the update block is empty.
                                // A recomposition with a different memberProduct in the same view
                                // keeps the image that was loaded first.
                                val couponImg: ImageView = findViewById<ImageView>(R.id.couponImg)!!
                                Glide
                                    .with(it)
                                    .load(memberProduct.ImageUrl)
                                    .centerCrop()
                                    .into(couponImg)
                            }

                    },
                    update = {

                    },
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(126.dp)
                )

                // 折價卷名稱、到期日
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(5f)
                        .padding(start = 13.dp, end = 3.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is limited to one line with an ellipsis so the fixed spacer below
                    // keeps the date row in the same place.
                    Text(
                        text = memberProduct.Title,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The 65 dp spacer pushes the end date row toward the bottom of the 126 dp
                    // card.
                    Spacer(modifier = Modifier.height(65.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "到期日：",
                            fontSize = 13.sp,
                            color = Color(color = 0xFF036EB8),
                        )
                        // Both branches show the parse result, in orange-red when the end time is
                        // within 10 days and in the label's blue otherwise. If parse returns null,
                        // only the label is shown.
                        if (memberProduct.isUseEndTimeWithin10Days()) {
                            parse(memberProduct.UseEndTime)?.let {
                                Text(
                                    text = it,
                                    fontSize = 13.sp,
                                    color = Color(color = 0xFFEA5514),
                                )
                            }
                        } else {
                            parse(memberProduct.UseEndTime)?.let {
                                Text(
                                    text = it,
                                    fontSize = 13.sp,
                                    color = Color(color = 0xFF036EB8),
                                )
                            }
                        }
                    }
                }

                // 右指標
                Image(
                    painter = painterResource(R.drawable.ic_baseline_arrow_forward_ios_24),
                    contentDescription = "couponImg",
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(
                            top = 3.dp,
                            end = 5.dp,
                            bottom = 3.dp
                        )
                )
            }
        }
        if (showExtraCard) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                shape = RoundedCornerShape(10.dp)
            ) {
                Text(
                    text = "好康報給你知", color = Color.White, modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFF699EF2),
                                    Color(0xFF0E60DA)
                                )
                            )
                        )
                        .padding(
                            horizontal = 15.dp,
                            vertical = 5.dp
                        )
                )
            }
        }
    }
}

/**
 * Builds a compact date string from fixed character positions, so the input must start with a
 * four-character year, one separator, two characters, one separator and two characters.
 */
fun parse(str: String): String? {
    return try {
        // Keeps indexes 0–3, 5–6 and 8–9 and drops whatever is at indexes 4 and 7. An input shaped
        // like "YYYY-MM-DD hh:mm" becomes "YYYYMMDD". The separator characters are not checked.
        val date = str.substring(0, 4) + str.substring(5, 7) + str.substring(8, 10)
        date
    } catch (e: Exception) {
        // Input shorter than 10 characters makes substring throw, and that or any other exception
        // returns null, so callers skip the date text.
        null
    }
}
