package com.bratetec.member.feature.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bratetec.member.domain.model.UserCard
import tw.com.bratetec.member.R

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
    // Selection is matched by name, so any row whose name equals selectedCardName is highlighted,
    // including both rows if they share a name.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Text(text = headerTitle, color = Color.White, fontSize = 15.sp)
            // The note is aligned to the bottom so the smaller text lines up with the foot of the
            // title.
            if (headerNote != null) {
                Text(headerNote, Modifier
                    .align(Alignment.Bottom)
                    .padding(start = 4.dp), color = Color.White, fontSize = 10.sp)
            }
        }
        // Whenever secondCardName is non-null, this box takes top-only corners and the red border
        // so it joins the bottom-only second box into one rounded block. The second box also needs
        // secondCardDetail, so the first box can be shaped this way with nothing below it.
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
            // IntrinsicSize.Min on the box makes it exactly as tall as this row, so the slot
            // content lays out against the row's height.
            Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.Top) {
                Box(modifier = Modifier
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null, onClick = {
                        selectCardPrimary(onCardSelected, cards, cardName)
                    })
                    .wrapContentSize()
                    .padding(10.dp)) {
                    // The same arrow is turned a quarter turn, and the orange version marks the
                    // selected row.
                    Image(painter = painterResource(
                        if (cardName == selectedCardName) R.drawable.ic_arrow_navigation_orange else R.drawable.ic_nav
                    ),
                        modifier = Modifier
                            .size(24.dp)
                            .rotate(90f),
                        contentDescription = "")
                }
                // The start padding is 0 because the icon box already pads by 10dp.
                Text(cardName, Modifier.padding(top = 12.dp, bottom = 12.dp, start = 0.dp, end = 6.dp), color = Color(0xff3c3c3c), fontSize = 17.sp)
                Text(
                    cardDetail,
                    Modifier.padding(top = 12.dp, bottom = 12.dp, start = 0.dp, end = 12.dp),
                    color = if (cardName == selectedCardName) Color(0xfff44336) else Color(0xff3c3c3c),
                    fontSize = 17.sp
                )
            }
            // The same slot content is drawn in both boxes, so it appears twice when the second
            // row is shown.
            content()
        }
        // The second row is drawn only when both its name and detail are non-null.
        if (secondCardName != null && secondCardDetail != null) {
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
                            selectCardSecondary(onCardSelected, cards, secondCardName)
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
                // This is the second draw of the shared slot content, so it must tolerate being
                // composed in both rows.
                content()
            }
        }
    }
}
