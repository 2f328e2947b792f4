/*
 * Shows a Compose detail screen for one refuel coupon on one card, with the data passed in the
 * extras that launch sets. onCreate refreshes the coupon API throttler's cached timestamps and
 * hands a converted copy of the coupon to the default-coupon view model. It then initializes the
 * QR code view model, sends that model's fetch errors to handleApiError, and requests QR code info
 * for the card number. The activity is registered with the process lifecycle while it lives and
 * removed in onDestroy.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.bratetec.member.AppContainer
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.feature.my_coupon.CouponQRCodeViewModel
import com.bratetec.member.feature.payment.coupon.DefaultCouponViewModel
import com.bratetec.member.model.api.entity.CardCouponsObj
import com.bratetec.member.model.api.entity.DefaultCouponsObj
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.databinding.ActivityMyCouponComposeBinding

class RefuelDetailActivity:BaseActivity(), LifecycleObserver {
    /**
     * Inflated on first access, which is setContentView in onCreate; the unsynchronized lazy
     * assumes main-thread use only.
     */
    private val binding: ActivityMyCouponComposeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMyCouponComposeBinding.inflate(layoutInflater)
    }
    private val qrcodeViewModel: CouponQRCodeViewModel by viewModel()
    private val defaultCouponViewModel: DefaultCouponViewModel by viewModel()
    lateinit var cardCouponsObj: CardCouponsObj

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContainer.newCouponApiThrottler.refreshAllCachedTimestamp()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // If an extra is absent, toString turns the null into the text "null" rather than failing.
        val cardType = intent.getStringExtra("cardType").toString()
        val cardNo = intent.getStringExtra("cardNo").toString()
        // Falls back to 0 when no image resource was passed.
        val cardOrgImgRes = intent.getIntExtra("cardOrgImgRes",0)
        // Throws if the couponObj extra is missing; launch always sets it.
        cardCouponsObj = intent.getParcelableExtra<CardCouponsObj>("couponObj")!!
        setContentView(binding.getRoot())
        defaultCouponViewModel.updateDefaultCoupon(cardNo, changeToObject(cardCouponsObj), false)
        qrcodeViewModel.initialize()
        qrcodeViewModel.getFetchQRCodeErrorEvent().observe(this) { handleApiError(it) }
        qrcodeViewModel.requestQRCodeInfoByCouponDetail(cardNo)

        mainTabBar.visibility = View.GONE
        toolbar.showCloseButton()
        title = "加油券"

        binding.couponComposeView.setContent { RefuelDetailScreen(this, cardCouponsObj, qrcodeViewModel, CardType.fromString(cardType), cardNo,cardOrgImgRes) }
    }

    override fun onDestroy() {
        // Matches the addObserver call in onCreate, so the process lifecycle does not keep this
        // finished activity registered.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    /**
     * Copies fields one by one because the default-coupon view model takes DefaultCouponsObj, not
     * CardCouponsObj.
     */
    private fun changeToObject(cardCouponsObj: CardCouponsObj): DefaultCouponsObj {
        val d = DefaultCouponsObj()
        d.CouponId = cardCouponsObj.CouponId
        d.CouponName = cardCouponsObj.CouponName
        d.CouponDesc = cardCouponsObj.CouponDesc
        d.CouponStartDate = cardCouponsObj.CouponStartDate
        d.CouponEndDate = cardCouponsObj.CouponEndDate
        d.TransferFlag = cardCouponsObj.TransferFlag
        d.DefaultFlag = cardCouponsObj.DefaultFlag
        // DefaultFlag "1" gives isSelect true and "0" gives false; non-numeric text makes parseInt
        // throw.
        d.isSelect = Integer.parseInt(cardCouponsObj.DefaultFlag) == 1
        d.CRQty = cardCouponsObj.CRQty
        d.DBQty = cardCouponsObj.DBQty
        d.TransferQty = cardCouponsObj.TransferQty
        // The source field ListImageUrl maps to ListImageUri on the target.
        d.ListImageUri = cardCouponsObj.ListImageUrl
        return d
    }

    companion object {
        /**
         * Writes the four extra keys that onCreate reads back.
         */
        fun launch(activity: Activity, cardType: String, cardNo: String, cardOrgImgRes: Int, couponObj: CardCouponsObj) {
            val intent = Intent(activity, RefuelDetailActivity::class.java)
            intent.putExtra("cardType", cardType)
            intent.putExtra("cardNo", cardNo)
            intent.putExtra("cardOrgImgRes", cardOrgImgRes)
            intent.putExtra("couponObj", couponObj)
            activity.startActivity(intent)
        }
    }
}
