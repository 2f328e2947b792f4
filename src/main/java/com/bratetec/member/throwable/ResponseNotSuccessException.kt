/*
 * Data-class throwable whose message reads "url=… message=…", with either null shown as "null".
 */
package com.bratetec.member.throwable

data class ResponseNotSuccessException(
    val errorMessage: String?,
    val url: String?
): Throwable("url=$url message=$errorMessage")
