/*
 * Shows the unused coupons of one card so they can be given away, reading the card type, number
 * and image resource from the launching intent and asking CouponListViewModel to load them.
 * GivenScreen renders the coupons in Compose. When the phone-number dialog confirms, the recipient
 * and chosen coupons go to GivenDetailActivity, which is started for a result. A RESULT_OK reply
 * under this screen's request code closes the screen; any other reply leaves it open.
 */
package com.bratetec.member.feature.my_coupon.givenPage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.feature.my_coupon.detail_page.GivenDetailActivity
import com.bratetec.member.feature.my_coupon.main_page.CouponListViewModel
import com.bratetec.member.model.api.entity.CardCouponsObj
import com.bratetec.member.ui.dialog.CouponGivePhoneNumberDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.databinding.ActivityMyCouponComposeBinding

class CouponGivenActivity : BaseActivity(), LifecycleObserver {

    /**
     * Koin supplies this view model, and the same instance is handed to GivenScreen.
     */
    private val couponListViewModel by viewModel<CouponListViewModel>()

    /**
     * Built on first access without locking; every shown access happens in onCreate on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMyCouponComposeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        setContentView(binding.root)
        val cardType = intent.getStringExtra("cardType").toString()
        val cardNo = intent.getStringExtra("cardNo").toString()
        // Falls back to 0 when the launching intent has no image resource.
        val cardOrgImgRes = intent.getIntExtra("cardOrgImgRes", 0)
        // The same card number is later forwarded to the detail screen along with the chosen
        // coupons.
        couponListViewModel.loadUnUsedCoupons(cardNo)

        with(mainTabBar) {
            visibility = View.GONE
        }
        with(toolbar) {
            showBackButton()
        }
        title = "轉贈優惠券"

        binding.couponComposeView.setContent {
            GivenScreen(
                activity = activity,
                couponListViewModel = couponListViewModel,
                cardType = CardType.fromString(cardType),
                cardNo = cardNo,
                value = cardOrgImgRes,
                listener = object : CouponGivePhoneNumberDialog.Listener {
                    override fun onConfirmPhoneNumber(
                        phoneNumber: String,
                        listToTransfer: ArrayList<CardCouponsObj>
                    ) {
                        val intent = Intent(activity, GivenDetailActivity::class.java)
                        intent.putExtra("cardType", cardType)
                        intent.putExtra("cardNo", cardNo)
                        intent.putExtra("phoneNumber", phoneNumber)
                        intent.putParcelableArrayListExtra("listToTransfer", listToTransfer)
                        // The reply comes back to onActivityResult under REQUEST_CODE.
                        activity.startActivityForResult(intent, REQUEST_CODE)
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreate, so the process-wide lifecycle stops holding
        // this destroyed activity as an observer.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Replies that carry other request codes are only passed to super.
        if (requestCode == REQUEST_CODE) {
            Timber.d("Give coupon result:%s", resultCode)
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 1
    }
}
