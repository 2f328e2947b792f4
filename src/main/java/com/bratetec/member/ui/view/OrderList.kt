/*
 * Renders strings as a numbered vertical list in Compose, with each entry a row holding a
 * one-based number prefix and the item text, both in the same gray 13sp style; the preview feeds
 * it four sample strings.
 */
package com.bratetec.member.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

@Composable
fun OrderList(data: List<String>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Numbers come from the list position plus one, so the first item shows "1. "; an empty
        // list yields an empty column.
        data.forEachIndexed { index, s ->
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(text = "${index + 1}. ", color = Color(0xFF3C3C3C), fontSize = 13.sp)
                // The text is a separate Text beside the number, so a wrapped line stays to the
                // right of the prefix.
                Text(text = s, color = Color(0xFF3C3C3C), fontSize = 13.sp)
            }
        }
    }
}

@Preview
@Composable
fun OrderListPreview() {
    val list = listOf(
        "系統將依據您註冊的個人資料向發卡銀行取得您的信用卡資訊，將進行於後續的簡訊驗證機制進行綁定，以確保您的信用卡支付安全。",
        "系統會檢查您於全國 APP 設定的手機號碼是否與發卡銀行留存的手機號碼相符；如不符合者請先至 APP「會員中心 - 會員資料」功能修改手機號碼。",
        "新增卡片將產生一筆台幣 1 元試刷交易，但不會請款，敬請安心！",
        "每位大利卡會員僅能綁定一台行動裝置及上限三張信用卡 (不含聯名卡)，如更換手機或重新下載 APP 則需重新進行綁定卡片作業。"
    )
    OrderList(data = list)
}
