/*
 * One force-update rule, which applies on os versions at or above force_update_os_version.
 */
package com.cylemex.appupdatemanager

data class ForceUpdateConfig(
    val force_update_app_version:String = "",
    val force_update_os_version:Int = 0,
    val force_update_message:String = ""
)
