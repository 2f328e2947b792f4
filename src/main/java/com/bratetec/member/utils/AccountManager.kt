/*
 * Login checks read GlobalData, while logout asks the API helper to log out and then empties the
 * user cache and API response cache held by AppContainer.
 */
package com.bratetec.member.utils

import com.bratetec.member.AppContainer
import com.bratetec.member.NaApplication
import com.bratetec.member.base.GlobalData
import com.bratetec.member.model.api.NaApiUtils

object AccountManager {
    @JvmStatic
    fun logout() {
        // call api logout
        NaApiUtils.getInstance(NaApplication.getGlobalContext()).logout()
        // clear preference data cache
        AppContainer.userCacheData.clear()
        AppContainer.apiResponseCache.clear()
    }

    @JvmStatic
    fun isLogin(): Boolean {
        // Counts as logged in only when both idNo and accessToken are non-null and non-empty.
        return !GlobalData.idNo.isNullOrEmpty() && !GlobalData.accessToken.isNullOrEmpty()
    }

    @JvmStatic
    fun isLoginOnPreV6(): Boolean {
        return !GlobalData.oldAccessToken.isNullOrEmpty()
    }
}
