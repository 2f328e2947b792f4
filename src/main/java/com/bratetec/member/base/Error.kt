/*
 * Closed set of failure kinds that screens branch on; each wraps its cause, and two carry extra
 * data: a message to display or a maintenance image URL.
 */
package com.bratetec.member.base

sealed class Error(val throwable: Throwable) {

    class UnknownError(throwable: Throwable) : Error(throwable)

    class NoNetworkError(throwable: Throwable) : Error(throwable)

    class ApiError(throwable: Throwable) : Error(throwable)

    class LoginError(throwable: Throwable) : Error(throwable)

    class ResponseNotSuccessError(throwable: Throwable) : Error(throwable)

    /**
     * displayMessage is shown to the user as-is by HandleErrorActivity.
     */
    class ResponseNotSuccessWithReasonError(
        throwable: Throwable,
        val displayMessage: String
    ) : Error(throwable)

    class NpcInsufficientPointError(throwable: Throwable) : Error(throwable)

    class BindCardTargetCardNotFoundError(throwable: Throwable) : Error(throwable)

    class ServerMaintainingError(
        throwable: Throwable,
        val maintainingImgUrl: String
    ) : Error(throwable)
}
