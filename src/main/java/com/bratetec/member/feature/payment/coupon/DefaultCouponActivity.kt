/*
 * Shows a screen where the user picks the default coupon for one card, drawn with Compose inside a
 * view-binding layout. The card number comes in with the launch intent, goes to the view model,
 * and is sent again whenever the screen saves a new default. The view model's loading and error
 * streams drive the progress bar and an error dialog. On back, the caller gets a result code if
 * the view model reports that the default changed.
 */
package com.bratetec.member.feature.payment.coupon

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.evlavan.easydatabase.EasySharedPreference
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.LoadingState
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.databinding.ActivityDefaultCouponComposeBinding

class DefaultCouponActivity : BaseActivity(), LifecycleObserver {
    private val binding: ActivityDefaultCouponComposeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDefaultCouponComposeBinding.inflate(layoutInflater)
    }
    private val viewModel: DefaultCouponViewModel by viewModel<DefaultCouponViewModel>()

    lateinit var cardNo: String
    private var isFirstLoad: Boolean = true

    enum class CardType {
        大利卡, 聯名卡
    }

    companion object {
        const val REQUEST_CODE_COUPON_CHANGED = 200
        const val RESULT_CODE_COUPON_CHANGED = 9454
        /**
         * Started for a result, so the caller sees RESULT_CODE_COUPON_CHANGED only when
         * onBackPressed sets it.
         */
        fun launch(activity: Activity, cardNo: String) {
            val intent = Intent(activity, DefaultCouponActivity::class.java)
            intent.putExtra("cardNo", cardNo)
            activity.startActivityForResult(intent, REQUEST_CODE_COUPON_CHANGED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        setContentView(binding.root)
        mainTabBar.isVisible = false
        setScreenBrightness(1.0f)  //1.0f 亮度調最亮
        toolbar.showBackButton()
        title = "預設優惠券"
        // If the extra is missing, toString on the null gives the text "null", so cardNo is never
        // left uninitialised.
        cardNo = intent?.getStringExtra("cardNo").toString()
        Timber.d("[Coupon] intent cardNo received")
        initViewModel()
        viewModel.initValue(cardNo)
        // A stored value of "大利卡" selects that type; anything else, including no stored value,
        // falls back to 聯名卡.
        val cardType = when (EasySharedPreference(this).getString("memberCardType", null)) {
            "大利卡" -> CardType.大利卡
            else -> CardType.聯名卡
        }
        binding.couponComposeView.setContent {
            DefaultCouponScreen(viewModel, { viewModel.updateDefaultCoupon(cardNo, it, true) }, cardType)
        }
    }

    fun initViewModel() = with(viewModel) {
        loadingState.observe(this@DefaultCouponActivity) { state ->
            showProgressbar(state == LoadingState.LOADING)
        }
        errorEvent.observe(this@DefaultCouponActivity) {
            // The !! throws if the error stream emits null; a positive press on the dialog closes
            // the screen.
            handleApiError(
                it!!,
                "資料取得失敗，請重試",
                DialogInterface.OnClickListener { dialogInterface, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finish()
                    }
                })
        }
        currentDefaultCoupon.observe(this@DefaultCouponActivity) {
            if (isFirstLoad && it.DefaultFlag.toInt() == 1) {
                isFirstLoad = false
            } else {
                isFirstLoad = false
            }
        }
    }

    override fun onDestroy() {
        // Removes the observer added in onCreate, so the process-wide lifecycle stops holding this
        // destroyed activity.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (viewModel.isChangeDefault()) {
            Timber.d("[Coupon] back key and coupon change")
            // Must run before super.onBackPressed finishes the activity, or the caller never
            // receives the code.
            setResult(RESULT_CODE_COUPON_CHANGED)
        }
        super.onBackPressed()

    }
}
