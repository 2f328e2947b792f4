/*
 * Result type: either an app Version or the Throwable of a failure.
 */
package com.cylemex.appupdatemanager

sealed class RealAppVersionStatus {
    data class Success(val appVersion: Version) : RealAppVersionStatus()

    data class Failure(val error: Throwable) : RealAppVersionStatus()
}
