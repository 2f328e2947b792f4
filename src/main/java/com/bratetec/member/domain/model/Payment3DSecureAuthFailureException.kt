/*
 * Groups the ways a 3D Secure authentication result can fail into one sealed exception hierarchy,
 * so a when over it can cover every case. Each subclass hands its message or cause to Exception,
 * and the not-success case also builds error-message parameters from the result data when it is
 * constructed.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.data.remote.model.Payment3DSecureAuthResultData

sealed class Payment3DSecureAuthFailureException(
    message: String? = null,
    cause: Exception? = null,
) : Exception(message, cause) {

    data class SecureAuthNotSuccessException(
        val respCode: String?,
        val result: Payment3DSecureAuthResultData
    ) : Payment3DSecureAuthFailureException("respCode=$respCode") {
        val params: SecureAuthNotSuccessMsgFactory.OtherErrorParams =
            SecureAuthNotSuccessMsgFactory.OtherErrorParams.create(
                fwSysType = result.fwSysType,
                fwRespCode = result.fwRespCode,
                fwStatus = result.fwStatus,
                fwReason = result.fwReason,
                npcGwFwSysType = result.npcGwFwSysType,
                npcGwFwRespCode = result.npcGwFwRespCode,
            )
    }

    class ParseAuthResultFailureException(cause: Exception) :
        Payment3DSecureAuthFailureException(cause = cause)

    class EmptyJsonResultFailureException : Payment3DSecureAuthFailureException()
    class EmptyAuthResultFailureException : Payment3DSecureAuthFailureException()
}
