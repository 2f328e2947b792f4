/*
 * Runs the parking auto-charge setup flow for an activity: it asks the repository for the payment
 * setup status of the cached card type, then prompts password setup, prompts card setup behind
 * password auth, or fetches a partner token and opens the setup web page. Each request shows one
 * shared loading dialog while subscribed and hides it when it ends, and errors are logged and
 * handed to the activity's API error handler. Every subscription joins one composite disposable
 * through bind, and destroy hides the dialog and clears that container, so the owner should call
 * destroy when its screen goes away.
 */
package com.bratetec.member.feature.payment.parking_auto_charge

import android.net.Uri

import com.bratetec.member.base.BaseActivity
import com.bratetec.member.base.DisposableComponent
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.ParkingAutoChargeSetupCardMessageType
import com.bratetec.member.domain.model.WebPageConfig
import com.bratetec.member.domain.model.payment.PaymentNotSetupType
import com.bratetec.member.domain.model.payment.PaymentPasswordAuthSuccessDestination
import com.bratetec.member.domain.model.payment.PaymentPasswordSetupCompleteDestination
import com.bratetec.member.domain.model.payment.PaymentSetupStatus
import com.bratetec.member.extension.safeShow
import com.bratetec.member.extension.bind
import com.bratetec.member.extension.showMessageDialog
import com.bratetec.member.feature.payment.password.PaymentPasswordAuthActivity
import com.bratetec.member.feature.payment.password.PaymentPasswordSetupActivity
import com.bratetec.member.ui.dialog.LoadingDialog
import com.bratetec.member.utils.openWebPage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

class ParkingAutoChargeSetupHelper(
    val activity: BaseActivity,
    val apiRepository: ApiRepository,
    val userCacheData: UserCacheData,
) : DisposableComponent
{

    // Null until a request first subscribes; after that the same instance is reused for every
    // later request.
    private var loadingDialog: LoadingDialog? = null

    // Created on first use, by either bind or destroy.
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    // Entry point of the flow; results are observed on the main thread because every branch shows
    // dialogs or launches activities.
    fun checkPaymentSetupStatus()
    {
        val disposable = apiRepository.requestPaymentSetupStatus(userCacheData.getCardTypeViewPoint())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressbar(true) }
            .doFinally { showProgressbar(false) }
            .subscribe({

                handlePaymentSetupStatusForParkingAutoCharge(it)

            }, {

                Timber.e(it)

                activity.handleApiError(ErrorHandler.convertError(it))
            })

        // Binding lets destroy dispose a request that is still in flight.
        disposable.bind(this)
    }

    private fun handlePaymentSetupStatusForParkingAutoCharge(paymentSetupStatus: PaymentSetupStatus)
    {
        // The bound-card case is matched by type because it is a class instance, while the other
        // two cases are compared as single values.
        when (paymentSetupStatus)
        {
            PaymentSetupStatus.PaymentPasswordNotSetup ->
            {
                val paymentNotSetupType = PaymentNotSetupType.Password
                // Only the positive button starts password setup. When setup completes, the flow
                // goes on to card setup.
                activity.showMessageDialog(
                    titleText = paymentNotSetupType.title,
                    msgText = paymentNotSetupType.msg,
                    positiveActionText = paymentNotSetupType.positiveButtonString,
                    negativeActionText = paymentNotSetupType.negativeButtonString,
                    onPositiveButtonClicked = {

                        PaymentPasswordSetupActivity.launch(
                            activity, PaymentPasswordSetupCompleteDestination.PaymentCardSetupPage,
                        )
                    }
                )
            }

            PaymentSetupStatus.PaymentCardNotSetup ->
            {
                // The dialog text depends on the cached card type, the same value sent in the
                // status request.
                val parkingAutoChargeSetupCardType = ParkingAutoChargeSetupCardMessageType.create(userCacheData.getCardTypeViewPoint())

                // For an UNKNOWN card type no dialog is shown, so the flow ends silently here.
                if (parkingAutoChargeSetupCardType == ParkingAutoChargeSetupCardMessageType.UNKNOWN)
                {
                    return
                } else
                {
                    // The positive button asks for the existing payment password before going on
                    // to card setup.
                    activity.showMessageDialog(
                        titleText = parkingAutoChargeSetupCardType.title,
                        msgText = parkingAutoChargeSetupCardType.message,
                        positiveActionText = parkingAutoChargeSetupCardType.positiveActionText,
                        negativeActionText = parkingAutoChargeSetupCardType.negativeActionText,
                        onPositiveButtonClicked = {

                            PaymentPasswordAuthActivity.launch(activity, PaymentPasswordAuthSuccessDestination.PaymentCardSetup)

                        }
                    )
                }
            }

            is PaymentSetupStatus.PaymentCardAlreadyBound ->
            {
                // A second request, started only once a card is bound; it drives the same loading
                // dialog as the status request.
                val disposable = apiRepository.fetchPartnerAccessToken()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgressbar(true) }
                    .doFinally { showProgressbar(false) }
                    .subscribe({
                        // The fetched partner token is placed into the setup page URL.
                        val url = getParkingAutoChargeSetupWebviewUrl(it)

                        val webPageConfig = WebPageConfig.DynamicGenerate(
                            title = "Autopass", url = url,
                        )

                        activity.openWebPage(webPageConfig)

                    }, {
                        Timber.e(it)

                        activity.handleApiError(ErrorHandler.convertError(it))
                    })

                disposable.bind(this)
            }
        }
    }

    // Builds the auto-charge setup page URL carrying the partner's one-time token
    private fun getParkingAutoChargeSetupWebviewUrl(partnerAccessToken: String): String
    {
        // appendQueryParameter encodes the token, so a token "a b" gives "?OneTimeToken=a%20b".
        val result = Uri.parse("https://autocharge-client.example").buildUpon()
            .appendQueryParameter("OneTimeToken", partnerAccessToken)
            .build()
            .toString()

        return result
    }

    private fun showProgressbar(shouldShow: Boolean)
    {
        when (shouldShow)
        {
            true ->
            {
                // The dialog is built only once.
                if (loadingDialog == null)
                {
                    loadingDialog = LoadingDialog.show(activity)
                }

                // An existing dialog that an earlier request dismissed is shown again here rather
                // than being rebuilt.
                if (loadingDialog?.isShowing == false && loadingDialog != null)
                {
                    loadingDialog!!.safeShow()
                }
            }

            false ->
            {
                // Dismissing keeps the instance, so the next request can show it again.
                loadingDialog?.dismiss()
            }
        }
    }

    fun destroy()
    {
        // Hides the dialog first, then clear disposes any pending requests, so their callbacks no
        // longer reach the activity.
        showProgressbar(false)
        compositeDisposable.clear()
    }


    // Called through the bind extension on each subscription this helper creates.
    override fun bind(disposable: Disposable)
    {
        compositeDisposable.add(disposable)
    }
}
