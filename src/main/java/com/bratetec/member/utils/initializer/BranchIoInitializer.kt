/*
 * Starts the Branch SDK instance from the given context, turning on test mode and logging first in
 * debug builds.
 */
package com.bratetec.member.utils.initializer

import android.content.Context

import com.bratetec.member.config.AppConfig

import io.branch.referral.Branch

class BranchIoInitializer : Initializer {
    override fun init(context: Context) {
        if (AppConfig.isDebug) {
            Branch.enableTestMode()
            Branch.enableLogging()
        }
        Branch.getAutoInstance(context)
    }
}
