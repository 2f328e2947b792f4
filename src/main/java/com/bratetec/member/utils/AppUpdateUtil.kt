/*
 * Compares two version strings with the appupdatemanager Version type to decide whether an update
 * exists.
 */
package com.bratetec.member.utils

import com.cylemex.appupdatemanager.Version

object AppUpdateUtil {

    /**
     *  @return If compareVersion is newer than appVersion
     */
    fun hasNewVersion(compareVersion: String, appVersion: String): Boolean {
        try {
            val compared = Version(compareVersion)
            val current = Version(appVersion)
            if (compared > current) {
                return true
            }
        } catch (e: Throwable) {
        }
        // A parse failure, an equal version or an older version all give false.
        return false
    }
}
