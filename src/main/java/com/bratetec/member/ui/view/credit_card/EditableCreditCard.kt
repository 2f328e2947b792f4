/*
 * Shows a saved credit card with a row of controls under it: a button that sets the card as the
 * default and, if requested, a delete button. The card itself is drawn by calling CreditCard in
 * Mode.EDITABLE. Taps are passed to the caller as the card's id through onSelect and onDelete.
 * Nothing here holds selection state, so the default highlight changes only when the caller
 * recomposes with new data whose isDefault has changed.
 */
package com.bratetec.member.ui.view.credit_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bratetec.member.ui.view.credit_card.CreditCardViewObject.Mode
import com.bratetec.member.ui.view.credit_card.CreditCardViewObject.NormalCreditCard
import tw.com.bratetec.member.R

/**
 * Both callbacks default to no-ops, so a caller that passes neither gets a display-only card whose
 * buttons still show a ripple but do nothing.
 */
@Composable
fun EditableCreditCard(
    modifier: Modifier = Modifier,
    data: NormalCreditCard,
    showDelete: Boolean,
    onSelect: (Int) -> Unit = { _ -> },
    onDelete: (Int) -> Unit = { _ -> }
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CreditCard(data, Mode.EDITABLE)
        // The caller's modifier is chained after the padding on this Row only, so it shapes the
        // button row and never the card drawn above it.
        Row(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .then(modifier),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Remembering the interaction source keeps the same instance across recompositions, so
            // the press ripple is not reset midway when the parent recomposes.
            val setAsDefaultButtonInteraction = remember { MutableInteractionSource() }
            val setAsDefaultButtonIndication = ripple(bounded = false)
            Box(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(6.dp))
                    .background(
                        color = if (data.isDefault) Color(0xFFEA5514) else Color.White,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .defaultMinSize(
                        minWidth = 90.dp,
                        minHeight = 24.dp,
                    )
                    .clickable(
                        interactionSource = setAsDefaultButtonInteraction,
                        indication = setAsDefaultButtonIndication
                    ) {
                        // A tap on a card that is already the default is ignored, so onSelect
                        // fires only on the change to default; for example, a card with id 100 and
                        // isDefault false calls onSelect(100).
                        if (!data.isDefault) {
                            onSelect(data.id)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The colours swap between states: a default card gets an orange fill with a white
                // check icon and white label, while any other card gets a white fill with orange
                // text.
                if (data.isDefault) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_credit_card_check),
                            contentDescription = "default",
                            Modifier.align(Alignment.CenterVertically)
                        )
                        Text(
                            text = "預設",
                            fontSize = 15.sp,
                            fontWeight = FontWeight(weight = 500),
                            color = Color.White
                        )
                    }
                } else {
                    Text(
                        text = "設定為預設",
                        fontSize = 15.sp,
                        fontWeight = FontWeight(weight = 500),
                        color = Color(0xFFEA5514)
                    )
                }
            }
            // When showDelete is false the delete button is left out of the composition entirely,
            // and the interaction source remembered inside this branch is dropped along with it.
            if (showDelete) {
                val deleteButtonInteraction = remember { MutableInteractionSource() }
                val deleteButtonIndication = ripple(bounded = false)
                // The vertical padding comes after the fixed 36 by 24 size, so the click target
                // and icon sit in the 16dp-tall area that remains inside the white box.
                Box(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(6.dp))
                        .background(color = Color.White, shape = RoundedCornerShape(6.dp))
                        .size(width = 36.dp, height = 24.dp)
                        .padding(vertical = 4.dp)
                        .clickable(
                            interactionSource = deleteButtonInteraction,
                            indication = deleteButtonIndication
                        ) {
                            // Delete is reported whatever the card's default status, so any rule
                            // about deleting the default card is left to the caller.
                            onDelete(data.id)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_credit_card_delete),
                        contentDescription = "delete"
                    )
                }
            }
        }
    }
}

/**
 * The sample card is not the default and delete is hidden, so the preview shows only the orange
 * set-as-default button.
 */
@Preview
@Composable
fun EditableCreditCardPreview() {
    EditableCreditCard(
        data = NormalCreditCard(
            100,
            "3569 00** **** 1478",
            "台北富邦",
            CreditCardCardType.MASTER,
            false
        ),
        showDelete = false
    )
}
