/*
 * Read-only shortcuts to credential values; each access reads the repository again, so nothing is
 * cached here.
 */
package com.bratetec.member.base

import com.bratetec.member.AppContainer

object GlobalData {
    val oldAccessToken: String?
        get() = AppContainer.secretRepository.oldAccessToken

    val accessToken: String?
        get() = AppContainer.secretRepository.accessToken

    val idNo: String?
        get() = AppContainer.secretRepository.idNo
}
