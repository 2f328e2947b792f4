/*
 * Sends a member id to the Facebook app events SDK, both as the logged user id and as the
 * member_id user property; the property update reports completion only through a debug log.
 */
package com.bratetec.member.analytics

import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import timber.log.Timber

object AnalyticsHelper {

    @JvmStatic
    fun updateUserId(userId: String) {
        Timber.d("updateUserId userId=$userId")
        AppEventsLogger.setUserID(userId)
        val userProperties = bundleOf(
            "member_id" to userId,
        )
        AppEventsLogger.updateUserProperties(userProperties) {
            Timber.d("updateUserProperties completed")
        }
    }
}
