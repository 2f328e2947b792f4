/*
 * Renders a screen listing saved credit cards over a vertical gradient, with an artwork image at
 * the bottom. PaymentCreditCardListScreen observes the view model's card LiveData. It passes the
 * cards, plus lambdas that call the view model's onSetDefault, onDelete and onNew, into the
 * stateless PaymentCreditCardListContent. The preview drives that same content function with
 * sample data. Each entry becomes one lazy list item: a card entry shows an editable card view,
 * and the empty marker shows a placeholder wired to onNew.
 */
package com.bratetec.member.feature.payment.credit_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bratetec.member.ui.view.credit_card.CreditCardCardType
import com.bratetec.member.ui.view.credit_card.CreditCardViewObject
import com.bratetec.member.ui.view.credit_card.EditableCreditCard
import com.bratetec.member.ui.view.credit_card.EmptyCreditCard
import tw.com.bratetec.member.R

@Composable
fun PaymentCreditCardListScreen(
    viewModel: PaymentCreditCardListViewModel,
    isDeletable: Boolean
) {
    // observeAsState without an initial value yields null until the LiveData emits, so the content
    // must accept a null list.
    val cards by viewModel.creditCards.observeAsState()
    // Each lambda forwards its argument to the view model unchanged.
    PaymentCreditCardListContent(
        cards = cards,
        isDeletable = isDeletable,
        onSetDefault = {
            viewModel.onSetDefault(it)
        },
        onDelete = {
            viewModel.onDelete(it)
        },
        onNew = {
            viewModel.onNew()
        }
    )
}

/**
 * Takes plain data and callbacks instead of the view model, so the preview can call it directly;
 * the no-op defaults let callers omit actions.
 */
@Composable
fun PaymentCreditCardListContent(
    cards: List<CreditCardViewObject>?,
    isDeletable: Boolean,
    onSetDefault: (Int) -> Unit = {},
    onDelete: (Int) -> Unit = {},
    onNew: () -> Unit = {}
) {
    // An end offset of infinite y makes Compose stretch the gradient to the box's full height, so
    // the two colours blend from top to bottom.
    Box(
        modifier = Modifier
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(0xFFF8A823), Color(0xFFF07D00)
                    ), Offset(0f, 0f), Offset(0f, Float.POSITIVE_INFINITY)
                )
            )
    ) {
        // Drawn before the Column inside the Box, so the list and notice are layered on top of
        // this bottom-aligned image.
        Image(
            painter = painterResource(id = R.drawable.bg_credit_card_list_bottom),
            contentDescription = "",
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the list only the height left after the Text below is measured, so
            // the notice stays visible at the bottom instead of being pushed off by a long list.
            LazyColumn(
                modifier = Modifier.fillMaxSize().weight(1f),
                contentPadding = PaddingValues(horizontal = 40.dp, vertical = 30.dp)
            ) {
                // Emits one item per entry in list order and nothing when cards is null. Only the
                // final entry gets 60dp extra bottom padding: in the preview's three entries,
                // index 2 (the empty slot) equals lastIndex 2.
                cards?.forEachIndexed { index, card ->
                    val modifier = if (index == cards.lastIndex) Modifier.padding(bottom = 60.dp)
                    else Modifier
                    // Any other entry kind falls to the empty else branch and produces no item.
                    when (card) {
                        is CreditCardViewObject.NormalCreditCard -> {
                            item {
                                EditableCreditCard(
                                    modifier,
                                    card,
                                    isDeletable,
                                    onSetDefault,
                                    onDelete
                                )
                            }
                        }
                        CreditCardViewObject.NormalEmpty -> {
                            item {
                                EmptyCreditCard(modifier, onNew)
                            }
                        }
                        else -> {
                        }
                    }
                }

            }
            // Fixed notice placed below the scrolling list, outside its scrolling area.
            Text(
                text = "信用卡綁定上限3張",
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(vertical = 30.dp, horizontal = 0.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight(500))
        }
    }
}

@Preview
@Composable
fun PaymentCreditCardListContentPreview() {
    // Sample data with two cards, one with its last flag true and one false, followed by an empty
    // slot.
    PaymentCreditCardListContent(
        cards = listOf(
            CreditCardViewObject.NormalCreditCard(1, "3569 00** **** 1478", "永豐", CreditCardCardType.VISA, true),
            CreditCardViewObject.NormalCreditCard(1, "4696 00** **** 2021", "台北富邦", CreditCardCardType.MASTER, false),
            CreditCardViewObject.NormalEmpty
        ),
        isDeletable = true
    )
}
