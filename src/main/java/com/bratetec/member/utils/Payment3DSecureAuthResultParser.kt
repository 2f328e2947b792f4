/*
 * Turns a decrypted 3-D Secure result JSON into a result object. It throws a distinct failure
 * exception for each way this can fail: an empty object, a Gson error, a null result, or a
 * response code other than "00".
 */
package com.bratetec.member.utils

import com.google.gson.Gson
import com.bratetec.member.data.remote.model.Payment3DSecureAuthResultData
import com.bratetec.member.domain.model.Payment3DSecureAuthFailureException
import timber.log.Timber

object Payment3DSecureAuthResultParser {

    fun parse(jsonString: String): Payment3DSecureAuthResultData {
        // This catches only the exact text "{}"; variants that contain whitespace go on to Gson.
        if (jsonString == "{}") {
            throw Payment3DSecureAuthFailureException.EmptyJsonResultFailureException()
        }
        val result: Payment3DSecureAuthResultData? = try {
            Gson().fromJson(jsonString, Payment3DSecureAuthResultData::class.java)
        } catch (ex: Exception) {
            throw Payment3DSecureAuthFailureException.ParseAuthResultFailureException(ex)
        }
        // Gson returns null for empty input text, and that case lands here.
        result ?: throw Payment3DSecureAuthFailureException.EmptyAuthResultFailureException()
        result.respCode.let {
            Timber.d("Payment3DSecureAuthResult respCode=$it")
            if (it != "00") {
                throw Payment3DSecureAuthFailureException.SecureAuthNotSuccessException(
                    respCode = it,
                    result = result.toLogData()
                )
            }
        }
        return result
    }
}
