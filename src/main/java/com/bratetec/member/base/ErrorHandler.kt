/*
 * Maps any throwable from a request to one Error case, so callers branch on a sealed type instead
 * of on exception classes. The checks run top to bottom and the first match wins, so any
 * IOException, including its subclasses, becomes NoNetworkError before later checks are reached.
 * Only the ResponseNotSuccess and ServerMaintaining branches copy data from the exception into the
 * result.
 */
package com.bratetec.member.base

import com.bratetec.member.throwable.BindCardTargetCardNotFoundException
import com.bratetec.member.throwable.NpcInsufficientPointException
import com.bratetec.member.throwable.ResponseNotSuccessException
import com.bratetec.member.throwable.ServerMaintainingException
import java.io.IOException
import retrofit2.HttpException

object ErrorHandler {
    @JvmStatic
    fun convertError(throwable: Throwable): Error {
        return when (throwable) {
            is IOException -> {
                Error.NoNetworkError(
                    throwable
                )
            }
            is HttpException -> {
                // HTTP 401 is treated as a login failure; any other status, for example 500,
                // becomes ApiError.
                if (throwable.code() == 401) {
                    Error.LoginError(
                        throwable
                    )
                } else {
                    Error.ApiError(
                        throwable
                    )
                }
            }
            is NpcInsufficientPointException -> {
                // The original exception is replaced, so the wrapped throwable holds only this
                // fixed message.
                val customMessageException = CustomMessageException("Insufficient point")
                Error.NpcInsufficientPointError(
                    customMessageException
                )
            }
            is ResponseNotSuccessException -> {
                val errorMessage = throwable.errorMessage
                // Null and empty messages both give the case without a reason; a message "x" gives
                // ResponseNotSuccessWithReasonError carrying "x".
                if (errorMessage.isNullOrEmpty()) {
                    Error.ResponseNotSuccessError(
                        throwable
                    )
                } else {
                    Error.ResponseNotSuccessWithReasonError(
                        throwable,
                        errorMessage
                    )
                }
            }
            is ServerMaintainingException -> {
                Error.ServerMaintainingError(
                    throwable,
                    throwable.imgUrl
                )
            }
            is BindCardTargetCardNotFoundException -> {
                Error.BindCardTargetCardNotFoundError(
                    throwable
                )
            }
            else -> {
                // Anything unmatched, such as a plain RuntimeException, becomes UnknownError.
                Error.UnknownError(
                    throwable
                )
            }
        }
    }
}
