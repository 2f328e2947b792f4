package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog

/**
 * One app-wide progress dialog on LoadingDialog: showing a new one closes the last.
 */
object NaProgressDialog {
    private var dialog: Dialog? = null

    @JvmStatic
    fun showSelf(activity: Activity, msg: String?): Dialog {
        dismissSelf()
        return LoadingDialog.show(activity, true, msg).also { dialog = it }
    }

    @JvmStatic
    fun dismissSelf() {
        dialog?.dismiss()
        dialog = null
    }
}
