package com.bratetec.member.feature.payment

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// An invisible text field takes the keyboard input; the row of three boxes shows the typed digits.
@Composable
private fun PromoteCodes(
    value: String,
    requester: FocusRequester,
    onChange: (String) -> Unit,
    scrollState: ScrollState
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // Holds the hidden field's root-relative y, written on each layout pass and read later by the
    // scroll calls.
    val refY = Ref.FloatRef()
    val topPadding = 200.dp

    Box {
        // The field is kept laid out at 1dp wide and fully transparent so it can hold focus and
        // report its position, while the boxes draw the digits.
        TextField(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(1.dp)
                .alpha(0f)
                .onGloballyPositioned { refY.element = it.localToRoot(Offset.Zero).y }
                .focusRequester(requester),
            value = value,
            onValueChange = {
                scope.launch {
                    // The value is passed on untrimmed; only the first three characters are drawn
                    // below.
                    onChange(it)
                    // Once anything is typed the screen scrolls back to the top; clearing the
                    // field scrolls back to it.
                    if (it.isNotEmpty())
                        scrollState.animateScrollTo(0, TweenSpec(durationMillis = 400))
                    else
                        scrollState.animateScrollTo((refY.element - topPadding.value).toInt(), TweenSpec(durationMillis = 400))
                }
            },
            textStyle = TextStyle(fontSize = 20.sp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            maxLines = 1,
            singleLine = true
        )

        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable {
                    // Tapping the boxes focuses the hidden field, opens the keyboard and scrolls
                    // to the field. The target is the field's y minus the raw 200, so a y of 900
                    // scrolls to 700.
                    scope.launch {
                        requester.captureFocus()
                        keyboardController?.show()
                        scrollState.animateScrollTo((refY.element - topPadding.value).toInt(), TweenSpec(durationMillis = 400))
                    }
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            repeat(3) { i ->
                val number = if (i < value.length) value[i].toString() else ""
                // The next empty box and the last filled box are highlighted. For "12" boxes 1 and
                // 2 are highlighted, for "" only box 0, and for three digits only box 2.
                val color = if (value.length == i || value.lastIndex == i) Color(0xFF003993) else Color(
                    0xFFBFC0C0
                )
                // The cursor sits in the next empty box, so none is shown once three characters
                // are typed.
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
