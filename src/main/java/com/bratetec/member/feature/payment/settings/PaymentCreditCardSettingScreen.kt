/*
 * Draws the payment settings page for the user's current credit card and sends each tap on it back
 * to the view model. PaymentCreditCardSettingScreen watches the view model's current card, turns
 * its handler methods into callbacks and hands both to PaymentCreditCardSettingContent. The
 * content picks a card header from the card's variant: the co-brand widget for co-brand cards and
 * the normal widget for normal cards. Below the header is a row of shortcut items. Both header
 * widgets layer their content over the same CardWidgetBackground. Each shortcut item is one
 * PaymentItem.
 */
package com.bratetec.member.feature.payment.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bratetec.member.ui.view.credit_card.CoBrandCreditCard
import com.bratetec.member.ui.view.credit_card.CreditCard
import com.bratetec.member.ui.view.credit_card.CreditCardViewObject
import com.bratetec.member.ui.view.credit_card.EmptyCoBrandCreditCard
import com.bratetec.member.ui.view.credit_card.EmptyCreditCard

import tw.com.bratetec.member.R

/**
 * Renders nothing until the view model's LiveData holds a card, so nothing is drawn before the
 * first value arrives.
 */
@Composable
fun PaymentCreditCardSettingScreen(
    viewModel: PaymentSettingViewModel,
    onTransactionDetail: () -> Unit = {},
) {
    // observeAsState without an initial value yields null until the LiveData emits, and recomposes
    // the screen on each later emission.
    val currentCreditCard by viewModel.currentCreditCard.observeAsState()

    currentCreditCard?.let { _creditCard ->
        val onCreditCardList = remember(viewModel) { {viewModel.handleUserClickCreditCardList() } }
        val onPaymentPassword = remember(viewModel) { { viewModel.handleUserClickPaymentPassword() } }
        val onPaymentCard = remember(viewModel) { {viewModel.handleUserClickPaymentCard() } }
        val onEditCoBrandCard = remember(viewModel) { { viewModel.handleEditCoBrandCard() } }
        val onParkingAutoCharge = remember(viewModel) { { viewModel.handleUserClickParkingAutoCharge() } }

        // Arguments are positional and the names differ on each side. The card-list handler
        // becomes onCardManagement, the payment-card handler becomes onBindCreditCardClick, and
        // the co-brand edit handler becomes onEditCreditCardClick.
        PaymentCreditCardSettingContent(
            _creditCard,
            onCreditCardList,
            onPaymentPassword,
            onTransactionDetail,
            onPaymentCard,
            onEditCoBrandCard,
            onParkingAutoCharge,
        )
    }
}

/**
 * Stateless layout driven only by its arguments, which lets the previews call it with a fixed card
 * and the default no-op callbacks.
 */
@Composable
fun PaymentCreditCardSettingContent(
    currentCreditCard: CreditCardViewObject,
    onCardManagement: () -> Unit = {},
    onPaymentPassword: () -> Unit = {},
    onTransactionDetail: () -> Unit = {},
    onBindCreditCardClick: () -> Unit = {},
    onEditCreditCardClick: () -> Unit = {},
    onParkingAutoCharge: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .background(Color.White)
    ) {
        // The two co-brand variants go to a widget that also takes the edit callback. The two
        // normal variants go to a widget that takes only the bind callback.
        when (currentCreditCard) {
            is CreditCardViewObject.CoBrandCreditCard,
            CreditCardViewObject.CoBrandEmpty -> CoBrandCreditCardWidget(
                currentCreditCard,
                onBindCreditCardClick,
                onEditCreditCardClick
            )

            is CreditCardViewObject.NormalCreditCard,
            CreditCardViewObject.NormalEmpty -> NormalCreditCardWidget(
                currentCreditCard,
                onBindCreditCardClick
            )
        }
        // SpaceEvenly spreads the items across the width. A normal card shows four items and a
        // co-brand card shows three.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 60.dp, end = 24.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // The card management item appears only for normal cards, filled or empty. Co-brand
            // pages never show it.
            if (currentCreditCard is CreditCardViewObject.NormalCreditCard ||
                currentCreditCard is CreditCardViewObject.NormalEmpty
            ) {
                PaymentItem(
                    "卡片管理",
                    R.drawable.ic_payment_credit_card,
                    onCardManagement
                )
            }
            PaymentItem(
                "支付密碼",
                R.drawable.ic_payment_auth_setting_lock,
                onPaymentPassword
            )
            PaymentItem(
                "交易明細",
                R.drawable.ic_payment_trasaction_detail,
                onTransactionDetail
            )
            // The embedded newline makes this label wrap onto two lines under its icon.
            PaymentItem(
                "設定停車\n自動扣款",
                R.drawable.ic_payment_parking_auto_charge,
                onParkingAutoCharge
            )
        }
    }
}

/**
 * Header for normal cards. A filled card is shown read-only, and an empty slot offers the bind
 * callback.
 */
@Composable
fun NormalCreditCardWidget(
    currentCreditCard: CreditCardViewObject,
    onBindCreditCardClick: () -> Unit
) {
    // IntrinsicSize.Max makes the Box as tall as its content, so the background's fillMaxSize
    // matches the card area instead of taking the whole screen.
    Box(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
            .background(
                Color(0xFFF18D00)
            )
            .height(IntrinsicSize.Max)
    ) {
        // Drawn first, so it sits beneath the card and text in the Box's stacking order.
        CardWidgetBackground()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, top = 46.dp, end = 40.dp, bottom = 40.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Only the two normal variants produce a card here. Any other variant draws no
                // card but still shows the text below.
                when (currentCreditCard) {
                    is CreditCardViewObject.NormalCreditCard ->
                        CreditCard(
                            currentCreditCard,
                            CreditCardViewObject.Mode.READ_ONLY,
                        )

                    CreditCardViewObject.NormalEmpty ->
                        EmptyCreditCard(onClick = onBindCreditCardClick)

                    else -> {}
                }
                // The binding limit is shown only as text; no code here counts cards.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    text = "信用卡綁定上限3張",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(500),
                )
            }
        }
    }
}

/**
 * Header for co-brand cards. An empty state shows a static sample card and a restriction note. A
 * bound card shows its details and an edit button.
 */
@Composable
fun CoBrandCreditCardWidget(
    currentCreditCard: CreditCardViewObject,
    onBindCreditCardClick: () -> Unit,
    onEditCreditCardClick: () -> Unit,
) {
    // Same intrinsic-height trick as the normal widget, so the background stretches only to the
    // content's height.
    Box(
        modifier = Modifier.height(IntrinsicSize.Max)
    ) {
        CardWidgetBackground()

        // Computed once and used twice: to add the showcase image and to choose between the note
        // and the edit button.
        val isCardEmpty = (currentCreditCard == CreditCardViewObject.CoBrandEmpty)
        if (isCardEmpty) {
            // Placed before the content Box, so it is drawn underneath the empty-card slot,
            // anchored to the bottom centre of the header.
            CoBrandCreditCardShowCase(
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, top = 46.dp, end = 40.dp, bottom = 40.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // A filled co-brand card gets no click handler here; editing goes through the
                // separate button below.
                when (currentCreditCard) {
                    is CreditCardViewObject.CoBrandCreditCard ->
                        CoBrandCreditCard(
                            currentCreditCard,
                        )

                    CreditCardViewObject.CoBrandEmpty ->
                        EmptyCoBrandCreditCard(onClick = onBindCreditCardClick)

                    else -> {}
                }
                // An empty card shows the restriction note with the card name in bold. A bound
                // card gets the 90 by 32 dp outlined edit button instead.
                if (isCardEmpty) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                        text = buildAnnotatedString {
                            append("聯名卡會員僅開放")
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append("聯邦全國加油聯名卡")
                            }
                            append("綁定")
                        },
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight(500),
                    )
                } else {
                    // The unbounded ripple can spread past the rounded border. The remembered
                    // interaction source keeps the ripple state across recompositions.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .border(1.dp, Color.White, RoundedCornerShape(6.dp))
                            .size(90.dp, 32.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false),
                                onClick = onEditCreditCardClick
                            ),
                    ) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.Center),
                            text = "編輯",
                            color = Color.White,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shared orange backdrop whose bottom corners are rounded. It fills whatever size its parent Box
 * gives it.
 */
@Composable
private fun CardWidgetBackground() {
    Box(
        modifier = Modifier
            .clip(
                shape = RoundedCornerShape(
                    bottomStart = 20.dp, bottomEnd = 20.dp
                )
            )
            .background(
                Color(0xFFF18D00)
            )
            .fillMaxSize()
    ) {
        // The top image is moved up by 80 dp. The clip on the parent Box cuts off the part that
        // goes above the header's top edge.
        Image(
            modifier = Modifier
                .offset(y = (-80).dp)
                .align(Alignment.TopStart)
                .fillMaxWidth(),
            painter = painterResource(id = R.drawable.bg_payment_setting_top),
            contentDescription = "bg",
            contentScale = ContentScale.FillWidth,
        )
        // The bottom image sits on the lower edge and scales to the full width, whatever the
        // header height.
        Image(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth(),
            painter = painterResource(id = R.drawable.bg_payment_setting_bottom),
            contentDescription = "bg",
            contentScale = ContentScale.FillWidth,
        )
    }
}

/**
 * The offset is applied before the caller's modifier. The caller's bottom alignment is kept, and
 * the card is then pushed 15 dp lower.
 */
@Composable
private fun CoBrandCreditCardShowCase(
    modifier: Modifier
) {
    // The elevation gives the sample card a shadow. The CircleShape clips the Card's outline to
    // rounded ends.
    Card(
        modifier = Modifier.offset(y = 15.dp).then(modifier),
        shape = CircleShape,
        elevation = 8.dp,
    ) {
        Image(
            modifier = Modifier.size(180.dp, 110.dp),
            painter = painterResource(id = R.drawable.ic_payment_co_brand_static),
            contentDescription = "credit_card",
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * One round icon above a label. The whole column is the tap target, so a tap on either the icon or
 * the text calls onClick.
 */
@Composable
private fun PaymentItem(
    title: String,
    iconRes: Int,
    onClick: () -> Unit
) {
    // Same unbounded ripple and remembered interaction source as the edit button, so the feedback
    // is not clipped to the column.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = onClick
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier
                .background(Color(0xFFFCECE3), CircleShape)
                .size(70.dp, 70.dp),
            painter = painterResource(iconRes),
            contentDescription = "credit_card",
            contentScale = ContentScale.Inside
        )

        Text(
            modifier = Modifier
                .padding(top = 8.dp),
            text = title,
            color = Color(0xFF3C3C3C),
            fontSize = 15.sp,
            fontWeight = FontWeight(400),
        )
    }
}

/**
 * Previews the bound co-brand state. Every callback keeps its no-op default, so taps in the
 * preview do nothing.
 */
@Preview
@Composable
fun PaymentCreditCardSettingPreview() {
    PaymentCreditCardSettingContent(
        CreditCardViewObject.CoBrandCreditCard(
            100, "4696 00** **** 2021",
            ""
        )
    )
}

/**
 * Previews the empty co-brand state, which exercises the showcase image and the bold restriction
 * note.
 */
@Preview
@Composable
fun PaymentCreditCardSettingEmptyCoBrandCardPreview() {
    PaymentCreditCardSettingContent(
        CreditCardViewObject.CoBrandEmpty
    )
}
