/*
 * Draws one normal credit card as a tile: a rounded, raised Card holds a Box at card proportions
 * with a grey gradient, and the bank name, card number, brand icon and default label are pinned to
 * different spots inside it. The card type picks the icon, and the mode decides whether the
 * default label can appear. The preview draws a sample read-only default Mastercard.
 */
package com.bratetec.member.ui.view.credit_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tw.com.bratetec.member.R

/**
 * Only NormalCreditCard is accepted. The when over the card type has no else, so adding a
 * CreditCardCardType constant will not compile until it gets a branch here.
 */
@Composable
fun CreditCard(
    data: CreditCardViewObject.NormalCreditCard,
    mode: CreditCardViewObject.Mode
) {
    // Unknown card types have no brand icon
    val cardTypeRes = when (data.creditCardCardType) {
        CreditCardCardType.VISA -> R.drawable.icon_card_type_visa
        CreditCardCardType.JCB -> R.drawable.icon_card_type_jcb
        CreditCardCardType.MASTER -> R.drawable.icon_card_type_mastercard
        CreditCardCardType.UNKNOWN -> null
    }

    Card(
        shape = RoundedCornerShape(10.dp),
        elevation = 8.dp,
    ) {
        // The aspect ratio sets height from width: at 487 dp wide the card is about 308 dp tall.
        // The background comes before the padding, so the gradient fills the whole card and only
        // the content is inset by 16 dp. The gradient runs from the bottom edge (an infinite
        // offset is taken as the far edge) to the top, light at the bottom and darker at the top.
        Box(
            Modifier
                .aspectRatio(1.582f)
                .background(
                    brush = Brush.linearGradient(
                        start = Offset(0f, Float.POSITIVE_INFINITY),
                        end = Offset(0f, 0f),
                        colors = listOf(
                            Color(0xFFF1F1F1),
                            Color(0xFFCCCCCC),
                        )
                    )
                )
                .padding(16.dp)
        ) {
            // In EDITABLE mode the default label is never drawn, even when isDefault is true.
            if (mode == CreditCardViewObject.Mode.READ_ONLY) {
                if (data.isDefault) {
                    Text(
                        text = "預設",
                        modifier = Modifier.align(Alignment.TopEnd),
                        color = Color(0xFFEA5514),
                        fontWeight = FontWeight(500),
                        fontSize = 15.sp
                    )
                }
            }

            // Box children are placed by their own align inside the padded area, and later
            // children draw over earlier ones.
            Text(
                text = data.bankName,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth(),
                fontWeight = FontWeight(500),
                fontSize = 16.sp
            )
            Text(
                text = data.cardNumber,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth(),
                fontWeight = FontWeight(500),
                fontSize = 16.sp
            )
            if (cardTypeRes != null) Image(
                painter = painterResource(cardTypeRes),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }
}

/**
 * The preview width matches the 487 dp example, so the preview shows the card at about 308 dp
 * tall.
 */
@Preview(widthDp = 487)
@Composable
fun CreditCardPreview() {
    CreditCard(
        data = CreditCardViewObject.NormalCreditCard(
            100,
            "3569 00** **** 1478",
            "台北富邦",
            CreditCardCardType.MASTER,
            true
        ),
        mode = CreditCardViewObject.Mode.READ_ONLY
    )
}
