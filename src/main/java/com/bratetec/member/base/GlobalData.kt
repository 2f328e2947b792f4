package com.bratetec.member.base

import com.bratetec.member.AppContainer

object GlobalData {
    fun getOldAccessToken(): String {
        return AppContainer.secretRepository.oldAccessToken
    }

    fun getAccessToken(): String {
        return AppContainer.secretRepository.accessToken
    }

    fun getIdNo(): String {
        return AppContainer.secretRepository.idNo
    }
}
