/*
 * Builds the shared member screen: it binds the member layout, wires its tap targets, and renders
 * the user's card, refuel-coin and mileage balances, barcode, mileage progress bar, banner and a
 * grid of feature buttons from NaMemberViewModel state. Subclasses must call initMemberView before
 * initMemberViewModel, because the observers registered by the second read the lateinit binding
 * and the banner that the first assigns. Data flows from LiveData emissions into private handlers
 * that update views, open dialogs or start activities. A second view model drives the member-page
 * error-redirect dialog and shares handlePaymentSetupStatus with the main one. Popups are chained:
 * each popup's dismissal calls checkNextPopup so the next one can follow.
 */
package com.bratetec.member.feature.member

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.evlavan.easydatabase.EasySharedPreference
import com.bratetec.member.AppContainer
import com.bratetec.member.NaEventActivity
import com.bratetec.member.NaLocationActivity
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.NaMemberCardActivity
import com.bratetec.member.NaOilPriceActivity
import com.bratetec.member.NaSettingActivity
import com.bratetec.member.banner.Banner
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.base.Error
import com.bratetec.member.base.NonFatalError
import com.bratetec.member.base.NonFatalErrorReporter
import com.bratetec.member.data.remote.rest.request.MsgStatusListRequestBody
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.MainPage
import com.bratetec.member.domain.model.MemberCenterButtonGroupConfig
import com.bratetec.member.domain.model.MemberFeaturedButton
import com.bratetec.member.domain.model.PaymentFlowStartPoint
import com.bratetec.member.domain.model.WebPageConfig
import com.bratetec.member.domain.model.payment.PaymentNotSetupType
import com.bratetec.member.domain.model.payment.PaymentPasswordAuthSuccessDestination
import com.bratetec.member.domain.model.payment.PaymentPasswordSetupCompleteDestination
import com.bratetec.member.domain.model.payment.PaymentSetupStatus
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.domain.model.ui.NaMemberViewState
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.extension.safeShow
import com.bratetec.member.extension.approxCashFormat
import com.bratetec.member.extension.dp
import com.bratetec.member.extension.formatNumberWithComma
import com.bratetec.member.extension.formatNumberWithSpace
import com.bratetec.member.extension.showMessageDialog
import com.bratetec.member.feature.barcode.RefuelBarcodeActivity
import com.bratetec.member.feature.fido2.FidoIntroActivity
import com.bratetec.member.feature.fido2.FidoLoadingActivity
import com.bratetec.member.feature.member.center_buttons.MemberCenterButtonsAdapter
import com.bratetec.member.feature.member.popup.MemberPopup
import com.bratetec.member.feature.payment.password.PaymentPasswordAuthActivity
import com.bratetec.member.feature.payment.password.PaymentPasswordSetupActivity
import com.bratetec.member.feature.payment.settings.PaymentSettingActivity
import com.bratetec.member.feature.point_exchange_mall.PointExchangeMallActivity
import com.bratetec.member.feature.refuel_coin_discount.RefuelCoinDiscountQRCodeActivity
import com.bratetec.member.feature.refuel_exchange_gift.RefuelExchangeGiftActivity
import com.bratetec.member.feature.shopping_detail.ShoppingDetailActivity
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPage
import com.bratetec.member.model.NaModel
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.FingerPrintHintDialog
import com.bratetec.member.ui.dialog.MainPageAdvertiseDialog
import com.bratetec.member.ui.dialog.MemberPageErrorRedirectDialog
import com.bratetec.member.ui.dialog.NaAlertDialog
import com.bratetec.member.utils.AccountManager
import com.bratetec.member.utils.BarcodeUtil
import com.bratetec.member.utils.MileageProgressPercentCalculator
import com.bratetec.member.utils.UnitFormatter
import com.bratetec.member.utils.openWebPage
import com.bratetec.member.utils.img_loader.ImgLoader
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ViewMemberActivityRootBinding
import timber.log.Timber

/**
 * Abstract base for member-page activities; concrete subclasses provide the root view and the
 * upgrade and maintenance dialogs, then call initMemberView and initMemberViewModel in that order.
 */
abstract class BaseMemberActivity : BaseActivity() {

    /**
     * Must return a view whose layout matches ViewMemberActivityRootBinding, since initMemberView
     * binds to it directly.
     */
    abstract fun getRootView(): View
    abstract fun showUpgradeDialog(upgradeMessage: String?)
    abstract fun showMaintainingDialog(imgUrl: String)
    /**
     * Called on every memberViewState emission, so a successful data load always clears any
     * maintenance dialog shown earlier.
     */
    abstract fun hideMaintainDialog()

    /**
     * Assigned only in initMemberView; any observer or click handler that runs before that call
     * would throw on access.
     */
    private lateinit var binding: ViewMemberActivityRootBinding
    /**
     * Found and registered as a lifecycle observer in initMemberView; later code dereferences it
     * with !!, relying on that call having happened.
     */
    private var banner: Banner? = null

    protected val viewModel by viewModel<NaMemberViewModel>()
    /**
     * Lazy so the click handler is created on first use, when the span lookup or
     * updateCenterButtons first touches the adapter.
     */
    private val centerButtonsAdapter by lazy {
        MemberCenterButtonsAdapter(
            createCenterButtonClickHandler()
        )
    }

    private val memberPageErrorRedirectDialogViewModel: MemberPageErrorRedirectDialogViewModel by viewModel()
    /**
     * Kept so showRefreshOrDirectToCouponPageDialog can tell whether one is already on screen and
     * avoid stacking a second copy.
     */
    private var memberPageErrorRedirectDialog: Dialog? = null

    /**
     * Holds the most recent mileage animation so a new LOADING state can cancel it mid-run.
     */
    private var progressAnimator: Animator? = null

    fun initMemberView() {
        // Binds the subclass's root view; everything else in this class reaches views through this
        // binding.
        binding = ViewMemberActivityRootBinding.bind(getRootView())
        binding.apply {
            // Does nothing until a member state has been loaded, since the barcode content comes
            // from that state.
            imgBarcode.setOnClickListener {
                viewModel.memberViewState.value?.let { memberViewState ->
                    RefuelBarcodeActivity.launch(
                        activity = activity,
                        barcodeContent = memberViewState.refuelCoinBarcodeContent,
                    )
                }
            }
            // Switching cards and refreshing only ask the view model; the screen updates when the
            // resulting state is emitted to the observers set up in initMemberViewModel.
            btnSwitchCard.setOnClickListener {
                viewModel.switchMemberViewState()
            }
            btnRefreshBarcode.setOnClickListener {
                viewModel.requestMemberPageData()
            }
            btnLightSwitch.setOnClickListener {
                viewModel.switchScreenBrightnessSetting()
            }
            applyCreditCardFirstGiftZone.setOnClickListener {
                this@BaseMemberActivity.openWebPage(
                    WebPageConfig.ApplyCreditCardFirstUseGift
                )
            }
            refuelCoinZone.setOnClickListener {
                // Users with FIDO enabled go through the FIDO loading screen; others must first
                // pass the reCAPTCHA web view, whose result is handled by
                // refuelCoinZoneRecaptchaV3WebViewActivityListener.
                if (AppContainer.secretRepository.isFidoEnabled) {
                    FidoLoadingActivity.launch(
                        activity = activity,
                        shoppingDetailPage = "REFUEL_COIN"
                    )
                } else {
                    goToRecaptchaV3WebViewActivity(refuelCoinZoneRecaptchaV3WebViewActivityListener)
                }
            }
            milesZone.setOnClickListener {
                // Same split as the refuel-coin zone, but this branch builds the Intent by hand,
                // passing the target page as a string extra under the key shoppingDetailPage.
                if (AppContainer.secretRepository.isFidoEnabled) {
                    Intent(activity, FidoLoadingActivity::class.java).apply {
                        putExtras(
                            Bundle().also { it.putString("shoppingDetailPage", "SHOPPING_MILEAGE") }
                        )
                    }.let(::startActivity)
                } else {
                    goToRecaptchaV3WebViewActivity(milesZoneRecaptchaV3WebViewActivityListener)
                }
            }
        }
        // Center buttons are set up before the empty state so the grid already shows the default
        // button set when no data has loaded.
        initCenterButtons()
        initEmptyViewState()

        // The cast assumes the layout's banner view is a Banner; adding it as a lifecycle observer
        // lets it follow the activity's lifecycle alongside the setPlaying calls in onResume and
        // onPause.
        banner = findViewById<View>(R.id.banner) as Banner
        lifecycle.addObserver(banner!!)
    }

    private fun initCenterButtons() {
        binding.rvCenterButtons.apply {
            // Twelve spans per row; each item's span size comes from the button group config, so a
            // value of 4 gives an item a third of a row and three items fit per row.
            layoutManager = GridLayoutManager(this@BaseMemberActivity, 12).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Reads the card type the adapter last received, so span sizes always
                        // match the button set that updateCenterButtons chose for that same card
                        // type.
                        return when (centerButtonsAdapter.cardType) {
                            CardType.L -> MemberCenterButtonGroupConfig.HAS_CO_BRANDED_CARD.elementsCountInRow(position)
                            else -> MemberCenterButtonGroupConfig.NO_CO_BRANDED_CARD.elementsCountInRow(position)
                        }
                    }
                }
            }
            // Adds vertical gaps between rows only; with nested scrolling off and no overscroll,
            // the grid behaves as a fixed block inside the page.
            addItemDecoration(createRowDividerItemDecoration())
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
            adapter = centerButtonsAdapter
        }
        // Starts with the UNKNOWN card type, which falls into the no-co-branded-card button set
        // until real member data arrives.
        updateCenterButtons(CardType.UNKNOWN)
    }

    /**
     * Spaces grid rows rather than individual items by asking the span lookup which row (span
     * group) each child falls in.
     */
    private fun createRowDividerItemDecoration() = object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val layoutManager = binding.rvCenterButtons.layoutManager as GridLayoutManager
            // The group index is the row number under the current span sizes; for example, with
            // items of size 4 in a 12-span grid, positions 0 to 2 are group 0 and position 3
            // starts group 1.
            val groupIndex = layoutManager.spanSizeLookup.getSpanGroupIndex(
                position, layoutManager.spanCount
            )
            // The first row gets no top offset, so spacing appears only between rows and not above
            // the grid.
            if (groupIndex == 0) return
            outRect.top = 18.dp()
        }
    }

    /**
     *  顯示廣告的dialog
     */
    fun showAdvertiseDialog(
        buttonStr: String,
        intentMethod: String,
        intentPage: String,
        imgUrl: String
    ) {
        MainPageAdvertiseDialog(
            activity = this@BaseMemberActivity,
            buttonStr = buttonStr,
            intentMethod = intentMethod,
            intentPage = intentPage,
            imgUrl = imgUrl
        ).apply {
            // Lets the user dismiss the advert by tapping outside it or with back.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }.let {
            it.safeShow()
        }
    }

    private fun showFingerPrintHint() {
        // Only the positive button acts, opening settings; any other button just closes the
        // dialog.
        FingerPrintHintDialog.showSelf(
            activity,
            { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> navigateToSettingPage()
                }
            }
        ).setOnDismissListener {
            // Records the user's dismissal and moves on to the next queued popup, whichever way
            // the dialog was closed.
            NaModel.isFingerPrintDialogDismissedByUser = true
            viewModel.checkNextPopup()
        }
    }

    private fun navigateToSettingPage() {
        startActivity(
            Intent(
                activity,
                NaSettingActivity::class.java
            )
        )
        // Passing 0 for both animations switches off the activity transition.
        overridePendingTransition(0, 0)
    }

    fun initMemberViewModel() {
        viewModel.loadingState.observe(this) {
            // A null loading state is ignored.
            when (it ?: return@observe) {
                LoadingState.LOADING -> {
                    showProgressbar(true)
                    // Stops any running mileage animation when a reload starts, so the bar is not
                    // left animating toward a stale value.
                    progressAnimator?.cancel()
                }
                LoadingState.LOADED -> {
                    showProgressbar(false)
                }
            }
        }
        // Each new member state clears the maintenance dialog, registers the push token,
        // re-renders the page and refreshes the message icon.
        viewModel.memberViewState.observe(this) { naMemberViewState ->
            this.hideMaintainDialog()
            sendNotifyToken()
            handleMemberDataResult(naMemberViewState)
            // A renew flag of "0" clears the stored renew-card flag; only a co-branded (L) card
            // with flag "1" triggers the non-cancellable notice below.
            if (viewModel.renewCardFlag.value == "0") {
                NaModel.setReNewCreditCardFlag(false)
            }
            viewModel.getMessage()

            if (naMemberViewState.userCard.cardType == CardType.L && viewModel.renewCardFlag.value == "1") {
                // Shown on every emission that meets the condition, so refreshing the page can
                // show the notice again.
                CommonDialog(
                    activity = this,
                    cancellable = false,
                    block = {
                        msg = "因聯名卡信用卡效期即將到期，聯邦銀行近期將寄出新卡提醒您留意信函，新卡開卡後請重新綁定大利PAY。"
                        positiveButton("確定") {
                        }
                    }
                ).let {
                    it.safeShow()
                }
            }
        }
        viewModel.msgObj.observe(this) {
            // A message counts as new when its status is "A"; a null list counts as no new
            // messages.
            val hasNewMessage = it.notifyMsgList?.any { message -> message.status == "A" } == true
            // Swaps the message icon inside the view returned by getMessageView; the !! fails if
            // that view has no imageView3.
            getMessageView().findViewById<ImageView>(R.id.imageView3)!!.let {
                it.setImageResource(
                    if (hasNewMessage) R.drawable.new_message_icon
                    else R.drawable.normal_message_icon
                )
                it.requestLayout()
            }
        }
        viewModel.adMsgObj.observe(this) {
            // NaModel.showAd gates the advert so it is shown once per flag set.
            if (NaModel.showAd) {
                try {
                    val data = it.msg.data
                    val buttonText = data.buttonText
                    val intentMethod = data.intentMethod
                    val intentPage = data.intentPage
                    val imgUrl = data.msgBodyImg

                    showAdvertiseDialog(
                        buttonStr = buttonText,
                        intentMethod = intentMethod,
                        intentPage = intentPage,
                        imgUrl = imgUrl,
                    )
                    // The flag is cleared only after the dialog call succeeds; if reading the
                    // message throws first, the flag stays set and a later emission can try again.
                    NaModel.showAd = false

                    // Marks the advert message as read by sending status "R" with its notify date
                    // and time as the key.
                    viewModel.updateMessagesStatus(
                        listOf(
                            MsgStatusListRequestBody(
                                notifyDate = it.notifyDate,
                                notifyTime = it.notifyTime,
                                status = "R"
                            )
                        )
                    )
                } catch (e: Exception) {
                    /** 如果出現exception代表 msg格式不符合廣告的格式，所以略過  */
                }
            }
        }
        viewModel.turnScreenToHighestBrightnessEvent.observe(this) { needToHighestBrightness ->
            if (needToHighestBrightness) {
                binding.btnLightSwitch.setImageResource(R.drawable.light_icon_on)
                // 1.0f requests full screen brightness, for example to help a barcode scanner; the
                // off branch hands brightness back via restoreBrightness.
                setScreenBrightness(1.0f)
            } else {
                binding.btnLightSwitch.setImageResource(R.drawable.light_icon_off)
                restoreBrightness()
            }
        }
        // Login, server-reason and maintenance errors each get their own dialog; any other error
        // is reported as non-fatal and offers the user ways around the broken page.
        viewModel.memberPageDataErrorEvent.observe(this) { error ->
            when (error) {
                is Error.LoginError -> showLoginErrorDialog()
                is Error.ResponseNotSuccessWithReasonError -> {
                    NaAlertDialog.showSelf(this, error.displayMessage)
                }
                is Error.ServerMaintainingError -> {
                    showMaintainingDialog(error.maintainingImgUrl)
                }
                else -> {
                    NonFatalErrorReporter.report(
                        error = NonFatalError.UserHasTroubleEnteringMemberPageError(
                            error.throwable
                        )
                    )
                    showRefreshOrDirectToCouponPageDialog()
                }
            }
        }
        viewModel.errorEvent.observe(this) { error ->
            handleApiError(error)
        }
        viewModel.showUpgradeDialogEvent.observe(this) { updateMessage ->
            showUpgradeDialog(updateMessage)
        }
        viewModel.paymentSetupStatus.observe(this) { paymentSetupStatus ->
            handlePaymentSetupStatus(paymentSetupStatus)
        }
        // Each popup branch ends, on dismissal or directly, in viewModel.checkNextPopup, which
        // keeps popups appearing one at a time.
        viewModel.showMemberPopup.observe(this) { popup ->
            when (popup) {
                MemberPopup.FingerprintPasswordSetup -> {
                    showFingerPrintHint()
                }
                MemberPopup.ScreenShotAlert -> showScreenshotAlert()
                is MemberPopup.HasBeenBoundCreditCardOnAnotherDevice -> {
                    checkShouldShowHasBeenBoundCreditCardOnAnotherDeviceDialog(popup.command)
                }
            }
        }
        viewModel.bannerImageUrlList.observe(this) {
            Timber.d("imageList.size: %s", it.size)
            val bannerCard: View? = findViewById(R.id.banner_card)
            // The banner card is hidden when the list is empty and shown otherwise.
            if (it.size > 0) {
                bannerCard?.visibility = View.VISIBLE
            } else {
                bannerCard?.visibility = View.GONE
            }
            // Listeners are re-set on every emission; they read the view model's current lists at
            // click or bind time, so they follow later updates.
            banner!!.setBannerData(it)
            banner!!.setOnItemClickListener { position ->
                activity.openWebPage(
                    WebPageConfig.DynamicGenerate("", viewModel.bannerUrlList.value?.get(position))
                )
            }
            banner!!.setOnItemBindListener { position: Int, imageView: ImageView ->
                Glide.with(applicationContext)
                    .load(viewModel.bannerImageUrlList.value!![position])
                    .into(imageView)
            }
        }
        // Requested after the observer above is registered, so the result is received by that
        // observer.
        viewModel.requestBannerUrlInfo()

        // Payment status from the error-redirect dialog goes through the same handler as the main
        // view model's, so both paths open the same setup screens.
        memberPageErrorRedirectDialogViewModel.paymentSetupStatus.observe(this) { paymentSetupStatus ->
            handlePaymentSetupStatus(paymentSetupStatus)
        }
        // Maps each choice in the error-redirect dialog to navigation or to starting the payment
        // flow from that dialog's view model.
        memberPageErrorRedirectDialogViewModel.userAction.observe(this) {
            when (it) {
                MemberPageErrorRedirectDialog.UserAction.DIRECT_TO_MEMBER_CARD -> {
                    navigateToMemberCardPage()
                }
                MemberPageErrorRedirectDialog.UserAction.DIRECT_TO_COUPON_PAGE -> {
                    navigateToCouponPage()
                }
                MemberPageErrorRedirectDialog.UserAction.DIRECT_TO_NPC_PAY -> {
                    memberPageErrorRedirectDialogViewModel.startNPCPayFlow()
                }
            }
        }
        // Any error from the redirect dialog's view model shows one fixed, non-cancellable message
        // telling the user the payment service is unavailable.
        memberPageErrorRedirectDialogViewModel.errorEvent.observe(this) {
            CommonDialog(
                activity = this,
                cancellable = false,
                block = {
                    msg = "目前無法使用大利PAY，建議您使用其他方式付款，或洽詢現場人員。"
                    positiveButton("確定") {
                    }
                }
            ).let {
                it.safeShow()
            }
        }
    }

    /**
     * Most targets replace this activity (start, then finish, with no transition animation);
     * MEMBER keeps it in the back stack, and DALI_PAY starts no activity but asks the view model
     * for the payment setup flow.
     */
    override fun navigateToPage(page: MainPage) {
        Timber.d("navigateToPage page=%s", page)

        when (page) {
            MainPage.MEMBER -> {
                // Logged-out users are sent to login and this activity is finished, so back does
                // not return to the member page.
                if (!AccountManager.isLogin()) {
                    Timber.d("user not logged in yet, redirect to login page")
                    startActivity(Intent(activity, NaLoginActivity::class.java))
                    finish()
                    overridePendingTransition(0, 0)
                    return
                }
                startActivity(Intent(activity, NaMemberActivity::class.java))
                overridePendingTransition(0, 0)
            }
            MainPage.MEMBER_CARD -> {
                startActivity(Intent(activity, NaMemberCardActivity::class.java))
                finish()
                overridePendingTransition(0, 0)
            }
            MainPage.DALI_PAY -> viewModel.requestPaymentSetupFlow()
            MainPage.LOCATION -> {
                startActivity(Intent(activity, NaLocationActivity::class.java))
                finish()
                overridePendingTransition(0, 0)
            }
            MainPage.OIL_PRICE -> {
                startActivity(Intent(activity, NaOilPriceActivity::class.java))
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    private fun showScreenshotAlert() {
        // Records that the alert has been shown before it is displayed, so the flag is set even if
        // the dialog fails to appear.
        NaModel.setHasBeenShownScreenshotAlert()
        val message =
            "截圖內因含有個人資料、卡片資訊等畫面，請先允許 APP 使用螢幕截圖；若不允許，則無法使用螢幕截圖。\n(您也可至 APP 左上方選單 > 點擊「設定」> 開啟「允許 APP 螢幕截圖」)"
        CommonDialog(this, cancellable = true) {
            msg = message
            negativeButton("關閉") {
            }
            positiveButton("設定") {
                navigateToSettingPage()
            }
        }.apply {
            // Any dismissal, whether by button, back or outside tap, advances to the next popup.
            setOnDismissListener {
                viewModel.checkNextPopup()
            }
        }.let {
            it.safeShow()
        }
    }


    /**
     * Maps a payment setup state to the next screen: no password leads, after a prompt, to
     * password setup then card setup; no card leads, after a prompt, to password auth then card
     * setup; a bound card goes straight to password auth then the payment QR code. Null and any
     * other state do nothing.
     */
    private fun handlePaymentSetupStatus(paymentSetupStatus: PaymentSetupStatus?) {
        Timber.d("paymentSetupStatus=${paymentSetupStatus}")

        if (paymentSetupStatus == null) {
            return
        } else if (paymentSetupStatus == PaymentSetupStatus.PaymentPasswordNotSetup) {
            showPaymentNotSetupDialog(paymentNotSetupType = PaymentNotSetupType.Password) {
                PaymentPasswordSetupActivity.launch(
                    activity = this@BaseMemberActivity,
                    destination = PaymentPasswordSetupCompleteDestination.PaymentCardSetupPage
                )
            }
        } else if (paymentSetupStatus == PaymentSetupStatus.PaymentCardNotSetup) {
            showPaymentNotSetupDialog(paymentNotSetupType = PaymentNotSetupType.Card) {
                PaymentPasswordAuthActivity.launch(
                    activity = this@BaseMemberActivity,
                    authDestination = PaymentPasswordAuthSuccessDestination.PaymentCardSetup
                )
            }
        } else if (paymentSetupStatus is PaymentSetupStatus.PaymentCardAlreadyBound) {
            PaymentPasswordAuthActivity.launch(
                activity = this@BaseMemberActivity,
                authDestination = PaymentPasswordAuthSuccessDestination.PaymentQRCode
            )
        }
    }

    /**
     * Title, message and both button labels all come from the PaymentNotSetupType, so the password
     * and card prompts differ only by that argument.
     */
    private fun showPaymentNotSetupDialog(
        paymentNotSetupType: PaymentNotSetupType,
        onPositiveButtonClicked: () -> Unit
    ) {
        showMessageDialog(
            titleText = paymentNotSetupType.title,
            msgText = paymentNotSetupType.msg,
            positiveActionText = paymentNotSetupType.positiveButtonString,
            negativeActionText = paymentNotSetupType.negativeButtonString,
            onPositiveButtonClicked = onPositiveButtonClicked
        )
    }

    /**
     * DoNotDisplay skips straight to the next popup so the popup chain is not stalled.
     */
    private fun checkShouldShowHasBeenBoundCreditCardOnAnotherDeviceDialog(
        command: DisplayHasBeenBoundCreditCardDialogCommand
    ) {
        when (command) {
            is DisplayHasBeenBoundCreditCardDialogCommand.Display -> {
                showHasBeenBoundCreditCardOnAnotherDeviceDialog(cardType = command.cardType)
            }

            DisplayHasBeenBoundCreditCardDialogCommand.DoNotDisplay -> {
                viewModel.checkNextPopup()
            }
        }
    }

    /**
     * The message text differs only by whether the card type is L; the positive button leads to
     * password auth then card setup, and closing the dialog in any way advances the popup chain.
     */
    private fun showHasBeenBoundCreditCardOnAnotherDeviceDialog(cardType: CardType) {
        CommonDialog(
            activity = this@BaseMemberActivity,
            block = {
                msg = if (cardType == CardType.L) {
                    "您已於其他裝置綁定大利PAY (聯名信用卡)，若要於此裝置使用，請重新完成支付設定。"
                } else {
                    "您已於其他裝置綁定大利PAY (一般信用卡)，若要於此裝置使用，請重新完成支付設定。"
                }
                positiveButton("前往設定") {
                    PaymentPasswordAuthActivity.launch(
                        activity = this@BaseMemberActivity,
                        authDestination = PaymentPasswordAuthSuccessDestination.PaymentCardSetup
                    )
                }
                negativeButton("取消") { }
            }
        ).apply {
            setOnDismissListener {
                viewModel.checkNextPopup()
            }
        }.let {
            it.safeShow()
        }
    }

    private fun showRefreshOrDirectToCouponPageDialog() {
        // Guards against stacking a second redirect dialog when several errors arrive while one is
        // still showing.
        if (memberPageErrorRedirectDialog?.isShowing == true) return
        memberPageErrorRedirectDialog = MemberPageErrorRedirectDialog.show(this) {
            memberPageErrorRedirectDialogViewModel.dispatchUserAction(it)
        }
    }

    /**
     * Opens the refuel-coin shopping page only when the web view returns RESULT_OK with a true
     * result extra; a missing extra defaults to false. The !! assumes an OK result always carries
     * an Intent.
     */
    private val refuelCoinZoneRecaptchaV3WebViewActivityListener = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data!!
            val check_recaptchaV3Result =
                data.getBooleanExtra("recaptcha_v3_web_view_result", false)
            if (check_recaptchaV3Result) {
                ShoppingDetailActivity.launch(this, ShoppingDetailPage.REFUEL_COIN)
            }
        }
    }
    /**
     * Same check as the refuel-coin listener, opening the shopping-mileage page instead; both are
     * registered as property initializers, so registration happens when the activity object is
     * created.
     */
    private val milesZoneRecaptchaV3WebViewActivityListener = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data!!
            val checkRecaptchaV3Result =
                data.getBooleanExtra("recaptcha_v3_web_view_result", false)
            if (checkRecaptchaV3Result) {
                ShoppingDetailActivity.launch(context = this, initPage = ShoppingDetailPage.SHOPPING_MILEAGE)
            }
        }
    }

    /**
     * Shows zero balances and hides the card title and barcode until the first member state
     * arrives; handleMemberDataResult and renderBarcode make them visible again.
     */
    private fun initEmptyViewState() {
        binding.tvRefuelCoinCount.text = UnitFormatter.format("0", UnitType.M)
        binding.tvRefuelCoinCash.text =
            0L.approxCashFormat(CardPointType.REFUEL_COIN)
        binding.cardTitleLayout.visibility = View.INVISIBLE
        binding.barcodeLayout.visibility = View.INVISIBLE
    }

    /**
     * Renders one member state: balances, card title and number, the switch button, stored card
     * info, card-specific extras, the button grid, the barcode and the animated mileage bar.
     */
    private fun handleMemberDataResult(result: NaMemberViewState) {
        binding.tvRefuelCoinCount.text = result.refuelCoinCount.formatNumberWithComma()
        binding.tvRefuelCoinCash.text =
            result.refuelCoinCount.approxCashFormat(CardPointType.REFUEL_COIN)
        binding.tvMilesCount.text = result.shoppingMileage.formatNumberWithComma()
        binding.cardTitleLayout.visibility = View.VISIBLE

        binding.tvCardTitle.text = result.userCard.cardType.displayName
        binding.tvCardNo.text = result.userCard.cardNo.formatNumberWithSpace()
        // With fewer than two cards the switch button is hidden but still takes up space; its
        // label names the opposite card type.
        binding.btnSwitchCard.visibility = if (result.userCardCount < 2) View.INVISIBLE
        else View.VISIBLE
        binding.btnSwitchCard.text =
            String.format("切換%s", result.userCard.cardType.opposite().simpleName)
        // Saves the current card type, and the card number under a per-type key for L or D cards;
        // other card types save only the type.
        val easySharedPreference = EasySharedPreference(this)
        easySharedPreference.putString("memberCardType", result.userCard.cardType.simpleName)
        if (result.userCard.cardType == CardType.L) {
            easySharedPreference.putString("LmemberCardNo", result.userCard.cardNo)
        } else if (result.userCard.cardType == CardType.D) {
            easySharedPreference.putString("DmemberCardNo", result.userCard.cardNo)
        }

        // Compares the card type's simpleName with a fixed literal to decide whether the
        // credit-card first-use gift views are shown.
        val isLCardOpened = "大利卡" == result.userCard.cardType.simpleName
        binding.imgCreditCardFirstUseGift.visibility = if (isLCardOpened) View.VISIBLE else View.GONE
        binding.textView8.visibility = if (isLCardOpened) View.VISIBLE else View.GONE
        binding.applyCreditCardFirstGiftZone.visibility = if (isLCardOpened) View.VISIBLE else View.GONE
        ImgLoader.displayImage(binding.imgUserCard, result.userCard.cardOrg.imgRes)

        updateCenterButtons(result.userCard.cardType)

        renderBarcode(result)

        // Posted to the root view so the animation starts after the current frame's work instead
        // of inside the observer call.
        binding.rootView.post {
            playProgressbarAnimation(result.shoppingMileage)
        }
    }

    /**
     * L cards get the co-branded button set, every other type the plain set; passing the card type
     * along keeps the adapter's cardType, and therefore the span lookup, in step with the buttons.
     */
    private fun updateCenterButtons(cardType: CardType) {
        centerButtonsAdapter.updateItems(
            when (cardType) {
                CardType.L -> MemberCenterButtonGroupConfig.HAS_CO_BRANDED_CARD
                else -> MemberCenterButtonGroupConfig.NO_CO_BRANDED_CARD
            }.getButtons(fidoSupport),
            cardType
        )
    }

    private fun renderBarcode(result: NaMemberViewState) {
        binding.barcodeLayout.visibility = View.VISIBLE
        binding.tvBarcodeText.text = result.refuelCoinBarcodeContent
        BarcodeUtil.renderBarcode(binding.imgBarcode, result.refuelCoinBarcodeContent)
    }

    /**
     * Animates the bar from 0 to the percent computed for the mileage over 5000 ms, slowing toward
     * the end; the animator is stored so a LOADING state can cancel it.
     */
    private fun playProgressbarAnimation(mileageCount: Long) {
        ValueAnimator.ofFloat(
            0f,
            MileageProgressPercentCalculator.getPercentByMileage(mileageCount)
        ).apply {
            duration = PROGRESSBAR_ANIMATE_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val percent = it.animatedValue as Float
                binding.mileageProgressbar.updateProgress(percent)
            }
        }.also {
            progressAnimator = it
        }.start()
    }

    /**
     * Maps each featured button to its screen or action; the event, refuel-coin discount and mall
     * buttons simply start their activities.
     */
    private fun createCenterButtonClickHandler() = MemberCenterButtonsAdapter.ButtonClickListener { buttonType, _ ->
        when (buttonType) {
            MemberFeaturedButton.EVENT -> startActivity(Intent(activity, NaEventActivity::class.java))
            MemberFeaturedButton.COUPON -> navigateToCouponPage()
            MemberFeaturedButton.REFUEL_EXCHANGE_GIFT -> {
                viewModel.memberViewState.value?.let { memberViewState ->
                    RefuelExchangeGiftActivity.launch(
                        activity,
                        memberViewState.refuelCoinBarcodeContent
                    )
                }
            }
            MemberFeaturedButton.REFUEL_COIN_DISCOUNT -> startActivity(Intent(activity, RefuelCoinDiscountQRCodeActivity::class.java))
            MemberFeaturedButton.FIDO_ENTRANCE -> {
                // The intro screen opens only when no FIDO id is stored and the device supports
                // FIDO; for example, an empty id on a device without support falls through to the
                // enable-or-already-enabled dialogs below.
                if (AppContainer.secretRepository.fidoId.isNullOrEmpty() && fidoSupport) {
                    startActivity(Intent(activity, FidoIntroActivity::class.java))
                } else {
                    // Confirming the enable dialog sets the enabled flag and then opens settings;
                    // when FIDO is already enabled, only an information dialog is shown.
                    if (!AppContainer.secretRepository.isFidoEnabled) {
                        NaAlertDialog.showSelf(
                            this,
                            "確認啟用FIDO生物辨識登入嗎？",
                            "啟用後，可使用FIDO生物辨識登入全國加油站APP、使用大利PAY的交易驗證碼及交易明細查詢。",
                            "",
                            "啟用",
                            "取消",
                            { _, _ ->
                                AppContainer.secretRepository.isFidoEnabled = true
                                startActivity(Intent(activity, NaSettingActivity::class.java))
                            },
                            null
                        )
                    } else {
                        NaAlertDialog.showSelf(
                            this,
                            "已開通完成",
                            "您已開通完成，可以透過FIDO生物識別免密碼快速登入．",
                            "知道了",
                            null
                        )
                    }
                }
            }
            MemberFeaturedButton.PAYMENT_ENTRANCE -> viewModel.requestPaymentSetupFlow()
            MemberFeaturedButton.PAYMENT_CONFIG -> PaymentSettingActivity.launch(activity = this@BaseMemberActivity)
            MemberFeaturedButton.MALL -> startActivity(Intent(activity, PointExchangeMallActivity::class.java))
            // Delegates to the inherited parking auto-charge helper, which checks payment setup
            // itself.
            MemberFeaturedButton.PARKING_AUTO_CHARGE -> parkingAutoChargeSetupHelper.checkPaymentSetupStatus()
        }
    }

    /**
     * Fetches the FCM token asynchronously and forwards it to the view model; a failed fetch is
     * only logged. Runs on every member state emission.
     */
    private fun sendNotifyToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.i("Fetching FCM registration token failed")
                return@addOnCompleteListener
            }
            // Get new FCM registration token
            val token = task.result
            Timber.i("Fetching FCM registration token = $token")
            viewModel.sendNotifyToken(this@BaseMemberActivity, token)
        }
    }

    private fun getRandomNum(): String {
        var arr = ArrayList<Char>()
        "123456789zxcvbnmasdfghjklqwertyuiop".forEach {
            arr.add(it)
        }

        var content = ""
        (1..(10..30).random()).forEach {
            content += arr.random().toString()
        }
        return content
    }

    companion object {
        /**
         * Duration of the mileage progress bar animation in milliseconds.
         */
        private const val PROGRESSBAR_ANIMATE_DURATION = 5000L
    }

    override fun onResume() {
        super.onResume()
        // Marks the member page as the start of any payment flow launched from here, then
        // refreshes the message icon and resumes banner playback.
        PaymentFlowStartPoint.setStartPage(PaymentFlowPage.Member)
        viewModel.getMessage()
        banner?.setPlaying(true)
    }

    override fun onPause() {
        super.onPause()
        // Stops banner playback while the activity is not in the foreground.
        banner?.setPlaying(false)
    }

    override fun removeFCMToken() {
        // Reads the stored FCM token; an empty token is skipped so no removal request is sent.
        val token: String = NaModel.getFirebaseDeviceToken(this)
        if (token.isNotEmpty()) {
            viewModel.removeNotifyToken(this, token)
        }
    }
}
