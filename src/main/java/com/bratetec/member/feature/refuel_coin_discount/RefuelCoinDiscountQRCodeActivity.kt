/*
 * Shows a redeemable refuel-coin QR code for the selected user card and counts down until the code
 * expires. onCreate wires the views, subscribes to the view model's LiveData, then calls
 * requestData. Point data goes to requestQRCodeContent along with qrCodeSize. The resulting bitmap
 * is shown and the countdown starts. Expiry opens a dialog that requests a new code from the last
 * point data. Each card swipe calls requestData again for that card.
 */
package com.bratetec.member.feature.refuel_coin_discount

import android.os.Bundle
import android.view.View
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.Size
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.domain.model.WebPageConfig
import com.bratetec.member.domain.model.ui.CardTotalPointViewState
import com.bratetec.member.extension.safeShow
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.view.RefuelDiscountCardTotalPointView
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView
import com.bratetec.member.utils.ScreenUtils
import com.bratetec.member.utils.openWebPage
import com.bratetec.member.utils.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ActivityRefuelCoinDiscountQrcodeBinding

class RefuelCoinDiscountQRCodeActivity : BaseActivity(){

    private val binding by viewBinding<ActivityRefuelCoinDiscountQrcodeBinding>()
    private val viewModel by viewModel<RefuelCoinDiscountQRCodeViewModel>()

    /**
     * 螢幕寬度 - 邊框數字計算得出的 QR Code size
     * 使用 lazy 讓它在第一次存取時才被計算
     */
    private val qrCodeSize by lazy {
        // getDimension returns pixels, so a 1080px-wide screen with a 48px margin gives 1080 - 96
        // = 984, a 984x984 square; lazy defers this until resources are usable.
        val size = (ScreenUtils.getScreenWidth() - resources.getDimension(R.dimen.margin_qrcode) * 2).toInt()
        Size(width = size, height = size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setScreenBrightness(1f)
        initView()
        initViewModel()
        // No card is passed on this first load; card changes and the error-retry dialog call it
        // again.
        viewModel.requestData()
    }

    private fun initView() {
        setTitle("加油幣折抵")
        mainTabBar.visibility = View.GONE
        toolbar.showBackButton()
        binding.userCardPagerView.cardChangeCallback = object : UserCardPagerView.CardChangeCallback {
            override fun onCardChange(card: UserCard) {
                Timber.d("card=$card")
                // Each page change reloads points and, through the observer below, regenerates the
                // QR code for the new card.
                viewModel.requestData(card)
            }
        }
        binding.totalPointView.buttonClickListener = object : RefuelDiscountCardTotalPointView.ButtonClickListener {
            override fun onButtonClicked(button: RefuelDiscountCardTotalPointView.Button) {
                if (button == RefuelDiscountCardTotalPointView.Button.WHAT_IS_REFUEL_COIN) {
                    openWebPage(WebPageConfig.RefuelCoin)
                }
            }
        }
        // Shows a zero count until real point data arrives.
        binding.totalPointView.setViewState(CardTotalPointViewState.RefuelCoin(totalCount = 0, hintType = CardTotalPointViewState.RefuelCoin.HintType.DISCOUNT))
        // Sized once here so the countdown text does not make its view change width as the digits
        // tick.
        applyFixedWidthToCountDownText()
    }

    private fun initViewModel() {
        // LiveData
        viewModel.userCards.observe(this) { cards ->
            binding.userCardPagerView.setCards(cards)
        }
        // Runs for every point update, including the first load and each card change.
        viewModel.refuelCoinPointData.observe(this) { refuelCoinPointData ->
            if (refuelCoinPointData.amount <= 0) {
                // The dialog is shown, but the steps below still run, so a zero or negative amount
                // still updates the view and requests a QR code.
                showNoRefuelCoinDialog()
            }
            binding.totalPointView.setViewState(CardTotalPointViewState.RefuelCoin(totalCount = refuelCoinPointData.amount, hintType = CardTotalPointViewState.RefuelCoin.HintType.DISCOUNT))
            viewModel.requestQRCodeContent(refuelCoinPointData, qrCodeSize)
        }
        viewModel.qrCodeResult.observe(this) { result ->
            val qrCodeBitmap = result.bitmap ?: run {
                Timber.d("qrCodeBitmap is null")
                return@observe
            }
            binding.qrcodeViewBinding.qrcodeView.visibility = View.VISIBLE
            binding.qrcodeViewBinding.imgQRCode.setImageBitmap(qrCodeBitmap)
            // The countdown starts only after the image is set, so each new code restarts it.
            viewModel.countDownQRCodeRedeemExpireTime()
        }
        viewModel.qrCodeRedeemCountDownTime.observe(this) { countDownTimeText ->
            binding.qrcodeViewBinding.tvQRCodeCountDowTime.text = countDownTimeText
        }
        viewModel.qrCodeExpireEvent.observe(this) {
            showRefreshQRCodeDialog()
        }
        viewModel.loadingState.observe(this) { loadingState ->
            showProgressbar(loadingState == LoadingState.LOADING)
        }
        viewModel.errorEvent.observe(this) { error ->
            showRefreshPageDialog(error) {
                // The retry reloads without a card argument, like the first load.
                viewModel.requestData()
            }
        }
    }

    private fun showNoRefuelCoinDialog() {
        // The only button closes this screen, since there are no coins to redeem.
        CommonDialog(this, false) {
                setTitle(getString(R.string.dialog_no_refuel_coin_title))
                setMsg(getString(R.string.dialog_no_refuel_coin_msg))
                positiveButton("確定") {
                    finish()
                }
            }.safeShow()
    }

    private fun showRefreshQRCodeDialog() {
        CommonDialog(this, false) {
                setTitle(getString(R.string.dialog_qrcode_expire_title))
                setMsg(getString(R.string.dialog_qrcode_expire_msg))
                positiveButton(getString(R.string.dialog_qrcode_expire_positive_button)) {
                    // Reuses the latest point data; if none has arrived yet, the button only
                    // dismisses the dialog.
                    val refuelCoinPointData = viewModel.refuelCoinPointData.value ?: run { return@positiveButton }
                    viewModel.requestQRCodeContent(refuelCoinPointData, qrCodeSize)
                }
            }.safeShow()
    }

    private fun applyFixedWidthToCountDownText() {
        val textView = binding.qrcodeViewBinding.tvQRCodeCountDowTime
        // Measuring sample text gives a baseline width; 1.2 times it leaves room, e.g. a 100px
        // measurement becomes 120px.
        textView.text = "0:00"
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val layoutParams = textView.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        layoutParams.width = (textView.measuredWidth * 1.2f).toInt()
        layoutParams.height = textView.measuredHeight
        textView.layoutParams = layoutParams
    }
}
