/*
 * Activity helpers for launching another activity by class and for showing a two-button message
 * dialog whose positive button runs the given callback.
 */
package com.bratetec.member.extension

import android.app.Activity
import android.content.Intent
import com.bratetec.member.ui.dialog.CommonDialog

fun Activity.startActivity(clazz: Class<out Activity>) {
    startActivity(Intent(this, clazz))
}

fun Activity.showMessageDialog(
    titleText: String,
    msgText: String,
    positiveActionText: String,
    negativeActionText: String,
    onPositiveButtonClicked: () -> Unit
) {
    // Shown through safeShow, which skips showing when the dialog's owner activity is finishing or
    // destroyed.
    CommonDialog(this) {
        title = titleText
        msg = msgText
        positiveButton(positiveActionText) {
            onPositiveButtonClicked()
        }
        // The negative button is given an empty action.
        negativeButton(negativeActionText) {}
    }.safeShow()
}
