/*
 * Reads app-update data from the Firebase Realtime Database under env/prod/platform and wraps each
 * one-shot read in an RxJava Single. Subscribing to either Single attaches a single-value
 * listener, and that listener turns the snapshot into a status object. Parse errors, null values
 * and cancelled reads are all emitted through onSuccess as a Failure status, so these Singles
 * never signal onError. Both methods share one database reference, which is created on first use.
 */
package com.bratetec.member.data.remote.database

import com.google.firebase.Firebase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.database
import com.cylemex.appupdatemanager.ForceUpdateConfig
import com.cylemex.appupdatemanager.ForceUpdateVersionStatus
import com.cylemex.appupdatemanager.RealAppVersionStatus
import com.cylemex.appupdatemanager.Version
import io.reactivex.Single
import timber.log.Timber

class FirebaseRemoteDatabase : RemoteDatabase {

    companion object {
        private const val ENV = "env"
        private const val PLATFORM = "platform"
        private const val ANDROID = "android"
        private const val ANDROID_ONLINE_VERSION = "android_online_version"
    }

    /**
     * The root reference is resolved on first access, so Firebase is only touched once a read is
     * made.
     */
    private val database by lazy {
        Firebase.database.reference
    }

    /**
     * Reads env/prod/platform/android as a list of force-update configs. A missing node gives a
     * null list, which checkNotNull turns into a Failure.
     */
    override fun getForceUpdateVersion(): Single<ForceUpdateVersionStatus> {
        return Single.create { emitter ->

            database.child(ENV).child("prod").child(PLATFORM).child(ANDROID)
                .addListenerForSingleValueEvent(object : ValueEventListener {

                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        try {
                            // GenericTypeIndicator keeps the List element type, so Firebase can
                            // map each child into a ForceUpdateConfig.
                            val forceUpdateConfigs = dataSnapshot
                                .getValue(object : GenericTypeIndicator<List<ForceUpdateConfig>>() {})

                            Timber.d("forceUpdateConfigs = $forceUpdateConfigs")
                            checkNotNull(forceUpdateConfigs) { "configs should not be null" }
                            emitter.onSuccess(ForceUpdateVersionStatus.Success(forceUpdateConfigs))

                        } catch (requestInterruptedException: Throwable) {
                            // Catching Throwable means both mapping errors from getValue and the
                            // null check end in a Failure, and no exception escapes the callback.
                            Timber.e(requestInterruptedException, "failed to parse force update version from firebase")
                            emitter.onSuccess(ForceUpdateVersionStatus.Failure(requestInterruptedException))
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                        Timber.e("firebase database read data failed, error = $error(code=${error.code})")
                        // The DatabaseError is wrapped in an exception so this status carries a
                        // Throwable, like the parse-failure path.
                        emitter.onSuccess(ForceUpdateVersionStatus.Failure(IllegalStateException("$error")))
                    }

                })
        }
    }

    /**
     * Reads env/prod/platform/android_online_version as a string and wraps it in a Version. Nulls,
     * errors and cancellations are handled as in getForceUpdateVersion.
     */
    override fun getAppOnlineVersion(): Single<RealAppVersionStatus> {
        return Single.create { emitter ->

            database.child(ENV).child("prod").child(PLATFORM).child(ANDROID_ONLINE_VERSION)
                .addListenerForSingleValueEvent(object : ValueEventListener {

                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        try {
                            val onlineVersion = dataSnapshot.getValue(object : GenericTypeIndicator<String>() {})

                            checkNotNull(onlineVersion) { "onlineVersion should not be null" }
                            emitter.onSuccess(RealAppVersionStatus.Success(Version(onlineVersion)))

                        } catch (requestInterruptedException: Throwable) {
                            Timber.e(requestInterruptedException, "failed to parse app online version from firebase")
                            emitter.onSuccess(RealAppVersionStatus.Failure(requestInterruptedException))
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                        Timber.e("firebase database read data failed, error = $error(code=${error.code})")
                        emitter.onSuccess(RealAppVersionStatus.Failure(IllegalStateException("$error")))
                    }

                })
        }
    }

}
