/*
 * A FrameLayout that inflates its fixed layout into itself when constructed and has no state,
 * listeners or methods of its own.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import tw.com.bratetec.member.R

class SetupParkingAutoChargeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_setup_parking_auto_charge_button, this)
    }
}
