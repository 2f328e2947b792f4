/*
 * Displays one digital coupon's details by filling a view binding with its barcode, image, title,
 * channel, validity period, notice text and optional PIN. The coupon travels in the fragment
 * arguments under the key "digitalCoupon". The secondary constructor sets it, and it is read
 * lazily on first use. onCreateView returns the lazily inflated binding root, and onViewCreated
 * then fills it, so the arguments must be present before the view is created.
 */
package com.bratetec.member.feature.my_coupon

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import coil.load
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import com.bratetec.member.utils.BarcodeUtil
import com.bratetec.member.utils.barcode.BarcodeType
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.databinding.FragmentDigitalCouponFamilyMartBinding

class DigitalCouponFamilyMartFragment() : Fragment() {
    /**
     * Keeping the coupon in arguments rather than a field lets a fragment that the system
     * recreates through the no-arg constructor still find it.
     */
    constructor(digitalCoupon: MemberProdTicketListObj.MemberProduct) : this() {
        arguments = bundleOf("digitalCoupon" to digitalCoupon)
    }
    /**
     * Throws if the arguments are missing or hold no coupon under this key; NONE skips locking, so
     * this must be touched from one thread only.
     */
    private val digitalCoupon by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getParcelable<MemberProdTicketListObj.MemberProduct>("digitalCoupon")!! }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentDigitalCouponFamilyMartBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<DigitalCouponFamilyMartViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): RelativeLayout {

        val root: RelativeLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    @SuppressLint("ResourceType")
    fun initView() {
        with(binding) {
            //商品條碼
            BarcodeUtil.renderBarcode(digitalCouponFamilyMartBarCode, digitalCoupon.BarCode, BarcodeType.PHONE_CARRIER)

            //商品圖片
            digitalCouponFamilyMartProdImg.load(digitalCoupon.ImageUrl)

            //商品名稱
            digitalCouponFamilyMartProdText.text = digitalCoupon.Title

            //適用地點
            suitablePlaceText.text = digitalCoupon.UseChannel

            //使用期限
            availableDateText.text = digitalCoupon.DisplayUseTime

            //超商條碼
            digitalCouponFamilyMartBarCodeString.text = digitalCoupon.BarCode

            //使用方式
            couponNotice.text = Html.fromHtml(digitalCoupon.Notice)

            //Pin碼
            if (digitalCoupon.PIN.isNullOrEmpty()) {
                // GONE also removes the view's space, so a null or empty PIN leaves no blank gap
                // in the layout.
                digitalCouponFamilyMarPin.visibility = View.GONE
            } else {
                digitalCouponFamilyMarPin.visibility = View.VISIBLE
                digitalCouponFamilyMarPin.text = "PIN碼：${digitalCoupon.PIN}"
            }

            //兌換說明
            couponDesText.text = "憑本券可兌換${digitalCoupon.Title}"
        }
    }
}
