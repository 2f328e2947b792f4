/*
 * Asks the user to set up device biometrics first, with a settings button that runs the listener
 * and a cancel button that only closes the prompt; the shown dialog is returned so callers can
 * dismiss it.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import com.bratetec.member.extension.safeShow

object EnableSystemBiometricDialog {
    fun show(activity: Activity, listener: () -> Unit): Dialog {
        val dialog = CommonDialog(activity) {
            setMsg("請先完成行動裝置的生物辨識類型設定才可開啟")
            positiveButton("前往設定", listener)
            negativeButton("取消") {}
        }
        dialog.safeShow()
        return dialog
    }
}
