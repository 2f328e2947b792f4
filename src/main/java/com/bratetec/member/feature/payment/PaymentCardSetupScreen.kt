/*
 * Shows a payment card binding form: masked ID and phone values, a member card section, an
 * optional promote code entry and a confirm button fixed at the bottom. PaymentCardSetupScreen
 * observes the view model's UI model and focus-event LiveData, then hands plain values and
 * callbacks to PaymentCardSetupContent, which draws everything from one PaymentCardSetupUiModel
 * snapshot. User actions travel back up as callbacks: the confirm tap, promote code edits, and
 * member card switching, which calls a different view model method depending on the card type. The
 * promote code entry shares a FocusRequester with the screen so the view model can trigger focus.
 * It also shares the page's ScrollState so typing or tapping there scrolls the page toward the
 * hidden input.
 */
package com.bratetec.member.feature.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bratetec.member.domain.model.CardOrg
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.PaymentCardSetupPromoteCodeStatus
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.extension.formatNumberWithSpace
import com.bratetec.member.ui.view.CommonButton
import com.bratetec.member.ui.view.OrderList
import com.bratetec.member.utils.DateTimeFormatUtil.getExpirationDateInMMYY
import com.bratetec.member.utils.mask_helper.KeepDigitStrategy
import com.bratetec.member.utils.mask_helper.StringMasker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.bratetec.member.R

@Composable
fun PaymentCardSetupScreen(
    viewModel: PaymentCardSetupViewModel,
) {
    // observeAsState turns the LiveData into Compose state, so each new UI model posted by the
    // view model recomposes the content below.
    val uiModel = viewModel.uiModel.observeAsState()
    // Every new value of this event restarts the LaunchedEffect below, because the effect is keyed
    // on it.
    val requestFocusEvents = viewModel.requestFocusEvent.observeAsState()

    // Remembered so the same requester survives recomposition; it is attached to the hidden text
    // field inside PromoteCodes, so requestFocus here focuses that field.
    val promoteCodeFocusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // A positive focus event focuses the promote code input after a short delay and opens the keyboard.
    LaunchedEffect(requestFocusEvents.value) {
        // A value of zero or below leaves focus and keyboard untouched.
        if (requestFocusEvents.value!! <= 0) return@LaunchedEffect
        // The wait runs in the effect's coroutine; if the event value changes within these 500 ms,
        // the effect is cancelled and restarted, so only the latest event ends up focusing the
        // field.
        delay(500)
        promoteCodeFocusRequester.requestFocus()
        keyboard?.show()
    }

    // Nothing is drawn until the first UI model arrives.
    uiModel.value?.let { model ->
        PaymentCardSetupContent(
            model = model,
            requester = promoteCodeFocusRequester,
            onConfirm = { viewModel.handleConfirmButtonClicked() },
            onPromoteCodeChange = { viewModel.onChangePromoteCode(it) },
            onSwitchMemberCards = { item ->
                if (model.cardType == CardType.L) {
                    // L-type cards pass the tapped row's card, which becomes the selected member
                    // card; a null item is dropped here.
                    item?.let { viewModel.updateSelectedMemberCard(it) }
                } else {
                    // Other card types ignore the item (their arrow always passes null) and leave
                    // the switch to the view model.
                    viewModel.dispatchUserSwitchMemberCards()
                }
            }
        )
    }
}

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
    // The outer Box lets the confirm bar, aligned to BottomStart, sit on top of the scrolling
    // column instead of scrolling with it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFDEDDB))
    ) {
        // The same scroll state is passed down to PromoteCodes, so the promote code input can
        // scroll this page.
        val state = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state)
                .padding(bottom = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Orange header with only the bottom corners rounded; its 140dp bottom padding
            // stretches it below the inputs so the white card further down, pulled up by a
            // negative offset, overlaps it.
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
                // Drawn before the column, so the decorative images sit behind the title and
                // inputs.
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
                    // Masking is done by StringMasker with the ID strategy; the screen only ever
                    // shows the masked result.
                    UserInput(
                        StringMasker.maskString(model.idNumber, KeepDigitStrategy.ID_NO),
                        "身分證字號"
                    )
                    Spacer(
                        modifier = Modifier
                            .height(26.dp)
                    )
                    // Same masking path with the phone strategy; the sub label is drawn smaller
                    // beside the main label.
                    UserInput(
                        StringMasker.maskString(model.phoneNumber, KeepDigitStrategy.PHONE_NUM),
                        "手機號碼",
                        subLabel = "(需與銀行信用卡卡號手機號碼相同)"
                    )
                    Spacer(
                        modifier = Modifier
                            .height(26.dp)
                    )

                    // For L-type cards, exactly one option shows a plain read-only field, and any
                    // other count shows the two-row picker.
                    if (model.cardType == CardType.L) {
                        if (model.memberCardOptions.size == 1) {
                            // With a single option the field shows model.userCardNumber, not the
                            // option's own number, and offers no selection.
                            UserInput(model.userCardNumber.formatNumberWithSpace(), "會員卡號")
                        } else {
                            // resolve input text binding logic
                            val cardNo =
                                model.memberCardOptions.firstOrNull()?.cardNo.orEmpty()
                            // The expiry text is wrapped in parentheses; when the list is empty
                            // the name is empty and the detail is just "()".
                            val expiryText =
                                "(${model.memberCardOptions.firstOrNull()?.getExpirationDateInMMYY().orEmpty()})"

                            // Inside this branch the card type is already L, so this yields the
                            // second option's number or an empty string, never null, which makes
                            // UserCardInput draw the second row.
                            val secondaryCardNo =
                                if (model.cardType == CardType.L) {
                                    model.memberCardOptions.getOrNull(1)?.cardNo.orEmpty()
                                } else {
                                    null
                                }
                            val secondaryExpiryText =
                                if (model.cardType == CardType.L) {
                                    val exp =
                                        model.memberCardOptions.getOrNull(1)
                                            ?.getExpirationDateInMMYY()
                                            .orEmpty()
                                    "(${exp})"
                                } else {
                                    null
                                }

                            // Each row is highlighted when its name equals model.userCardNumber; a
                            // tap finds the matching UserCard and sends it through
                            // onSwitchMemberCards.
                            UserCardInput(
                                headerTitle = "會員卡號",
                                cardName = cardNo,
                                cardDetail = expiryText,
                                secondCardName = secondaryCardNo,
                                secondCardDetail = secondaryExpiryText,
                                cards = model.memberCardOptions,
                                selectedCardName = model.userCardNumber,
                                onCardSelected = onSwitchMemberCards,
                            )
                        }
                    } else {
                        // Non-L types get a read-only card field with a trailing arrow; tapping it
                        // passes null, which routes to dispatchUserSwitchMemberCards.
                        UserInput(model.userCardNumber.formatNumberWithSpace(), "會員卡號") {
                            // Here want using AlignmentBox, it will make sure button display at the center vertical
                            val source = remember { MutableInteractionSource() }
                            // indication = null removes the ripple; align(Alignment.CenterEnd)
                            // works because this content runs in UserInput's BoxScope, whose
                            // height follows the text.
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
                                // The navigation icon is rotated 90 degrees to serve as the switch
                                // arrow.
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

            // offset only moves drawing up 110dp into the orange header; the measured space stays
            // where it was, so the column still reserves the card's full height below.
            Box(
                modifier = Modifier
                    .offset(
                        y = (-110).dp
                    )
            ) {
                // Decoration anchored to the top end of the offset box, 240dp down, drawn before
                // the white card so the card covers it.
                Image(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = 240.dp
                        ),
                    painter = painterResource(id = R.drawable.ic_orange_point),
                    contentDescription = "bg"
                )
                // Padding before the background insets the white rounded card 40dp from each side;
                // the padding after it sets the space inside the card.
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
                    // When the model has no promote code area, the card holds only the description
                    // list.
                    if (model.hasPromoteCodeArea) {
                        // IntrinsicSize.Min makes this column as wide as its widest child's
                        // minimum, the prefix-plus-boxes row, so PromotionTitle's full width and
                        // SpaceBetween spread its characters across exactly that width.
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
                                // The prefix sits left of the digit boxes, centered vertically
                                // against them.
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
                                // The field is controlled: edits go to onPromoteCodeChange and
                                // only come back through model.promoteCode, so the boxes show what
                                // the view model stores.
                                PromoteCodes(
                                    model.promoteCode,
                                    requester,
                                    onPromoteCodeChange,
                                    state,
                                )
                            }
                        }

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
                    // The bind card description list is always shown, whether or not the promote
                    // area is.
                    OrderList(model.bindCardDescription)
                }
            }
        }
        // Confirm bar pinned to the bottom of the outer Box with a white background, drawn over
        // the scrolling content.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 40.dp, vertical = 27.dp)
        ) {
            // Wraps the view-based CommonButton; factory builds it once, and update re-applies
            // only isEnabled whenever the model changes.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                factory = { context ->
                    CommonButton(context).apply {
                        // Only the initial state; later enablement changes reach the button
                        // through the update lambda.
                        isEnabled = model.buttonEnabled
                        text = "確定"
                        setStyle(CommonButton.Style.BLUE)
                        // The listener keeps the onConfirm passed when the view was created,
                        // because update never re-attaches it.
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

@Composable
private fun ColumnScope.Title() {
    // Declared on ColumnScope so the text can center itself inside the header column.
    Text(
        text = "基本資料",
        modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 20.dp),
        color = Color.White,
        fontSize = 18.sp
    )
}

@Composable
private fun ColumnScope.Description(type: CardType) {
    // L-type cards get wording with a bold segment; every other type gets one plain sentence.
    if(type == CardType.L) {
        Text(
            text = buildAnnotatedString {
                // The plain text, the bold span and the trailing plain text are joined into one
                // annotated string shown by a single Text.
                append("大利PAY聯名卡綁定僅限")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("聯邦全國加油聯名卡持卡本人")
                }
                append("專用，需與APP會員為同一人，請確認您的個人資料，如無問題請按下一步。")
            },
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 14.dp),
            color = Color.White,
            fontSize = 15.sp
        )
    } else {
        Text(
            text = "大利PAY綁定信用卡限本人申請，需與APP會員為同一人，請確認您的個人資料，如無問題請按下一步。",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 14.dp),
            color = Color.White,
            fontSize = 15.sp
        )
    }
}

@Composable
private fun BoxScope.TopBackground() {
    // Drawn first and moved 90dp up, cropped to the full width of the header Box.
    Image(
        painter = painterResource(id = R.drawable.bg_payment_setting_top),
        contentDescription = "bg",
        modifier = Modifier.offset(y = -90.dp).align(Alignment.TopStart).fillMaxWidth(),
        contentScale = ContentScale.Crop
    )

    // Remaining decorations are placed only by alignment to the top start or top end plus fixed
    // padding, so they keep these positions whatever the content height is.
    Image(
        painter = painterResource(id = R.drawable.ic_orange_water),
        contentDescription = "bg",
        modifier = Modifier.align(Alignment.TopStart).padding(start = 10.dp, top = 360.dp)
    )

    Image(
        painter = painterResource(id = R.drawable.ic_yellow_point),
        contentDescription = "bg",
        modifier = Modifier.align(Alignment.TopStart).padding(top = 120.dp)
    )

    Image(
        painter = painterResource(id = R.drawable.ic_orange_coin),
        contentDescription = "bg",
        modifier = Modifier.align(Alignment.TopEnd)
            .padding(top = 130.dp, end = 10.dp)
    )

    Image(
        painter = painterResource(id = R.drawable.ic_blue_point),
        contentDescription = "bg",
        modifier = Modifier.align(Alignment.TopEnd)
            .padding(top = 295.dp, end = 8.dp)
    )
}

/**
 * Read-only labeled field: the value is a Text, not editable, with an optional sub label and a
 * BoxScope slot for trailing content.
 */
@Composable
private fun UserInput(
    text: String,
    label: String,
    subLabel: String? = null,
    hasLeadingIcon: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {}
) {
    Column(){
        Row(){
            Text(
                text = label,
                fontSize = 15.sp,
                color = Color.White
            )
            // The sub label aligns to the bottom of the label row, 4dp after the label.
            if (subLabel != null) {
                Text(
                    text = subLabel,
                    fontSize = 10.sp,
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(start = 4.dp)
                )
            }
        }
        // IntrinsicSize.Min makes the box exactly as tall as its text, so slot content using align
        // or fillMaxHeight measures against that height.
        Box(modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth()
            .background(
                color = Color(0xFFEFEFEF),
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = Color(0xFFDCDDDD),
                shape = RoundedCornerShape(8.dp)
            )
            .height(IntrinsicSize.Min)
        ) {
            // Positional padding is start, top, end, bottom: the start is 38dp when hasLeadingIcon
            // is set, leaving room for an icon, otherwise 12dp.
            Text(
                text = text,
                color = Color(0xFF3C3C3C),
                fontSize = 17.sp,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = if (hasLeadingIcon) 38.dp else 12.dp, 12.dp, 12.dp, 12.dp)
            )
            // Slot content is drawn after the text, so it paints on top of it within the same box.
            content()
        }
    }
}

// A header title with an optional note, followed by one or two selectable card rows; the row whose
// name matches the selected card is highlighted, and the slot content is drawn inside each row's box.
@Composable
private fun UserCardInput(
    cardName: String,
    cardDetail: String,
    secondCardName: String? = null,
    secondCardDetail: String? = null,
    cards: List<UserCard>,
    selectedCardName: String,
    onCardSelected: (UserCard) -> Unit,
    headerTitle: String,
    headerNote: String? = null,
    content: @Composable BoxScope.() -> Unit = {},
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Text(text = headerTitle, color = Color.White, fontSize = 15.sp)
            if (headerNote != null) {
                Text(headerNote, Modifier
                    .align(Alignment.Bottom)
                    .padding(start = 4.dp), color = Color.White, fontSize = 10.sp)
            }
        }
        // When a second row exists, the first row rounds only its top corners and gets a red
        // border, so both rows read as one outlined block; a selected row is light gray, others
        // darker.
        Box(modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth()
            .background(
                if (cardName == selectedCardName) Color(0xffefefef) else Color(0xffbdbdbd),
                shape = if (secondCardName != null) RoundedCornerShape(
                    topStart = 8.dp, topEnd = 8.dp
                ) else RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = if (secondCardName != null) Color(0xfff44336) else Color(0xffdcdddd),
                shape = if (secondCardName != null) RoundedCornerShape(
                    topStart = 8.dp, topEnd = 8.dp
                ) else RoundedCornerShape(8.dp)
            )
            .height(IntrinsicSize.Min)) {
            Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.Top) {
                // Only the arrow box is clickable, not the card text, and it shows no ripple.
                Box(modifier = Modifier
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null, onClick = {
                        selectCard(onCardSelected, cards, cardName)
                    })
                    .wrapContentSize()
                    .padding(10.dp)) {
                    // An orange arrow marks the selected row; other rows show the plain navigation
                    // icon.
                    Image(painter = painterResource(
                        if (cardName == selectedCardName) R.drawable.ic_arrow_navigation_orange else R.drawable.ic_nav
                    ),
                        modifier = Modifier
                            .size(24.dp)
                            .rotate(90f),
                        contentDescription = "")
                }
                Text(cardName, Modifier.padding(top = 12.dp, bottom = 12.dp, start = 0.dp, end = 6.dp), color = Color(0xff3c3c3c), fontSize = 17.sp)
                // The detail text turns red on the selected row.
                Text(
                    cardDetail,
                    Modifier.padding(top = 12.dp, bottom = 12.dp, start = 0.dp, end = 12.dp),
                    color = if (cardName == selectedCardName) Color(0xfff44336) else Color(0xff3c3c3c),
                    fontSize = 17.sp
                )
            }
            // The slot content is drawn inside each row's box; its default draws nothing.
            content()
        }
        // The second row needs both its name and its detail to be non-null.
        if (secondCardName != null && secondCardDetail != null) {
            // Bottom corners only, with an always-red border, completing the block opened by the
            // first row.
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (secondCardName == selectedCardName) Color(0xffefefef) else Color(0xffbdbdbd),
                    shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                )
                .border(
                    width = 1.dp,
                    color = Color(0xfff44336),
                    shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                )
                .height(IntrinsicSize.Min)) {
                Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.Top) {
                    Box(modifier = Modifier
                        .clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null, onClick = {
                            selectCard(onCardSelected, cards, secondCardName)
                        })
                        .wrapContentSize()
                        .padding(10.dp)) {
                        Image(painter = painterResource(
                            if (secondCardName == selectedCardName) R.drawable.ic_arrow_navigation_orange else R.drawable.ic_nav
                        ),
                            modifier = Modifier
                                .size(24.dp)
                                .rotate(90f),
                            contentDescription = "")
                    }
                    Text(secondCardName, Modifier.padding(top = 12.dp, bottom = 12.dp, start = 0.dp, end = 6.dp), color = Color(0xff3c3c3c), fontSize = 17.sp)
                    Text(
                        secondCardDetail,
                        Modifier.padding(top = 12.dp, bottom = 12.dp, start = 0.dp, end = 12.dp),
                        color = if (secondCardName == selectedCardName) Color(0xfff44336) else Color(0xff3c3c3c),
                        fontSize = 17.sp
                    )
                }
                content()
            }
        }
    }
}

// Hands on the card whose number equals the tapped row's name; nothing happens if none matches.
private fun selectCard(onCardSelected: (UserCard) -> Unit, cards: List<UserCard>, cardName: String) {
    // firstOrNull means that if two cards share a number, the earlier one in the list is passed.
    cards.firstOrNull { it.cardNo == cardName }?.let(onCardSelected)
}

@Composable
private fun PromotionTitle() {
    // Each character is its own Text, so SpaceBetween spreads the characters evenly across the
    // width the parent column gives this row.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) { "加油站專用推薦碼".forEach { ch -> Text(ch.toString(), color = Color(0xFF003993), fontSize = 15.sp, fontWeight = FontWeight.Bold) } }
}

// An invisible text field takes the keyboard input; the row of three boxes shows the typed digits.
@Composable
private fun PromoteCodes(
    value: String,
    requester: FocusRequester,
    onChange: (String) -> Unit,
    scrollState: ScrollState
) {
    // May be null, so every use goes through a null check.
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // FloatRef is a plain mutable holder: writing the field's y on each layout triggers no
    // recomposition, and the focus and input callbacks read the latest value.
    val refY = remember { Ref.FloatRef() }
    // Only topPadding.value, the raw number 200f, reaches the scroll helper as its offset.
    val topPadding = 200.dp

    Box {
        // The real input: 1dp wide and fully transparent, so it stays focusable and takes keyboard
        // input through the shared requester while the boxes below display its value.
        TextField(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(1.dp)
                .alpha(0f)
                .onGloballyPositioned { refY.element = it.localToRoot(Offset.Zero).y }
                .focusRequester(requester),
            value = value,
            onValueChange = {
                onPromoteCodeInput(onChange, scope, scrollState, refY, topPadding.value, it)
            },
            textStyle = TextStyle(fontSize = 20.sp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            maxLines = 1,
            singleLine = true
        )

        // Drawn after the text field with the same CenterEnd alignment, so it covers the field and
        // receives the taps.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable {
                    // Tapping the boxes scrolls to the hidden field, focuses it and opens the keyboard.
                    promoteCodesFocus(scope, requester, keyboardController, scrollState, refY, topPadding.value)
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // One box per allowed digit; a box without a digit shows an empty string.
            repeat(PaymentCardSetupPromoteCodeStatus.LENGTH) { i ->
                val number = if (i < value.length) value[i].toString() else ""
                // The box at the cursor and the box with the last digit get a blue border: with
                // "12", box 0 is gray, box 1 is blue (lastIndex) and box 2 is blue (length); when
                // empty, lastIndex is -1 and only box 0 is blue.
                val color = if (value.length == i || value.lastIndex == i) Color(0xFF003993) else Color(
                    0xFFBFC0C0
                )
                // The cursor sits in the first empty box; once the code is full, length equals the
                // box count and no box shows it.
                val showCursor = value.length == i

                Box(
                    modifier = Modifier
                        .size(34.dp, 46.dp)
                        .background(
                            Color.White,
                            RoundedCornerShape(6.dp)
                        )
                        .then(
                            Modifier.border(
                                width = 1.dp,
                                color = color,
                                shape = RoundedCornerShape(6.dp)
                            )
                        )
                ) {
                    Text(
                        text = number,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF3C3C3C),
                        fontSize = 17.sp
                    )
                    if (showCursor) {
                        // A 1 by 28dp blue bar centered in the empty box stands in for the caret.
                        Box(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(1.dp, 28.dp)
                                .background(Color(0xFF003993))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Runs on every change from the hidden field: filters the text, forwards an accepted value, then
 * scrolls toward the input.
 */
private fun onPromoteCodeInput(
    onValueChange: (String) -> Unit,
    scope: CoroutineScope,
    state: ScrollState,
    scrollPosition: Ref.FloatRef,
    offset: Float,
    value: String
) {
    // Keep only the digits; input longer than three digits is ignored
    val appendable = StringBuilder()
    val length = value.length
    for (i in 0 until length) {
        val charAt = value[i]
        if (Character.isDigit(charAt)) {
            appendable.append(charAt)
        }
    }
    // Non-digits are dropped, so "1a2" becomes "12"; Character.isDigit also counts non-ASCII digit
    // characters.
    val digits = appendable.toString()
    // A code of exactly the limit is still accepted; anything longer skips onValueChange, so the
    // controlled field keeps its previous value.
    if (digits.length <= PaymentCardSetupPromoteCodeStatus.LENGTH) {
        onValueChange(digits)
    }
    // The scroll is launched even when the edit was rejected.
    scope.launch {
        scrollToInput(state, scrollPosition, offset)
    }
}

/**
 * Called when the digit boxes are tapped: starts a scroll to the field, then moves focus to it and
 * opens the keyboard.
 */
private fun promoteCodesFocus(
    scope: CoroutineScope,
    requester: FocusRequester,
    controller: SoftwareKeyboardController?,
    state: ScrollState,
    scrollPosition: Ref.FloatRef,
    offset: Float
) {
    // launch returns at once, so focus and keyboard are requested without waiting for the scroll
    // to finish.
    scope.launch {
        scrollToInput(state, scrollPosition, offset)
    }
    // Focuses the hidden text field, because the requester is attached to its modifier.
    requester.requestFocus()
    if (controller != null) {
        controller.show()
    }
}

// 預覽用資料
@Composable
fun PaymentCardSetupScreenPreview() {
    // An L-type model with a single option takes the plain card field path, not the two-row
    // picker.
    val type = CardType.L
    val org = CardOrg.VISA

    val card = UserCard(
        cardNo = "6830037001010204",
        cardType = type,
        cardOrg = org,
        cardExpireDate = "20300731",
    )

    // Fields not given here keep the model's default values.
    val model = PaymentCardSetupUiModel(
        idNumber = "A123***789",
        phoneNumber = "0999***456",
        userCardNumber = card.cardNo,
        memberCardOptions = listOf(card),
        bindCardDescription = listOf(
            "系統將依據您註冊的個人資料向發卡銀行取得您的信用卡資訊，將進行於後續的簡訊驗證機制進行綁定，以確保您的信用卡支付安全。",
            "系統會檢查您於全國 APP 設定的手機號碼是否與發卡銀行留存的手機號碼相符；如不符合者請先至 APP「會員中心 - 會員資料」功能修改手機號碼。",
            "新增卡片將產生一筆台幣 1 元試刷交易，但不會請款，敬請安心！",
            "每位大利卡會員僅能綁定一台行動裝置及上限三張信用卡 (不含聯名卡)，如更換手機或重新下載 APP 則需重新進行綁定卡片作業。"
        )
    )
    val requester = FocusRequester()
    // All callbacks are no-ops, so taps and edits in this preview change nothing.
    PaymentCardSetupContent(model, requester, {}, { }, {})
}

// Preview of the card number input with a valid value.
@Preview(showBackground = true)
@Composable
fun UserInputPreview() {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
    ) {
        // The empty trailing lambda leaves the slot blank, so no arrow is drawn.
        UserInput(
            text = "6830 0370 0101 0204",
            label = "會員卡號"
        ) {
        }

    }
}
