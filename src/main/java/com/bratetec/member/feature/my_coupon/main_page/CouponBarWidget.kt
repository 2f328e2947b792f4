/*
 * Draws a one-row header with the member's card name, the card number in spaced groups and a small
 * card image. CouponBarWidget reads the current card and the card list from the view model's
 * LiveData. When no current card is set, it falls back to a card type and number kept in shared
 * preferences. Its switch button calls switchMemberViewState and shows only when the user holds
 * two or more cards. DetailBar draws the same name, number and image from its arguments, with no
 * preferences and no button.
 */
package com.bratetec.member.feature.my_coupon.main_page

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.evlavan.easydatabase.EasySharedPreference
import com.bratetec.member.NaApplication
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.extension.formatNumberWithSpace
import com.bratetec.member.feature.my_coupon.CouponMemberViewModel
import com.bratetec.member.utils.img_loader.ImgLoader
import tw.com.bratetec.member.R

@Composable
fun CouponBarWidget(memberViewModel: CouponMemberViewModel) {
    // observeAsState recomposes this bar whenever currentCard or userCards emits, and both read as
    // null until the LiveData holds a value.
    val holderCard by memberViewModel.currentCard.observeAsState()
    val userCards by memberViewModel.userCards.observeAsState()
    val context = NaApplication.getGlobalContext()
    val preference = EasySharedPreference(context)
    // The stored card type picks which preference key supplies the fallback number; a null or
    // unmatched type leaves cardNo as the empty string.
    val memberCardType = preference.getString("memberCardType", null)
    var cardNo = ""
    when (memberCardType) {
        "大利卡" -> cardNo = preference.getString("DmemberCardNo", "0")
        "聯名卡" -> cardNo = preference.getString("LmemberCardNo", "0")
    }
    // Assigned in the branches below and read only by the switch button text further down.
    lateinit var buttonString: String

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With no current card yet, the title and number come from preferences; once a card is
            // set, they come from the card object.
            if (holderCard == null) {
                Text(
                    text = "全國加油${memberCardType}",
                    color = Color(0xFF003894),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold

                )
                Text(
                    text = cardNo.formatNumberWithSpace(),
                    color = Color(0xFF7D7C7D),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium

                )
                // The label offers the other of the two stored card types, so each type maps to
                // switching toward its counterpart.
                when (memberCardType) {
                    "大利卡" -> buttonString = "切換聯名卡"
                    "聯名卡" -> buttonString = "切換大利卡"
                }
            } else {
                Text(
                    text = holderCard!!.cardType.displayName,
                    color = Color(0xFF003894),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold

                )
                Text(
                    text = holderCard!!.cardNo.formatNumberWithSpace(),
                    color = Color(0xFF7D7C7D),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium

                )
                // The label is built from the opposite card type's simpleName, so the button names
                // the type not currently shown.
                buttonString = "切換${holderCard!!.cardType.opposite().simpleName}"
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // factory inflates the layout once, and update runs again on recomposition. The inflated
        // root is cast to ImageView, so the layout's root must be an ImageView. No image is loaded
        // until holderCard is set.
        AndroidView(
            factory = { LayoutInflater.from(it).inflate(R.layout.view_cardimage_barwidget, null, false) },
            modifier = Modifier
                .width(46.dp)
                .height(30.dp),
            update = {
                if (holderCard != null) {
                    ImgLoader.displayImage(it as ImageView, holderCard!!.cardOrg.imgRes)
                }
            }
        )
        // The weighted spacer takes the leftover width, pushing the switch button to the row's
        // right edge.
        Spacer(modifier = Modifier.weight(1f))
        // With fewer than two cards, or before the list loads, there is nothing to switch to, so
        // no button is drawn.
        if (userCards != null && userCards!!.size >= 2) {
            Text(
                buttonString,
                modifier = Modifier
                    .border(1.dp, Color(0xFFEA5514), shape = RoundedCornerShape(20.dp))
                    .padding(horizontal = 10.dp, vertical = 2.dp)
                    .clickable {
                        // The click only notifies the view model; this bar redraws when the
                        // observed LiveData changes.
                        memberViewModel.switchMemberViewState()
                    },
                color = Color(0xFFEA5514),
            )
        }
    }
}

/**
 * Stateless variant for a known card: everything shown comes from the three arguments.
 */
@Composable
fun DetailBar(cardType: CardType, cardNo:String, imgRes: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = cardType.displayName,
                color = Color(0xFF003894),
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold

            )
            Text(
                text = cardNo.formatNumberWithSpace(),
                color = Color(0xFF7D7C7D),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium

            )
        }
        // Here the weighted spacer sits before the image, so the card picture is pushed to the
        // right edge.
        Spacer(modifier = Modifier.weight(1f))
        // update loads imgRes unconditionally, since this variant always has an image resource.
        AndroidView(
            factory = { LayoutInflater.from(it).inflate(R.layout.view_cardimage_barwidget, null, false) },
            modifier = Modifier
                .width(46.dp)
                .height(30.dp),
            update = {
                ImgLoader.displayImage(it as ImageView, imgRes)
            }
        )
    }
}
