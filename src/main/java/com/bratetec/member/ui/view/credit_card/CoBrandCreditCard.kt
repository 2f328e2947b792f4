/*
 * Draws a rounded Material card with a shadow. Only its aspect ratio is fixed, so the width comes
 * from the parent and the height follows from it. The picture fills the box and the number is
 * drawn over it, because Box stacks its children in order.
 */
package com.bratetec.member.ui.view.credit_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.coil.rememberCoilPainter

/**
 * Draws a CoBrandCreditCard: the card's picture from imageUrl, in the same 1.582 : 1 card as
 * CreditCard, with the card number at the bottom.
 */
@Composable
fun CoBrandCreditCard(data: CreditCardViewObject.CoBrandCreditCard) {
    Card(
        shape = RoundedCornerShape(10.dp),
        elevation = 8.dp,
    ) {
        // aspectRatio 1.582 makes the height the width divided by 1.582, so a card 316 dp wide is
        // about 200 dp tall.
        Box(Modifier.aspectRatio(1.582f)) {
            // Crop fills the whole box and trims the image where it overflows, leaving no bars.
            // The empty contentDescription gives the picture no spoken label.
            Image(
                painter = rememberCoilPainter(data.imageUrl),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Declared after the Image, so it is drawn on top of it, in the bottom-left corner, 16
            // dp in from both edges.
            Text(
                text = data.cardNumber,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp),
                color = Color.White,
                fontWeight = FontWeight(500),
                fontSize = 16.sp
            )
        }
    }
}
