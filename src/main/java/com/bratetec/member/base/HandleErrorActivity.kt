/*
 * Activity base that turns an Error into a user-facing alert, while subclasses supply the
 * login-failure dialog.
 */
package com.bratetec.member.base

import android.content.DialogInterface
import com.bratetec.member.ui.dialog.NaAlertDialog
import timber.log.Timber

abstract class HandleErrorActivity : AppEventObserverActivity() {
    /**
     * Uses a fixed default message for generic failures.
     */
    fun handleApiError(error: Error) {
        handleApiError(error, "資料取得失敗，請重試")
    }

    open fun handleApiError(error: Error, defaultErrorMsg: String) {
        // Every error is logged, including those that get no dialog.
        Timber.e(error.throwable, "handleApiError errorMsg=%s", defaultErrorMsg)
        // UnknownError, NpcInsufficientPointError, BindCardTargetCardNotFoundError and
        // ServerMaintainingError fall to the empty branch and show nothing here.
        when (error) {
            is Error.LoginError -> {
                showLoginErrorDialog()
            }
            is Error.ResponseNotSuccessWithReasonError -> {
                NaAlertDialog.showSelf(this, error.displayMessage)
            }
            is Error.ResponseNotSuccessError,
            is Error.ApiError,
            is Error.NoNetworkError-> {
                NaAlertDialog.showSelf(this, defaultErrorMsg)
            }

            else -> {
            }
        }
    }

    /**
     * Shows the same dialogs but passes a click listener; it does not log, and LoginError, like
     * the other unmatched cases, shows nothing.
     */
    fun handleApiError(
        error: Error,
        defaultErrorMsg: String,
        listener: DialogInterface.OnClickListener
    ) = when (error) {
        is Error.ResponseNotSuccessWithReasonError -> {
            NaAlertDialog.showSelf(this, error.displayMessage, listener)
        }
        is Error.ResponseNotSuccessError,
        is Error.ApiError,
        is Error.NoNetworkError-> {
            NaAlertDialog.showSelf(this, defaultErrorMsg, listener)
        }
        else -> Unit
    }

    abstract fun showLoginErrorDialog()
}
