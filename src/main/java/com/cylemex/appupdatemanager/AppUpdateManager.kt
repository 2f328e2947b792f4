/*
 * Decides how the app should update by combining the latest published version with force-update
 * rules, both fetched from an AppVersionSource. checkNewVersion zips the two fetches. A forced
 * update wins when a matching rule's version is above the installed version and not above the
 * published one. Otherwise a newer published version produces a suggestion. If the
 * published-version fetch does not succeed, the answer is NotUpdate carrying the installed
 * version.
 */
package com.cylemex.appupdatemanager

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.logging.Level
import java.util.logging.Logger

class AppUpdateManager(private val appVersionSource: AppVersionSource) {

    /**
     * @param appOsVersion 裝置的 os version
     */
    fun checkNewVersion(
        appVersionName: String,
        appOsVersion: Int
    ): Single<AppUpdateStrategy> {
        // zip emits only once both Singles succeed; an error from either one becomes the error of
        // the returned Single.
        return Single.zip(
            appVersionSource.fetchRealAppVersion(),
            appVersionSource.fetchForceUpdateVersions(),
            BiFunction<RealAppVersionStatus, ForceUpdateVersionStatus, AppUpdateStrategy> { realAppVersionStatus, forceUpdateVersionStatus ->

                val targetVersion = Version(appVersionName)

                if (realAppVersionStatus is RealAppVersionStatus.Success) {

                    /**
                     * 強制更新判斷
                     * 依裝置 os version 篩選設定，取強制更新版本最高者
                     * 強制更新版本 <= 實際雲端 app version 且 > 現在 app version 時才強制更新
                     */
                    if (forceUpdateVersionStatus is ForceUpdateVersionStatus.Success) {
                        // Anything thrown while filtering, sorting or comparing is only logged,
                        // and evaluation falls through to the suggest check.
                        try {
                            val config = forceUpdateVersionStatus.configs
                                .filter {
                                    // Keeps the rules the device qualifies for; for example, with
                                    // appOsVersion 26, rules for os 21 and 26 stay and a rule for
                                    // os 28 is dropped.
                                    appOsVersion >= it.force_update_os_version
                                }
                                .sortedByDescending {
                                    Version(it.force_update_app_version)
                                }.firstOrNull()

                            if (null != config) {
                                val forceUpdateAppVersion = Version(config.force_update_app_version)

                                // For example, installed 1.0, rule 1.2 and published 1.3 force
                                // 1.2; if the published version is 1.1, the rule is skipped and
                                // 1.1 is suggested.
                                if (
                                ///強制更新版本 > 實際雲端 app version: 無須更新
                                    forceUpdateAppVersion <= realAppVersionStatus.appVersion
                                    ///強制更新版本須 > 現在 app version
                                    && forceUpdateAppVersion > targetVersion
                                ) {
                                    return@BiFunction AppUpdateStrategy.ForceUpdate(
                                        latestVersion = forceUpdateAppVersion,
                                        updateMessage = config.force_update_message
                                    )
                                }
                            }
                        } catch (ex: Throwable) {
                            Logger.getLogger("checkNewVersion")
                                .log(Level.WARNING, "error occurs when comparing force update versions")
                        }
                    }

                    if (realAppVersionStatus.appVersion > targetVersion) {
                        return@BiFunction AppUpdateStrategy.SuggestUpdate(latestVersion = realAppVersionStatus.appVersion)
                    }
                }

                // Also returned when the published-version fetch did not succeed, even if a force
                // rule would apply.
                return@BiFunction AppUpdateStrategy.NotUpdate(targetVersion)
            }
        )
    }
}
