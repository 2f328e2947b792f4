/*
 * Shows a confirmation screen for giving coupons to the recipient phone number, with the card
 * type, card number, phone number and coupon list read from the launching intent. A Compose screen
 * gets the list and a ConfirmCallBackListener. Confirming builds transfer requests from items with
 * a positive QtyToTransfer and hands them to the view model's transferCoupon along with a
 * TransferResultListener. Success closes with RESULT_OK after a dialog, and failure goes through
 * handleApiError. The view model's loading state drives the progress bar meanwhile.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.base.Error
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.remote.rest.request.CouponToTransfer
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.feature.my_coupon.main_page.CouponListViewModel
import com.bratetec.member.model.api.entity.CardCouponsObj
import com.bratetec.member.ui.dialog.NaAlertDialog
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import tw.com.bratetec.member.databinding.ActivityMyCouponComposeBinding
import timber.log.Timber

/**
 * 贈送票券確認畫面
 */
class GivenDetailActivity : BaseActivity(), LifecycleObserver {

    interface ConfirmCallBackListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * onConfirm完成後的動作監聽callback
     */
    interface TransferResultListener {
        fun onSuccess()
        fun onFailure(throwable: Throwable)
    }

    /**
     * Resolved through Koin on first access; NONE mode skips synchronization, so first access must
     * not happen on several threads at once.
     */
    private val viewModel: CouponListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    /**
     * All four are assigned in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardType: String
    lateinit var cardNo: String
    lateinit var phoneNumber: String // 收禮人手機號
    lateinit var listToTransfer: ArrayList<CardCouponsObj>

    private val binding: ActivityMyCouponComposeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMyCouponComposeBinding.inflate(layoutInflater)
    }

    /**
     * 每張可以傳送的最大數量
     */
    private val COUPON_GIVE_MAX: Int = 5

    //=== lifeCycleEvent ===============================================================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // A missing extra becomes the text "null" through toString, so these fields are never
        // Kotlin-null.
        cardType = intent.getStringExtra("cardType").toString()
        cardNo = intent.getStringExtra("cardNo").toString()
        phoneNumber = intent.getStringExtra("phoneNumber").toString()
        // The key must match the one put in launch; an absent list throws NullPointerException
        // here.
        listToTransfer = intent.getParcelableArrayListExtra("listToTransfer")!!
        setContentView(binding.root)

        // Hide tabbar
        mainTabBar.visibility = View.GONE
        // 標題
        toolbar.showBackButton()
        title = "轉贈確認"

        binding.couponComposeView.setContent {
            GivenDetailScreen(
                phoneNumber,
                listToTransfer,
                object : ConfirmCallBackListener {
                    override fun onConfirm() {
                        // Items with zero quantity are dropped, e.g. quantities 2, 0 and 1 give
                        // two requests carrying 2 and 1.
                        var couponToTransfer = arrayListOf<CouponToTransfer>()
                        listToTransfer.forEach {
                            if (it.QtyToTransfer > 0) {
                                couponToTransfer.add(
                                    CouponToTransfer(
                                        it.CouponId,
                                        it.CouponStartDate,
                                        it.CouponEndDate,
                                        it.QtyToTransfer
                                    )
                                )
                            }
                        }

                        Timber.d("transferCoupon cardNo: $cardNo, cardTypeLetter:$cardType, phoneNumber: $phoneNumber, couponToTransfer: $couponToTransfer")
                        // The listener passed here is how the view model reports the outcome back
                        // to this screen.
                        viewModel.transferCoupon(
                            cardNo,
                            cardType,
                            phoneNumber,
                            couponToTransfer,
                            object : TransferResultListener {
                                override fun onSuccess() {
                                    // The result is set and the screen closed only once the user
                                    // dismisses the success dialog.
                                    NaAlertDialog.showSelf(activity, "票券轉贈成功！") { _, _ ->
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    }
                                }

                                override fun onFailure(throwable: Throwable) {
                                    // The throwable is converted into an Error subtype so
                                    // handleApiError can choose the reaction by type.
                                    handleApiError(ErrorHandler.convertError(throwable))
                                }
                            })
                    }

                    // Cancel closes at once without calling the view model.
                    override fun onCancel() {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                })
        }

        // The observer is tied to this activity's lifecycle; only LOADING and LOADED change the
        // progress bar.
        viewModel.loadingState.observe(this) {
            when (it) {
                LoadingState.LOADING -> {
                    showProgressbar(true)
                }
                LoadingState.LOADED -> {
                    showProgressbar(false)
                }

            }
        }
    }

    override fun onDestroy() {
        // The process lifecycle outlives this activity, so the observer added in onCreate must be
        // removed or the activity stays referenced.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    /**
     * Every error is logged first; the dialog shown depends on the subtype.
     */
    override fun handleApiError(error: Error, defaultErrorMsg: String) {
        Timber.e(
            error.throwable,
            "handleApiError errorMsg=%s", defaultErrorMsg
        )
        when (error) {
            is Error.LoginError -> {
                showLoginErrorDialog()
            }
            is Error.ResponseNotSuccessWithReasonError -> {
                // The response's own message is shown, and the screen closes with RESULT_CANCELED
                // after dismissal.
                NaAlertDialog.showSelf(this, error.displayMessage) { _, _ ->
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
            is Error.ResponseNotSuccessError, is Error.ApiError, is Error.NoNetworkError -> {
                // These show the default message and keep the screen open for another try.
                NaAlertDialog.showSelf(this, defaultErrorMsg)
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Puts each value under the key onCreate reads back.
         */
        fun launch(activity: Activity, cardType: String, cardNo: String, phoneNumber: String, listToTransfer: ArrayList<CardCouponsObj>) {
            activity.apply {
                startActivity(Intent(this, GivenDetailActivity::class.java).apply {
                    putExtra("cardType", cardType)
                    putExtra("cardNo", cardNo)
                    putExtra("phoneNumber", phoneNumber)
                    putParcelableArrayListExtra("listToTransfer", listToTransfer)
                })
            }
        }
    }
}
