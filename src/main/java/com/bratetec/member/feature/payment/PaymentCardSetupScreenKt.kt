package com.bratetec.member.feature.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.bratetec.member.domain.model.CardType
import kotlinx.coroutines.delay

@Composable
fun PaymentCardSetupScreen(
    viewModel: PaymentCardSetupViewModel,
) {
    val uiModel = viewModel.uiModel.observeAsState()
    val requestFocusEvents = viewModel.requestFocusEvent.observeAsState()

    val promoteCodeFocusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // A positive focus event focuses the promote code input after a short delay and opens the keyboard.
    LaunchedEffect(requestFocusEvents.value) {
        if (requestFocusEvents.value!! <= 0) return@LaunchedEffect
        delay(500)
        promoteCodeFocusRequester.requestFocus()
        keyboard?.show()
    }

    // Nothing is drawn until the UI model holds a value.
    uiModel.value?.let { model ->
        PaymentCardSetupContent(
            model = model,
            promoteCodeFocusRequester = promoteCodeFocusRequester,
            onSubmitConfirm = { viewModel.handleConfirmButtonClicked() },
            onChangePromoteCode = { viewModel.onChangePromoteCode(it) },
            onCardItemClick = { item ->
                if (model.cardType == CardType.L) {
                    item?.let { viewModel.updateSelectedMemberCard(it) }
                } else {
                    viewModel.dispatchUserSwitchMemberCards()
                }
            }
        )
    }
}
