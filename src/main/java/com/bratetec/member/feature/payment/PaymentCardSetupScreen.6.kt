package com.bratetec.member.feature.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bratetec.member.domain.model.CardOrg
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.UserCard

import tw.com.bratetec.member.R

@Composable
private fun ColumnScope.Description(type: CardType) {
    // Only CardType.L gets the co-brand wording, with the cardholder phrase in bold. Every other
    // card type falls through to the generic own-card notice.
    if(type == CardType.L) {
        Text(
            text = buildAnnotatedString {
                append("大利PAY聯名卡綁定僅限")
                // Bold applies only to this phrase. The text before and after keeps the default
                // weight.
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
private fun ColumnScope.Title() {
    Text(
        text = "基本資料",
        modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 20.dp),
        color = Color.White,
        fontSize = 18.sp
    )
}

@Composable
private fun BoxScope.TopBackground() {
    // Drawn first so the later images paint over it. The -90dp offset lifts it so its top 90dp
    // sits above the box, and Crop keeps the full width filled.
    Image(
        painter = painterResource(id = R.drawable.bg_payment_setting_top),
        contentDescription = "bg",
        modifier = Modifier.offset(y = -90.dp).align(Alignment.TopStart).fillMaxWidth(),
        contentScale = ContentScale.Crop
    )

    // Decorations are pinned by fixed dp padding from a top corner, so their spacing does not
    // scale with screen height.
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

// 預覽用資料
@Composable
fun PaymentCardSetupScreenPreview() {
    // Type L makes the preview render the co-brand description branch.
    val type = CardType.L
    val org = CardOrg.VISA

    val card = UserCard(
        cardNo = "6830037001010204",
        cardType = type,
        cardOrg = org,
        expired = "20300731",
    )

    val model = PaymentCardSetupUiModel(
        memberName = "A123***789",
        phone = "0999***456",
        idNumber = card.cardNo,
        cards = listOf(card),
        introductions = listOf(
            "系統將依據您註冊的個人資料向發卡銀行取得您的信用卡資訊，將進行於後續的簡訊驗證機制進行綁定，以確保您的信用卡支付安全。",
            "系統會檢查您於全國 APP 設定的手機號碼是否與發卡銀行留存的手機號碼相符；如不符合者請先至 APP「會員中心 - 會員資料」功能修改手機號碼。",
            "新增卡片將產生一筆台幣 1 元試刷交易，但不會請款，敬請安心！",
            "每位大利卡會員僅能綁定一台行動裝置及上限三張信用卡 (不含聯名卡)，如更換手機或重新下載 APP 則需重新進行綁定卡片作業。"
        )
    )
    val requester = FocusRequester()
    // The preview passes no-op callbacks, so the actions do nothing here.
    PaymentCardSetupContent(model, requester, {}, { }, {})
}
