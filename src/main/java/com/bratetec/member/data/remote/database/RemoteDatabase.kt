/*
 * Contract for reading remote app-update data, with each result delivered as a Single of a status
 * type.
 */
package com.bratetec.member.data.remote.database

import com.cylemex.appupdatemanager.ForceUpdateVersionStatus
import com.cylemex.appupdatemanager.RealAppVersionStatus
import io.reactivex.Single

interface RemoteDatabase {
    fun getForceUpdateVersion(): Single<ForceUpdateVersionStatus>

    fun getAppOnlineVersion(): Single<RealAppVersionStatus>
}
