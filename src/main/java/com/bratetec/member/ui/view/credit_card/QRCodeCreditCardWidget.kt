/*
 * Draws one credit card for the QR-code screen, choosing a layout by the subtype of the
 * CreditCardViewObject passed in. Co-brand cards go to CoBrandCreditCard. Normal cards are drawn
 * inside an elevated, rounded Card, with a white chip in the top-end corner that shows a label and
 * an arrow and calls onChange when tapped. Any other subtype throws during composition.
 */
package com.bratetec.member.ui.view.credit_card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tw.com.bratetec.member.R

@Composable
fun QRCodeCreditCardWidget(
    data: CreditCardViewObject,
    onChange: () -> Unit = {},
) {
    // Callers may pass only these two subtypes, because the else branch throws
    // IllegalArgumentException while the composable is being built.
    when (data) {
        is CreditCardViewObject.CoBrandCreditCard -> CoBrandCreditCard(data)
        is CreditCardViewObject.NormalCreditCard -> {
            Card(
                shape = RoundedCornerShape(10.dp),
                elevation = 8.dp
            ) {
                Box {
                    // The card body is drawn first, so the Row that follows in the same Box is
                    // layered on top of it.
                    CreditCard(data, CreditCardViewObject.Mode.EDITABLE)
                    // Modifier order sets the layout. The 16dp padding comes before background, so
                    // it moves the white chip 16dp in from the card edges. Because clickable comes
                    // after both paddings, taps register only on the text-and-arrow area.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .align(Alignment.TopEnd)
                            .padding(16.dp)
                            .background(Color.White, RoundedCornerShape(6.dp))
                            .padding(horizontal = 7.dp, vertical = 3.dp)
                            .clickable(onClick = onChange),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "預設", color = Color(0xFFEA5514), fontSize = 13.sp)
                        Image(
                            painter = painterResource(id = R.drawable.ic_baseline_arrow_forward_ios_24),
                            contentDescription = "arrow"
                        )
                    }
                }
            }
        }
        else -> throw java.lang.IllegalArgumentException("QRCodeCreditCardWidget not support render type: $data")
    }
}

/**
 * The preview leaves onChange at its default no-op, so tapping the chip here does nothing.
 */
@Preview
@Composable
fun QRCodeCreditCardWidgetPreview() {
    QRCodeCreditCardWidget(
        data = CreditCardViewObject.NormalCreditCard(
            id = 100,
            cardNumber = "4696 00** **** 2021",
            bankName = "台北富邦",
            creditCardCardType = CreditCardCardType.MASTER,
            isDefault = true,
        )
    )
}
