/*
 * Renders a content-free white card with rounded 10dp corners and an 8dp elevation shadow, and
 * forwards taps to onClick. Apart from its name, it matches the co-brand empty card line for line.
 */
package com.bratetec.member.ui.view.credit_card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun EmptyCreditCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Only this wrapper Box takes the caller's modifier. The card inside is aligned to its
    // top-left corner.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Because clip runs ahead of clickable, the unbounded ripple is confined to the rounded
        // shape. The remembered interaction source persists across recompositions.
        Card(
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.White,
            elevation = 8.dp,
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = false
                    ),
                    onClick = onClick
                )
        ) {}
    }
}

@Preview(showBackground = true)
@Composable
fun EmptyCreditCardPreview() {
    // Previews the card with its default arguments, so tapping it has no effect.
    EmptyCreditCard()
}
