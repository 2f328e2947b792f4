/*
 * Hosts the payment settings screen in Compose and turns its view model's LiveData signals into
 * navigation and dialogs. Most routes to setup pages go through the payment password auth screen
 * first, with a destination that says where to land afterward. A pending action from the launching
 * intent is read on fresh creation and again in onNewIntent, and only DeleteCreditCard leads to
 * anything: the delete warning. Each onResume records this page as the flow's start point and asks
 * the view model to reload setup status. The screen's callback starts a re-login, either by FIDO
 * (request qrid, SDK auth, server confirm) or by a reCAPTCHA web view, and both lead to
 * ShoppingDetailActivity.
 */
package com.bratetec.member.feature.payment.settings

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.bratetec.member.AppContainer
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.PaymentFlowStartPoint
import com.bratetec.member.domain.model.payment.PaymentNotSetupType
import com.bratetec.member.domain.model.payment.PaymentPasswordAuthSuccessDestination
import com.bratetec.member.domain.model.payment.PaymentPasswordSetupCompleteDestination
import com.bratetec.member.domain.model.payment.PaymentSettingEditOption
import com.bratetec.member.domain.model.payment.PaymentSettingPendingAction
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.payment.PaymentFlowActivity
import com.bratetec.member.feature.payment.password.PaymentPasswordAuthActivity
import com.bratetec.member.feature.payment.password.PaymentPasswordSetupActivity
import com.bratetec.member.feature.shopping_detail.ShoppingDetailActivity
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.NaProgressDialog
import com.bratetec.member.ui.dialog.PaymentSettingEditOptionDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.databinding.ActivityGeneralComposeBinding

class PaymentSettingActivity : PaymentFlowActivity() {

    /**
     * Uses NONE because the binding is only touched on the main thread; it is first inflated at
     * setContentView.
     */
    private val binding: ActivityGeneralComposeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGeneralComposeBinding.inflate(layoutInflater)
    }

    private val viewModel: PaymentSettingViewModel by viewModel()

    /**
     * Lazy, so each dialog is built on first show and then reused for later shows.
     */
    private val deleteConfigWarningDialog: CommonDialog by lazy { createDeleteConfigWarningDialog() }
    private val deleteCompleteDialog: CommonDialog by lazy { createDeleteCompleteDialog() }

    /**
     * Kept so a second edit request is ignored while this dialog is still on screen.
     */
    private var paymentSettingEditOptionDialog: Dialog? = null
    /**
     * Holds the qrid from the FIDO request so onSuccess can confirm it with the server; empty
     * until a request returns one.
     */
    private var qrid: String = ""

    override fun onPaymentFlowInterrupted() {
        finish()
    }

    /**
     * Also written to PaymentFlowStartPoint on every resume.
     */
    override val paymentFlowPage = PaymentFlowPage.PaymentSetting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate")

        setContentView(binding.root)

        title = "支付設定"

        mainTabBar.visibility = View.GONE

        toolbar.showCloseButton()

        initViewModel()

        initView()

        // Skipped on recreation, so a restored intent that still carries DeleteCreditCard does not
        // show the warning a second time.
        if (savedInstanceState == null) {
            handlePendingAction(intent)
        }
    }

    private fun handlePendingAction(intent: Intent?) {
        // launch always puts this extra, with None as the default.
        val pendingAction =
            intent?.getParcelableExtra<PaymentSettingPendingAction>(KEY_PENDING_ACTION)!!

        Timber.d("pendingAction=$pendingAction")

        if (pendingAction == PaymentSettingPendingAction.DeleteCreditCard) {
            deleteConfigWarningDialog.safeShow()
        }
    }

    private fun initViewModel() {
        // true goes to password auth and then the auth settings page; false shows the
        // password-not-set dialog.
        viewModel.isAllowToEnterAuthSettingPage.observe(this) { isAllowEnterAuthSettingPage ->
            if (isAllowEnterAuthSettingPage) {
                PaymentPasswordAuthActivity.launch(this, PaymentPasswordAuthSuccessDestination.PaymentAuthSetting)
            } else {
                showPaymentNotSetupDialog(PaymentNotSetupType.Password)
            }
        }

        // Unlike the auth settings observer, false does nothing here.
        viewModel.isAllowToEnterCreditCardListPage.observe(this) { isAllowEnterCreditCardListPage ->
            if (isAllowEnterCreditCardListPage) {
                PaymentPasswordAuthActivity.launch(this, PaymentPasswordAuthSuccessDestination.CreditCarList)
            }
        }

        viewModel.directToPaymentCardPageEvent.observe(this) { event ->
            val shouldDirectToPaymentCardPage = event.getContentIfNotHandled()

            if (shouldDirectToPaymentCardPage != null) {
                PaymentPasswordAuthActivity.launch(this, PaymentPasswordAuthSuccessDestination.PaymentCardSetup)
            }
        }

        viewModel.showPaymentPasswordNotSetupDialogEvent.observe(this) {
            showPaymentNotSetupDialog(PaymentNotSetupType.Password)
        }

        viewModel.showPaymentCardNotSetupDialogEvent.observe(this) {
            showPaymentNotSetupDialog(PaymentNotSetupType.Card)
        }

        // Any state other than LOADING hides the progress bar.
        viewModel.loadingState.observe(this) { loadingState ->
            showProgressbar(loadingState == LoadingState.LOADING)
        }

        // The dialog's OK button reloads setup status, so the screen drops the removed card.
        viewModel.unbindCardCompleteEvent.observe(this) {
            deleteCompleteDialog.safeShow()
        }

        viewModel.editCoBrandCardEvent.observe(this) {
            showPaymentSettingEditOptionDialog()
        }

        // An error event carrying null fails here at the !! operator.
        viewModel.errorEvent.observe(this) { error -> handleApiError(error!!) }

        viewModel.setupParkingAutoChargeEvent.observe(this) {
            parkingAutoChargeSetupHelper.checkPaymentSetupStatus()
        }
    }

    private fun initView() {
        binding.composeView.setContent {
            PaymentCreditCardSettingScreen(viewModel) {
                // FIDO enabled with no fidoId does nothing; only when FIDO is disabled does the
                // reCAPTCHA web view open.
                if (AppContainer.secretRepository.isFidoEnabled) {
                    if (AppContainer.secretRepository.fidoId != null) {
                        loginRequestFIDO()
                    }
                } else {
                    goToRecaptchaV3WebViewActivity(paymentRecaptchaV3WebViewActivityListener)
                }
            }
        }
    }

    /**
     * Reached when launch brings an existing instance forward, so its new pending action is
     * handled here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Timber.d("onNewIntent")

        handlePendingAction(intent)
    }

    override fun onResume() {
        super.onResume()

        Timber.d("onResume")

        PaymentFlowStartPoint.setStartPage(paymentFlowPage)

        // Reloading on every resume refreshes the screen after returning from the password, card
        // or auth pages.
        viewModel.requestPaymentSetupStatus()
    }

    private fun showPaymentSettingEditOptionDialog() {
        if (paymentSettingEditOptionDialog?.isShowing == true) return

        paymentSettingEditOptionDialog = PaymentSettingEditOptionDialog.show(this) { option ->
            when (option) {
                // Both options pass through password auth before the change.
                PaymentSettingEditOption.RESET_PAYMENT_CONFIG -> {
                    PaymentPasswordAuthActivity.launch(
                        activity = this,
                        authDestination = PaymentPasswordAuthSuccessDestination.PaymentCardSetup
                    )
                }
                PaymentSettingEditOption.DELETE_CURRENT_CONFIG -> {
                    PaymentPasswordAuthActivity.launch(
                        activity = this,
                        authDestination = PaymentPasswordAuthSuccessDestination.PaymentSetting(PaymentSettingPendingAction.DeleteCreditCard)
                    )
                }
            }
        }
    }

    /**
     * Only the positive button deletes; the empty negative lambda just lets the dialog close.
     */
    private fun createDeleteConfigWarningDialog(): CommonDialog {
        return CommonDialog(this) {
            setMsg("確定要刪除此張付款卡片？")
            positiveButton("確定刪除") {
               viewModel.deleteBoundCoBrandCreditCard()
            }
            negativeButton("取消") { }
        }
    }

    private fun createDeleteCompleteDialog(): CommonDialog {
        return CommonDialog(this) {
            setTitle("設定成功")
            setMsg("已刪除付款卡片設定。")
            positiveButton("確定") {
               viewModel.requestPaymentSetupStatus()
            }
        }
    }

    /**
     * Built fresh on each call, unlike the cached delete dialogs, so the text follows the given
     * type.
     */
    private fun showPaymentNotSetupDialog(type: PaymentNotSetupType) {
        CommonDialog(this) {
                setTitle(type.title)
                setMsg(type.msg)

                positiveButton(type.positiveButtonString) {
                    when (type) {
                        is PaymentNotSetupType.Password -> {
                            // Password setup returns to this settings page once it completes.
                            PaymentPasswordSetupActivity.launch(
                                activity = this@PaymentSettingActivity,
                                destination = PaymentPasswordSetupCompleteDestination.PaymentSettingPage
                            )
                        }
                        is PaymentNotSetupType.Card -> {
                            PaymentPasswordAuthActivity.launch(
                                activity = this@PaymentSettingActivity,
                                authDestination = PaymentPasswordAuthSuccessDestination.PaymentCardSetup
                            )
                        }
                    }
                }

                negativeButton(type.negativeButtonString) { }
            }.safeShow()
    }

    private fun loginRequestFIDO() {
        // The progress dialog stays up across the request, the SDK auth and the confirm call, and
        // every exit path dismisses it.
        NaProgressDialog.showSelf(activity, "")
        val disposable = AppContainer.apiRepository.memberAuthRequestFIDO(AppContainer.secretRepository.accessToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // With no Qrid in the response, only the progress dialog is dismissed and the user
                // stays on this page.
                it.Data?.Qrid?.let { qrid ->
                    checkQridWithSDK(qrid)
                    // Stored after fidoDoAuth is called; onSuccess reads this field.
                    this.qrid = qrid
                } ?: NaProgressDialog.dismissSelf()
            }, {
                NaProgressDialog.dismissSelf()
                Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show()
                finish()
                Timber.d(it)
            })
        // Added so the subscription is tracked with the base class's other disposables.
        compositeDisposable.add(disposable)
    }

    private fun checkQridWithSDK(qrid: String) {
        // 開啟FIDO原生驗證頁面
        fidoDoAuth(qrid)
    }

    /**
     * SDK success only means local auth passed; the server still has to confirm the qrid before a
     * token is issued.
     */
    override fun onSuccess(state: Int, resultCode: String, intent: Intent) {
        super.onSuccess(state, resultCode, intent)
        // 成功後需通知Server
        confirmFidoQrid(this.qrid)
    }

    /**
     * Any SDK failure closes this page after the toast.
     */
    override fun onFailed(state: Int, resultCode: String, intent: Intent) {
        super.onFailed(state, resultCode, intent)
        NaProgressDialog.dismissSelf()
        Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show()
        finish()
        Timber.d("Fido login fail")
    }

    private fun confirmFidoQrid(qrid: String) {
        // doFinally dismisses the progress dialog on success and on error alike.
        val disposable = AppContainer.apiRepository.memberAuthConfirmFIDO(qrid, AppContainer.secretRepository.accessToken)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { NaProgressDialog.dismissSelf() }
            .subscribe({
                // The confirmed login replaces the stored access token before the shopping detail
                // page opens.
                AppContainer.secretRepository.saveAccessToken(it.Data.AccessToken)
                Timber.d("Fido login success")
                ShoppingDetailActivity.launch(this)
                finish()
            }, {
                Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show()
                finish()
                Timber.d(it)
            })
        compositeDisposable.add(disposable)
    }

    // 支付設定流程不會受 App back to front 的影響
    override fun requireEnteringBackgroundAuthCheck() = false

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val paymentRecaptchaV3WebViewActivityListener = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data!!
            val loginSuccess = intent.getBooleanExtra("recaptcha_v3_web_view_result", false)
            // Unlike the FIDO path, this page stays open after a successful reCAPTCHA login; a
            // cancelled result or a false flag does nothing.
            if (loginSuccess) {
                ShoppingDetailActivity.launch(this)
            }
        }
    }

    companion object {
        private const val KEY_PENDING_ACTION = "KEY_PENDING_ACTION"

        /**
         * Defaults to None, which handlePendingAction ignores.
         */
        fun launch(activity: Activity, pendingAction: PaymentSettingPendingAction = PaymentSettingPendingAction.None) {
            Timber.d("launch pendingAction=$pendingAction")

            val intent = Intent(activity, PaymentSettingActivity::class.java)
            // With the manifest's singleTop, an open settings page is brought back and gets the
            // pending action through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Read back under the same key by handlePendingAction in onCreate and onNewIntent.
            intent.putExtras(
                bundleOf(
                    KEY_PENDING_ACTION to pendingAction
                )
            )

            activity.startActivity(intent)
        }
    }
}
