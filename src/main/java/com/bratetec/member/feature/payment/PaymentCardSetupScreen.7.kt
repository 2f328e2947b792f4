package com.bratetec.member.feature.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

// Preview of the card number input with a valid value.
@Preview(showBackground = true)
@Composable
fun UserInputPreview() {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
    ) {
        // Renders the valid state with a fixed sample number; the empty trailing lambda ignores
        // any callback from UserInput.
        UserInput(
            value = "6830 0370 0101 0204",
            label = "會員卡號",
            isValid = true
        ) {
        }

    }
}
