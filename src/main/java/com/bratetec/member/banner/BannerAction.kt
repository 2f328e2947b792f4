/*
 * String constants naming the banner stop and loop actions.
 */
package com.bratetec.member.banner

class BannerAction {
    companion object {
        const val ACTION_STOP = "banner.action.STOP"
        const val ACTION_LOOP = "banner.action.LOOP"
    }
}
