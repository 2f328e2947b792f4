/*
 * Each showSelf overload fills in one default and delegates, ending in the seven-argument version.
 * The defaults are no title, "確定" and "取消" as the labels, and no phone. Both buttons always
 * appear, and @JvmStatic lets Java call these methods as statics.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import com.bratetec.member.extension.safeShow

/**
 * Yes/no dialogs on CommonDialog: the one listener gets BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
object NaConfirmDialog {

    @JvmStatic
    fun showSelf(context: Activity, message: String?, listener: DialogInterface.OnClickListener): Dialog =
        showSelf(context, null, message, listener)

    @JvmStatic
    fun showSelf(context: Activity, title: String?, message: String?, listener: DialogInterface.OnClickListener): Dialog =
        showSelf(context, title, "確定", "取消", message, listener)

    @JvmStatic
    fun showSelf(
        context: Activity, yesText: String, noText: String, message: String?,
        listener: DialogInterface.OnClickListener
    ): Dialog = showSelf(context, null, yesText, noText, message, listener)

    @JvmStatic
    fun showSelf(
        context: Activity, title: String?, yesText: String, noText: String, message: String?,
        listener: DialogInterface.OnClickListener
    ): Dialog = showSelf(context, title, yesText, noText, message, null, listener)

    /**
     * phone follows the message, blue and underlined.
     */
    @JvmStatic
    fun showSelf(
        context: Activity, title: String?, yesText: String, noText: String, message: String?, phone: String?,
        listener: DialogInterface.OnClickListener
    ): Dialog {
        // lateinit lets the button lambdas refer to the dialog they belong to; they run only on a
        // tap, after the assignment has happened.
        lateinit var dialog: CommonDialog
        dialog = CommonDialog(context) {
            // A null title leaves CommonDialog's own title in place.
            title?.let { this.title = it }
            msg = message
            msg2 = phone
            positiveButton(yesText) { listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE) }
            negativeButton(noText) { listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE) }
        }
        dialog.safeShow()
        // Returned after safeShow so the caller can dismiss it.
        return dialog
    }
}
