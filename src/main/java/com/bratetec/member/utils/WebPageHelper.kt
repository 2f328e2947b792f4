/*
 * Opens a WebPageConfig's URL from an Activity. URLs that AppDomain recognises load in
 * NaWebViewActivity with a slide transition, and any other URL goes to whatever app handles
 * ACTION_VIEW.
 */
@file:JvmName("WebPageHelper")

package com.bratetec.member.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bratetec.member.NaWebViewActivity
import com.bratetec.member.data.remote.rest.AppDomain
import com.bratetec.member.domain.model.WebPageConfig
import timber.log.Timber
import tw.com.bratetec.member.R

fun Activity.openWebPage(config: WebPageConfig) {
    if (AppDomain.containsAppDomain(config.url)) {
        val intent = NaWebViewActivity.createIntent(this, config.title, config.url)
        startActivity(intent)
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_left_out)
    } else {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(config.url))
            startActivity(intent)
        } catch (e: Throwable) {
            Timber.e(e, "cannot open webview via browser")
        }
    }
}
