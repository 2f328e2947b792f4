package com.bratetec.member.feature.my_coupon

/**
 * Holds either the loaded data or the error that ended the request.
 */
sealed class Result<out T, out E> {
    data class Success<out T>(val data: T) : Result<T, Nothing>()
    data class Failure(val throwable: Throwable) : Result<Nothing, Nothing>()
}
