/*
 * Shows a dialog unless its owner activity is finishing or destroyed, which only logs an error.
 * With no owner activity it always shows.
 */
@file:JvmName("DialogUtils")

package com.bratetec.member.extension

import android.app.Dialog
import timber.log.Timber

fun Dialog.safeShow() {
    ownerActivity?.let { activity ->
        if (activity.isFinishing || activity.isDestroyed) {
            Timber.e("cannot show dialog, activity isFinishing or isDestroyed")
            return
        }
    }
    show()
}
