/*
 * Sends a NonFatalError to Crashlytics after stamping the member and device ids as custom keys, so
 * the report can be traced; updateUserId sets the user id attached to later reports.
 */
package com.bratetec.member.base

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratetec.member.config.AppConfig
import com.bratetec.member.model.NaModel
import timber.log.Timber

object NonFatalErrorReporter {

    private const val KEY_MEMBER_ID = "memberId"
    private const val KEY_DEVICE_ID = "deviceId"

    @JvmStatic
    fun report(error: NonFatalError) {
        Timber.d("report non fatal error $error")
        FirebaseCrashlytics.getInstance().also {
            // With no member data loaded, an empty string is sent rather than null.
            val memberId = NaModel.memberReadDataObj?.Data?.memberId.orEmpty()
            it.setCustomKey(KEY_MEMBER_ID, memberId)
            it.setCustomKey(KEY_DEVICE_ID, AppConfig.deviceId)
        }
        // Recorded after the keys are set, so this report carries them.
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    @JvmStatic
    fun updateUserId(userId: String) {
        Timber.d("updateUserId userId=$userId")
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }
}
