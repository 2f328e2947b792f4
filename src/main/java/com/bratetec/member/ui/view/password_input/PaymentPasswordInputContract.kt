/*
 * Lets callers read or set how many password digit boxes show.
 */
package com.bratetec.member.ui.view.password_input

interface PaymentPasswordInputContract {
    var digitCount: Int
}
