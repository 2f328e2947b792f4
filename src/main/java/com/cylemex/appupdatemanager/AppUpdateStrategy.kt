/*
 * Result of AppUpdateManager.checkNewVersion: ForceUpdate and SuggestUpdate carry the newer
 * version to install, while NotUpdate carries the installed version.
 */
package com.cylemex.appupdatemanager

/**
 * 應用程式版本更新將以以下狀態為主
 *
 * @property latestVersion 當前最新版本
 */
sealed class AppUpdateStrategy(open val latestVersion: Version) {

    /**
     * [updateMessage] 強制更新設定所帶的訊息
     */
    data class ForceUpdate(
        override val latestVersion: Version,
        val updateMessage: String? = null
    ) : AppUpdateStrategy(latestVersion)

    /**
     * Produced when the published version is newer but no forced rule applies.
     */
    data class SuggestUpdate(
        override val latestVersion: Version
    ) : AppUpdateStrategy(latestVersion)

    /**
     * 無須更新
     */
    data class NotUpdate(
        override val latestVersion: Version
    ) : AppUpdateStrategy(latestVersion)
}
