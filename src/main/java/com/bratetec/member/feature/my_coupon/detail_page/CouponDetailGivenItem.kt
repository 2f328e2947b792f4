/*
 * Shows one coupon entry on the coupon detail page as a fixed-height row, with the coupon's list
 * image on the left and its name and transfer quantity stacked on the right. All data comes from
 * the single CardCouponsObj passed in, and no state is kept, so the row simply redraws from
 * whatever object the caller supplies. The image goes through an inflated Android view loaded by
 * Glide, while the text uses plain Compose.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.widget.ImageView
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bratetec.member.model.api.entity.CardCouponsObj
import tw.com.bratetec.member.R

/**
 * Reads ListImageUrl, CouponName and QtyToTransfer straight from the argument, so a new object on
 * recomposition refreshes both image and text.
 */
@Composable
fun DetailGivenItem(
    cardCouponsObj: CardCouponsObj
) {

    // The 40dp start and end padding applies inside the row, so the image and the text column both
    // sit inset from the screen edges.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxWidth()
            .height(95.dp)
            .padding(start = 40.dp, end = 40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Compose calls factory once per view instance, so the image is loaded in update from the
        // current cardCouponsObj on every recomposition. The view is inflated with a null
        // root, so its size comes from the modifier below: full row height by 95dp wide.
        AndroidView(
            factory = { context ->

                val view = LayoutInflater.from(context).inflate(R.layout.view_coupon_image, null, false)

                view
            },
            modifier = Modifier
                .fillMaxHeight()
                .width(95.dp),
            update = { view ->
                val imgView = view.findViewById<ImageView>(R.id.couponImg)!!

                Glide.with(view.context)
                    .load(cardCouponsObj.ListImageUrl)
                    .centerCrop()
                    .into(imgView)
            }
        )

        // The 15dp start padding is the gap between the 95dp image and the text, and the column is
        // centered vertically within the row.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // Capped at two lines so a long name does not crowd the quantity line out of the
            // fixed-height row.
            Text(
                text = cardCouponsObj.CouponName,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color(0xFF231815),
                maxLines = 2
            )

            Spacer(Modifier.height(5.dp))

            // A fixed label is followed by the quantity through string interpolation, so a
            // QtyToTransfer of 3 shows the label and then 3.
            Text(
                text = "轉贈數量：${cardCouponsObj.QtyToTransfer}",
                fontSize = 17.sp,
                color = Color(0xFFE95513)
            )

        }

    }

}
