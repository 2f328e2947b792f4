/*
 * Shared base for screens: it keeps one lazily created loading dialog and an injected
 * ParkingAutoChargeSetupHelper that receives this activity as its Koin parameter. showProgressbar
 * creates the dialog once and re-shows it only when hidden, and showRefreshPageDialog reports the
 * cause as a non-fatal error before offering a reload button that runs the caller's listener.
 * onDestroy dismisses the loader and destroys the helper before the superclass finishes teardown.
 */
package com.bratetec.member.base

import android.view.View
import com.bratetec.member.NaBaseActivity
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.payment.parking_auto_charge.ParkingAutoChargeSetupHelper
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.LoadingDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 基礎的Activity,放置一些共用物件,例如loading
 */
open class BaseActivity : NaBaseActivity() {

    private var loadingDialog: LoadingDialog? = null

    val parkingAutoChargeSetupHelper: ParkingAutoChargeSetupHelper by inject {
        parametersOf(this)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflates the resource with no parent and hands the view to the View overload.
        setContentView(View.inflate(this, layoutResID, null))
    }

    open fun showProgressbar(show: Boolean) {
        when (show) {
            true -> {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog.show(this)
                }
                // Returns without showing anything if LoadingDialog.show produced null.
                val dialog = loadingDialog ?: return
                if (!dialog.isShowing) {
                    dialog.safeShow()
                }
            }
            false -> {
                loadingDialog?.dismiss()
            }
        }
    }

    fun showRefreshPageDialog(cause: Error, listener: (() -> Unit)?) {
        NonFatalErrorReporter.report(
            NonFatalError.UserRefreshRootCauseError(cause.throwable)
        )
        (
            CommonDialog(this, false) {
                setMsg(if (cause is Error.NoNetworkError) "目前網路連線品質不佳\n請重新整理後再試" else "目前無法讀取資料\n請重新整理後再試")
                positiveButton("重新整理") {
                    listener?.invoke()
                }
            }
        ).safeShow()
    }

    override fun onDestroy() {
        showProgressbar(false)
        parkingAutoChargeSetupHelper.destroy()
        super.onDestroy()
    }
}
