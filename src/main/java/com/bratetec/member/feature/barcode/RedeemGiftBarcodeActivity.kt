/*
 * Gift redemption barcode screen that binds RedeemGiftBarcodeViewModel's LiveData to the inherited
 * views. Each onResume calls requestData, which fills in the card number, the barcode and a
 * countdown line. When the countdown finishes, a confirm dialog either requests a fresh barcode or
 * closes the screen. Errors show a refresh dialog that retries through the same requestData call.
 */
package com.bratetec.member.feature.barcode

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View

import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.ui.dialog.NaConfirmDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedeemGiftBarcodeActivity: BarcodeActivity() {
    private val viewModel by viewModel<RedeemGiftBarcodeViewModel>()

    override fun provideTitle(): String {
        return "贈品兌換"
    }
    override fun showBackButton(): Boolean = false
    override fun showMainTabBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadingState.observe(this) { state ->
            showProgressbar(state == LoadingState.LOADING)
        }
        viewModel.cardNoEvent.observe(this) { cardNo ->
            cardNoText.visibility = View.VISIBLE
            cardNoText.text = String.format("會員卡號: %s", cardNo)
        }
        viewModel.giftBarcodeEvent.observe(this) { barcode ->
            displayBarcode(barcode)
        }
        viewModel.countDownTimeUpdateEvent.observe(this) { countDownTime  ->
            countdownText.text = Html.fromHtml("本兌換條碼將在<font color=\"#f05a29\">$countDownTime</font>後失效")
        }
        viewModel.countDownCompleteEvent.observe(this) {
            // Only the positive button refreshes; any other button finishes the activity.
            NaConfirmDialog.showSelf(this.activity, "您的兌換條碼時效已過，請按下確認刷新條碼。") { dialog: DialogInterface?, which: Int ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.requestData()
                } else {
                    finish()
                }
            }
        }
        viewModel.errorEvent.observe(this) { error ->
            showRefreshPageDialog(error) {
                viewModel.requestData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // requestData clears the earlier subscriptions first, so coming back to the screen always
        // yields a new barcode and restarts the countdown from 9:59.
        viewModel.requestData()
    }

    override fun showUnreadMessageIcon(): Boolean = true
}
