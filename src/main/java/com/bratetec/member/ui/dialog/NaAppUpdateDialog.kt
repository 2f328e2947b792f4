/*
 * Turns an update strategy into at most one dialog shown through safeShow. NotUpdate shows
 * nothing. ForceUpdate gets a single-button dialog that opens the store listing and finishes the
 * activity. Any other strategy gets a two-button prompt that includes the latest version.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bratetec.member.extension.safeShow
import com.cylemex.appupdatemanager.AppUpdateStrategy

object NaAppUpdateDialog {

    @JvmStatic
    fun showSelf(
            activity: Activity,
            updateStrategy: AppUpdateStrategy
    ) {
        if (updateStrategy is AppUpdateStrategy.NotUpdate) return
        // This is read before the ForceUpdate check but is only used by the optional-update
        // message.
        val latestVersion = updateStrategy.latestVersion.version
        if (updateStrategy is AppUpdateStrategy.ForceUpdate) {
            CommonDialog(activity, false) {
                setTitle("請先升級APP版本")
                setMsg(updateStrategy.updateMessage)
                positiveButton("前往更新") {
                    gotoGooglePlay(activity)
                    // The activity finishes right after the store intent starts, so the user
                    // cannot go on using the current screen.
                    activity.finish()
                }
            }.safeShow()
            return
        }
        CommonDialog(activity, false) {
            setTitle("APP更新")
            setMsg(String.format("「全國加油站APP」有新的版本:(V%s)，請立即更新以取得最新功能！", latestVersion ))
            positiveButton("前往更新") { gotoGooglePlay(activity) }
            negativeButton("結束") { }
        }.safeShow()
    }

    private fun gotoGooglePlay(activity: Activity) {
        val uri = "market://details?id=tw.com.bratetec.member"
        val launchStore = Intent(Intent.ACTION_VIEW)
        launchStore.data = Uri.parse(uri)
        // An installed handler for the market scheme is preferred. When none resolves, the same
        // intent is reused with the web address.
        if (launchStore.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(launchStore)
            return
        }
        // No store app available, fall back to the web listing
        launchStore.data =
            Uri.parse("https://play.google.com/store/apps/details?id=tw.com.bratetec.member")
        activity.startActivity(launchStore)
    }
}
