/*
 * Supplies the two remote inputs that AppUpdateManager zips to choose an update strategy.
 */
package com.cylemex.appupdatemanager

import io.reactivex.Single

interface AppVersionSource {

    fun fetchForceUpdateVersions(): Single<ForceUpdateVersionStatus>

    fun fetchRealAppVersion(): Single<RealAppVersionStatus>
}
