/*
 * Result type: either a list of ForceUpdateConfig values or a failure's Throwable.
 */
package com.cylemex.appupdatemanager

sealed class ForceUpdateVersionStatus {
    data class Success(val configs: List<ForceUpdateConfig>) : ForceUpdateVersionStatus()

    data class Failure(val error: Throwable) : ForceUpdateVersionStatus()
}
