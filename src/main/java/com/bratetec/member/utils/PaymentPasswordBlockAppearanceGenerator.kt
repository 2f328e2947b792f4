/*
 * Builds one appearance per password input block from the typed text. Blocks before the focus
 * position show typed characters. The focus block shows a cursor, or the last character once input
 * fills every block. Later blocks are empty.
 */
package com.bratetec.member.utils

import com.bratetec.member.ui.view.password_input.PaymentPasswordInputBlockAppearance
import kotlin.math.min

object PaymentPasswordBlockAppearanceGenerator {
    fun generate(
        userInput: String,
        blockCount: Int,
        isInputMaskEnabled: Boolean = true
    ): List<PaymentPasswordInputBlockAppearance> {
        // The focus index is capped at the last block. With 6 blocks and 3 characters, blocks 0–2
        // are Password, block 3 is FocusCursor and blocks 4–5 are Empty. With 6 characters, blocks
        // 0–4 are Password and block 5 is FocusPassword.
        val passwordBlockCount = min(userInput.length, blockCount - 1)
        return mutableListOf<PaymentPasswordInputBlockAppearance>().apply {
            repeat(blockCount) {
                when (it) {
                    in (0 until passwordBlockCount) -> add(
                        PaymentPasswordInputBlockAppearance.Password(
                            inputChar = userInput[it].toString(),
                            isInputMasked = isInputMaskEnabled
                        )
                    )
                    passwordBlockCount -> {
                        val blockAppearance: PaymentPasswordInputBlockAppearance =
                            if (userInput.length == blockCount) {
                                PaymentPasswordInputBlockAppearance.FocusPassword(
                                    inputChar = userInput[it].toString(),
                                    isInputMasked = isInputMaskEnabled
                                )
                            } else PaymentPasswordInputBlockAppearance.FocusCursor
                        add(blockAppearance)
                    }
                    else -> {
                        add(PaymentPasswordInputBlockAppearance.Empty)
                    }
                }
            }
        }
    }
}
