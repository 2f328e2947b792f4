/*
 * Exception types that label a cause with a category, so reports can be grouped by subclass name.
 */
package com.bratetec.member.base

/**
 * only used for report none fatal error to firebase crashlytics
 */
sealed class NonFatalError(
    cause: Throwable? = null,
    msg: String? = null
) : Exception(msg, cause) {

    /**
     * Each subclass passes only the cause, so the message stays at its null default.
     */
    class BindCardDebugLog(
        throwable: Throwable
    ) : NonFatalError(
        cause = throwable
    )

    class UserRefreshRootCauseError(
        throwable: Throwable
    ) : NonFatalError(
        cause = throwable
    )

    class UnhandledBiometricsError(
        throwable: Throwable
    ) : NonFatalError(
        cause = throwable
    )

    class UnCategorizedError(
        throwable: Throwable
    ) : NonFatalError(
        cause = throwable
    )

    class UserHasTroubleEnteringMemberPageError(
        throwable: Throwable
    ) : NonFatalError(
        cause = throwable
    )
}
