/*
 * Models how one password box looks: its character, focus, masking and cursor. Each case fixes the
 * flags: only FocusCursor shows a cursor, the Focus cases are focused, and Empty and FocusCursor
 * hold an empty unmasked character.
 */
package com.bratetec.member.ui.view.password_input

sealed class PaymentPasswordInputBlockAppearance constructor(
    open val inputChar: String,
    val isFocused: Boolean,
    open val isInputMasked: Boolean,
    val showCursor: Boolean
) {
    data class Password(
        override val inputChar: String,
        override val isInputMasked: Boolean
    ) : PaymentPasswordInputBlockAppearance(inputChar, false, isInputMasked, false)

    data class FocusPassword(
        override val inputChar: String,
        override val isInputMasked: Boolean
    ) : PaymentPasswordInputBlockAppearance(inputChar, true, isInputMasked, false)

    object Empty : PaymentPasswordInputBlockAppearance("", false, false, false)
    object FocusCursor : PaymentPasswordInputBlockAppearance("", true, false, true)
}
