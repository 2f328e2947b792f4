package com.bratetec.member.feature.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun promoteCodesLambda35(
    onValueChange: (String) -> Unit,
    scope: CoroutineScope,
    state: ScrollState,
    scrollPosition: Ref.FloatRef,
    offset: Float,
    value: String
): Unit {
    // Keep only the digits; input longer than three digits is ignored
    val sequence: CharSequence = value
    val appendable = StringBuilder()
    val length = sequence.length
    for (i in 0 until length) {
        val charAt = sequence[i]
        if (Character.isDigit(charAt)) {
            appendable.append(charAt)
        }
    }
    val digits = appendable.toString()
    // For example "1a2" reaches onValueChange as "12", while "1234" is dropped entirely, so the
    // field keeps its previous value.
    if (digits.length <= 3) {
        onValueChange(digits)
    }
    // The scroll is launched on every edit, even when the input was rejected, and it does not
    // delay the return.
    scope.launch {
        scrollPromoteCodes3(state, scrollPosition, offset)
    }
    return Unit
}

private fun promoteCodesFocus(
    scope: CoroutineScope,
    requester: FocusRequester,
    controller: SoftwareKeyboardController?,
    state: ScrollState,
    scrollPosition: Ref.FloatRef,
    offset: Float
): Unit {
    // The launch returns at once, so focus and keyboard requests are not held up by the scroll.
    scope.launch {
        scrollPromoteCodes4(state, scrollPosition, offset)
    }
    requester.requestFocus()
    // With no keyboard controller the field still gains focus; only the keyboard stays hidden.
    if (controller != null) {
        controller.show()
    }
    return Unit
}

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
            Text(
                text = text,
                color = Color(0xFF3C3C3C),
                fontSize = 17.sp,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = if (hasLeadingIcon) 38.dp else 12.dp, 12.dp, 12.dp, 12.dp)
            )
            // content is drawn after the text, so it sits on top of it.
            content()
        }
    }
}
