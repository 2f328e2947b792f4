/*
 * Hosts a Compose card-management screen inside the payment flow and turns one-shot view-model
 * events into dialogs and navigation. The launch helpers put a deletable flag in the intent
 * extras, and onCreate reads it back and passes it to the composable along with the view model.
 * Deleting a card takes two dialogs: a delete request opens a confirmation dialog whose positive
 * button calls deletePaymentCard, and the success event then opens a second dialog that finishes
 * the screen once no real card remains. Every onResume marks this page as the payment-flow start
 * page and reloads the card list.
 */
package com.bratetec.member.feature.payment.credit_card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.PaymentFlowStartPoint
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.payment.PaymentCardSetupActivity
import com.bratetec.member.feature.payment.PaymentFlowActivity
import com.bratetec.member.ui.dialog.CommonDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.databinding.ActivityGeneralComposeBinding

class PaymentCreditCardListActivity : PaymentFlowActivity() {

    companion object {
        /**
         * Read back in onCreate, where a missing extra falls back to true, the same as the launch
         * helpers' default.
         */
        private const val KEY_ID_CARD_DELETABLE = "is_card_deletable"

        const val REQUEST_CODE_CARD_CHANGED = 100
        /**
         * Set in onPaymentFlowInterrupted only when the view model reports a changed default card,
         * so a launchForResult caller sees it under REQUEST_CODE_CARD_CHANGED.
         */
        const val RESULT_CODE_CARD_CHANGED = 9453

        /**
         * Launch this activity for user to manage credit cards.
         */
        @JvmStatic
        fun launchClearTop(activity: Activity,
                           isCardDeletable: Boolean = true) {

            val args = bundleOf(
                    KEY_ID_CARD_DELETABLE to isCardDeletable
            )
            val newIntent = Intent(activity, PaymentCreditCardListActivity::class.java).apply {
                putExtras(args)
                // If this activity is already in the task, CLEAR_TOP removes the activities above
                // it rather than stacking another copy on top.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.startActivity(newIntent)
        }

        /**
         * Launch credit card list via startActivityForResult, default is deletable
         */
        @JvmStatic
        fun launchForResult(activity: Activity,
                            isCardDeletable: Boolean = true) {

            val args = bundleOf(
                    KEY_ID_CARD_DELETABLE to isCardDeletable
            )
            val newIntent = Intent(activity, PaymentCreditCardListActivity::class.java)
            newIntent.putExtras(args)
            // No flags are added here, so a new instance is pushed and the caller gets its result
            // through onActivityResult.
            activity.startActivityForResult(newIntent, REQUEST_CODE_CARD_CHANGED)
        }
    }

    override val paymentFlowPage: PaymentFlowPage get() {
        return PaymentFlowPage.PaymentCreditCardList
    }

    /**
     * Without this result the caller only sees the default cancelled result and cannot tell that
     * the default card changed before the flow was left.
     */
    override fun onPaymentFlowInterrupted() {
        if (viewModel.isDefaultCardChanged) {
            setResult(RESULT_CODE_CARD_CHANGED)
        }
        finish()
    }

    /**
     * NONE skips locking because the binding is only reached from onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGeneralComposeBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<PaymentCreditCardListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        mainTabBar.visibility = View.GONE
        title = "卡片管理"
        toolbar.showBackButton()

        val isCardDeletable = intent.getBooleanExtra(KEY_ID_CARD_DELETABLE, true)

        binding.composeView.setContent {
            PaymentCreditCardListScreen(viewModel, isCardDeletable)
        }

        // LiveData hands its latest value to every new observer, so the Event wrapper is what
        // stops the confirmation from reopening after the activity is recreated.
        viewModel.deleteCreditCardEvent.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let { id -> // Only proceed if the event has never been handled
                CommonDialog(this) {
                            msg = "確定要刪除此張付款卡片？"
                            positiveButton("確定刪除") {
                                // The id travels inside the event; refreshing the list and posting
                                // the success event are left to the view model.
                                viewModel.deletePaymentCard(id)
                            }
                            negativeButton("取消") {
                            }
                        }.safeShow()
            }
        })

        viewModel.deleteCreditCardSuccessEvent.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                CommonDialog(this) {
                    setTitle("設定成功")
                    setMsg("已刪除付款卡片設定。")
                    positiveButton("確定") {
                        // The view model has already swapped in the refetched list, so this closes
                        // the screen only when the last real card was deleted; an empty
                        // placeholder slot alone does not keep it open.
                        if (!viewModel.hasCreditCard()) {
                            finish()
                        }
                    }
                }.safeShow()
            }
        })

        viewModel.bindNewCreditCardEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                PaymentCardSetupActivity.launch(this)
            }
        }

        viewModel.loadingState.observe(this) { state ->
            showProgressbar(state == LoadingState.LOADING)
        }
        viewModel.errorEvent.observe(this) { error ->
            handleApiError(error)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on creation, so returning from another page marks this
        // one as the flow's start point again.
        PaymentFlowStartPoint.setStartPage(PaymentFlowPage.PaymentCreditCardList)
        // Reloading on resume also brings in a card that was just bound in
        // PaymentCardSetupActivity.
        viewModel.refreshCreditCards() // fetch credit card list
    }

    override fun requireEnteringBackgroundAuthCheck(): Boolean = true
}
