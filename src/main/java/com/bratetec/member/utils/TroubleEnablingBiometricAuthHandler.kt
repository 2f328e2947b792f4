/*
 * Logs why biometrics could not be enabled and then branches on the reason. An Undefined reason is
 * sent to the non-fatal error reporter with its message, and a device lockout shows a one-button
 * dialog asking the user to try again later. The BiometricNotSupport, UserNotSetup and UserReject
 * branches are empty, so those reasons get only the log line.
 */
package com.bratetec.member.utils

import android.app.Activity
import com.bratetec.member.base.NonFatalError
import com.bratetec.member.base.NonFatalErrorReporter
import com.bratetec.member.domain.model.BiometricAuthFailReason
import com.bratetec.member.extension.safeShow
import com.bratetec.member.ui.dialog.CommonDialog
import timber.log.Timber

class TroubleEnablingBiometricAuthHandler {

    fun handleTroubleEnablingBiometricAuth(activity: Activity, failReason: BiometricAuthFailReason) {
        Timber.d("cannot enable biometric reason=$failReason")

        when (failReason) {
            is BiometricAuthFailReason.BiometricNotSupport -> {

            }
            BiometricAuthFailReason.UserNotSetup -> {

            }
            is BiometricAuthFailReason.Undefined -> {
                // The Exception is never thrown; it only carries the Undefined message to the
                // reporter.
                NonFatalErrorReporter.report(NonFatalError.UnhandledBiometricsError(Exception(failReason.biometricsErrorMsg)))
            }
            BiometricAuthFailReason.UserReject -> {

            }
            BiometricAuthFailReason.UserTryTooManyTimes -> {
                CommonDialog(activity) {
                    msg = "生物辨識已被行動裝置鎖定，請稍後再試。"
                    positiveButton("確定") { }
                }.safeShow()
            }
        }
    }

}
