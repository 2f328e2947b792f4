package com.bratetec.member.feature.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.formatNumberWithSpace
import com.bratetec.member.ui.view.CommonButton
import com.bratetec.member.ui.view.OrderList
import com.bratetec.member.utils.DateTimeFormatUtil
import com.bratetec.member.utils.mask_helper.KeepDigitStrategy
import com.bratetec.member.utils.mask_helper.StringMasker
import tw.com.bratetec.member.R

// Lays out the card setup page: the masked identity and phone fields, the member card section,
// the promo code area and the confirm button.
@Composable
private fun PaymentCardSetupContent(
    model: PaymentCardSetupUiModel,
    requester: FocusRequester,
    onConfirm: () -> Unit,
    onPromoteCodeChange: (String) -> Unit,
    onSwitchMemberCards: (UserCard?) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFDEDDB))
    ) {
        val state = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state)
                .padding(bottom = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The padding comes after the background, so the orange area reaches 140dp below its
            // content. The white card below is shifted up by 110dp, which leaves 30dp of orange
            // (140 - 110) between this content and the card's top edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color(0xFFF18D00), shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 20.dp,
                            bottomStart = 20.dp,
                        )
                    )
                    .padding(
                        bottom = 140.dp,
                    )
            ) {
                TopBackground()
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = 40.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Title()
                    Description(model.cardType)
                    Spacer(
                        modifier = Modifier
                            .height(26.dp)
                    )
                    UserInput(
                        StringMasker.maskString(model.idNumber, KeepDigitStrategy.ID_NO),
                        "身分證字號"
                    )
                    Spacer(
                        modifier = Modifier
                            .height(26.dp)
                    )
                    UserInput(
                        StringMasker.maskString(model.phoneNumber, KeepDigitStrategy.PHONE_NUM),
                        "手機號碼",
                        hint = "(需與銀行信用卡卡號手機號碼相同)"
                    )
                    Spacer(
                        modifier = Modifier
                            .height(26.dp)
                    )

                    // Only type L shows a choice of member cards. Exactly one option gives a plain
                    // field. Zero options or two or more go to UserCardInput.
                    if (model.cardType == CardType.L) {
                        if (model.memberCardOptions.size == 1) {
                            UserInput(formatNumberWithSpace(model.userCardNumber), "會員卡號")
                        } else {
                            // resolve input text binding logic
                            val cardNo =
                                model.memberCardOptions.firstOrNull()?.cardNo.orEmpty()
                            // With an empty option list, cardNo is "" and this text is "()". The
                            // parentheses are always added.
                            val expiryText =
                                "(${model.memberCardOptions.firstOrNull()?.let { DateTimeFormatUtil.getExpirationDateInMMYY(it) }.orEmpty()})"

                            // This is inside the type L branch, so the null arms are never
                            // reached. With fewer than two options this value is "".
                            val secondaryCardNo =
                                if (model.cardType == CardType.L) {
                                    model.memberCardOptions.getOrNull(1)?.cardNo.orEmpty()
                                } else {
                                    null
                                }
                            // With fewer than two options this becomes "()" rather than null, for
                            // the same reason.
                            val secondaryExpiryText =
                                if (model.cardType == CardType.L) {
                                    val exp =
                                        model.memberCardOptions.getOrNull(1)
                                            ?.let { DateTimeFormatUtil.getExpirationDateInMMYY(it) }
                                            .orEmpty()
                                    "(${exp})"
                                } else {
                                    null
                                }

                            UserCardInput(
                                label = "會員卡號",
                                primaryCardNo = cardNo,
                                primaryExpiryText = expiryText,
                                secondaryCardNo = secondaryCardNo,
                                secondaryExpiryText = secondaryExpiryText,
                                options = model.memberCardOptions,
                                currentCardNumber = model.userCardNumber,
                                onSwitchMemberCards = onSwitchMemberCards,
                            )
                        }
                    } else {
                        // Other card types show the stored number with a tap target. The tap sends
                        // null instead of a specific card.
                        UserInput(formatNumberWithSpace(model.userCardNumber), "會員卡號") {
                            // Here want using AlignmentBox, it will make sure button display at the center vertical
                            val source = remember { MutableInteractionSource() }
                            Box(
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = source,
                                        indication = null,
                                        onClick = {
                                            onSwitchMemberCards(null)
                                        }
                                    )
                                    .wrapContentSize()
                                    .padding(10.dp)
                                    .align(Alignment.CenterEnd)
                            ) {
                                // The icon is drawn rotated a quarter turn clockwise.
                                Image(
                                    painter = painterResource(R.drawable.ic_nav),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(24.dp)
                                        .rotate(90f)
                                )
                            }

                        }
                    }
                }

            }

            // The offset moves only where the card is drawn. Layout still reserves its unshifted
            // slot, so the scrolling column ends about 110dp of blank space after the card.
            Box(
                modifier = Modifier
                    .offset(
                        y = (-110).dp
                    )
            ) {
                // Aligned to the top end of the offset box, then pushed 240dp down by padding.
                Image(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = 240.dp
                        ),
                    painter = painterResource(id = R.drawable.ic_orange_point),
                    contentDescription = "bg"
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp)
                        .background(
                            Color.White, RoundedCornerShape(
                                12.dp
                            )
                        )
                        .padding(
                            top = 20.dp,
                            end = 20.dp,
                            bottom = 24.dp,
                            start = 20.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (model.hasPromoteCodeArea) {
                        // Min intrinsic width makes this column as narrow as its widest child
                        // allows. The title and the NPC-plus-codes row are then centred together
                        // as one block.
                        Column(
                            modifier = Modifier
                                .width(IntrinsicSize.Min)
                                .align(Alignment.CenterHorizontally),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            PromotionTitle()

                            Row(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.CenterHorizontally),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Text(
                                    text = "NPC",
                                    modifier = Modifier
                                        .align(alignment = Alignment.CenterVertically)
                                        .padding(
                                            end = 14.dp
                                        ),
                                    color = Color(
                                        0xFF003993
                                    ),
                                    fontSize = 30.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                                // This is handed the same scroll state that drives the outer
                                // column, along with the focus requester owned by the caller.
                                PromoteCodes(
                                    model.promoteCode,
                                    requester,
                                    onPromoteCodeChange,
                                    state,
                                )
                            }
                        }

                        // The note is shown only when the promo code area is shown.
                        Text(
                            text = "(如無推薦碼不需輸入)",
                            modifier = Modifier
                                .align(alignment = Alignment.CenterHorizontally)
                                .padding(
                                    top = 8.dp,
                                    bottom = 30.dp,
                                ),
                            color = Color(0xFF3C3C3C),
                            fontSize = 12.sp,
                        )
                    }
                    OrderList(model.bindCardDescription)
                }
            }
        }
        // This bar sits in the outer Box, not in the scrolling column, so it is drawn over the
        // scrolled content. Its height is 46dp + 2 × 27dp = 100dp.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 40.dp, vertical = 27.dp)
        ) {
            // The factory runs once per view instance. Text, style and the click listener are set
            // only there. Only isEnabled is copied again on each recomposition, in update.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                factory = { context ->
                    CommonButton(context).apply {
                        // This is set here as well so the button has the right state before update
                        // first runs.
                        isEnabled = model.buttonEnabled
                        text = "確定"
                        style = CommonButton.Style.BLUE
                        setOnClickListener { onConfirm() }
                    }
                },
                update = { view ->
                    view.isEnabled = model.buttonEnabled
                }
            )
        }
    }
}
