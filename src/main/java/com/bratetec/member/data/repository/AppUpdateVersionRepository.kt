/*
 * Provides the update manager's version source by handing both lookups, the forced-update versions
 * and the current online version, to the remote database. Each Single subscribes on the io
 * scheduler, so the remote call runs off the caller's thread.
 */
package com.bratetec.member.data.repository

import com.bratetec.member.data.remote.database.RemoteDatabase
import com.cylemex.appupdatemanager.AppVersionSource
import com.cylemex.appupdatemanager.ForceUpdateVersionStatus
import com.cylemex.appupdatemanager.RealAppVersionStatus
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AppUpdateVersionRepository(private val remoteDatabase: RemoteDatabase) : AppVersionSource {

    override fun fetchForceUpdateVersions(): Single<ForceUpdateVersionStatus> =
        remoteDatabase.getForceUpdateVersion()
            .subscribeOn(Schedulers.io())

    override fun fetchRealAppVersion(): Single<RealAppVersionStatus> =
        remoteDatabase.getAppOnlineVersion()
            .subscribeOn(Schedulers.io())
}
