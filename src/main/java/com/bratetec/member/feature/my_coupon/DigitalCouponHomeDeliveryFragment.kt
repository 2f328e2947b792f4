/*
 * Shows the delivery details of one coupon redeemed for home delivery. The coupon travels in the
 * fragment arguments. When the view is created, its RegNo is sent to the view model, and initView
 * observes homeDeliveryDetail. Each emitted ticket fills in the booking date, serial number,
 * product, receiver and a three-stage progress track that is recolored stage by stage.
 */
package com.bratetec.member.feature.my_coupon

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import coil.load

import com.bratetec.member.model.api.entity.MemberProdTicketListObj

import org.koin.androidx.viewmodel.ext.android.viewModel

import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentDigitalCouponHomeDeliveryBinding

class DigitalCouponHomeDeliveryFragment() :
    Fragment() {
    /**
     * Stores the coupon in the arguments bundle, so the coupon can still be read after the system
     * recreates the fragment through the no-argument constructor.
     */
    constructor(digitalCoupon: MemberProdTicketListObj.MemberProduct) : this() {
        arguments = bundleOf("digitalCoupon" to digitalCoupon)
    }
    /**
     * Read on first access, which must come after the arguments are set; the !! throws if the
     * bundle has nothing under this key.
     */
    private val digitalCoupon by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getParcelable<MemberProdTicketListObj.MemberProduct>("digitalCoupon")!! }
    /**
     * Inflated once on first access and reused, so initView sees the same views that onCreateView
     * returned.
     */
    private val binding: FragmentDigitalCouponHomeDeliveryBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentDigitalCouponHomeDeliveryBinding.inflate(layoutInflater)
    }
    private val viewModel: DigitalCouponHomeDeliveryViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting the request before the observer is attached loses nothing, because LiveData
        // hands its latest value to an observer once the owner is started.
        viewModel.getHomeDeliveryCoupon(digitalCoupon.RegNo)
        initView()
    }


    fun initView(){
        val bookDateText = binding.bookDateText
        val serialNumText = binding.serialNumText
        val homeDeliveryProdImg = binding.homeDeliveryProdImg
        val couponHomeDeliveryProdText = binding.couponHomeDeliveryProdText
        val prodQty = binding.prodQty
        val orderSuccessDate = binding.orderSuccessDate
        val orderSentDate = binding.orderSentDate
        val orderDeliveryCompany = binding.orderDeliveryCompany
        val orderDeliveryNumText = binding.orderDeliveryNumText
        val orderReceivedDate = binding.orderReceivedDate
        val receiverName = binding.receiverName
        val receiverPhone = binding.receiverPhone
        val receiverAddress = binding.receiverAddress
        val innerCircleOne = binding.innerCircleOne
        val lineOne = binding.lineOne
        val innerCircleTwo = binding.innerCircleTwo
        val lineTwo = binding.lineTwo
        val innerCircleThree = binding.innerCircleThree
        val lineThree = binding.lineThree
        val innerCircleFour = binding.innerCircleFour
        val orderSuccess = binding.orderSuccess
        val orderSent = binding.orderSent
        val orderArrived = binding.orderArrived
        // Nothing here resets a view, so a later emission can add highlights but never clear them.
        viewModel.homeDeliveryDetail.observe(viewLifecycleOwner) {
            // For the first stage, each date needs at least 16 characters or subSequence throws.
            // The first 16 are kept and every 'T' becomes a space.
            if(it.Ticket.CreatedAt != ""){
                orderSuccessDate.text = it.Ticket.CreatedAt.subSequence(0, 16).toString().replace("T", " ")
                innerCircleOne.setBackgroundResource(R.drawable.shap_home_delivery_done)
                lineOne.setBackgroundColor(Color.parseColor("#003894"))
                innerCircleTwo.setBackgroundResource(R.drawable.shap_home_delivery_done)
                orderSuccess.setTextColor(Color.parseColor("#003894"))
            }
            // The carrier and tracking number stay empty until SentAt is non-empty.
            if(it.Ticket.SentAt != ""){
                orderSentDate.text = it.Ticket.SentAt.subSequence(0, 16).toString().replace("T", " ")
                lineTwo.setBackgroundColor(Color.parseColor("#003894"))
                orderDeliveryCompany.text = it.Ticket.ShippingCompany
                orderDeliveryNumText.text = it.Ticket.ShippingNo
                innerCircleThree.setBackgroundResource(R.drawable.shap_home_delivery_done)
                orderSent.setTextColor(Color.parseColor("#003894"))
            }
            // Stages are checked independently, so a later stage can light up without an earlier
            // one.
            if(it.Ticket.ReceivedAt != ""){
                orderReceivedDate.text =  it.Ticket.ReceivedAt.subSequence(0, 16).toString().replace("T", " ")
                innerCircleFour.setBackgroundResource(R.drawable.shap_home_delivery_done)
                lineThree.setBackgroundColor(Color.parseColor("#003894"))
                orderArrived.setTextColor(Color.parseColor("#003894"))
            }
            // TranTime is a compact timestamp starting with yyyyMMddHHmm
            val tranYear = it.Ticket.TranTime.subSequence(0, 4)
            val tranMonth = it.Ticket.TranTime.subSequence(4,6)
            val tranDay = it.Ticket.TranTime.subSequence(6,8)
            val tranHour = it.Ticket.TranTime.subSequence(8, 10)
            val tranMinute = it.Ticket.TranTime.subSequence(10, 12)
            // TranTime needs at least 12 characters or subSequence throws; anything after the
            // minute is dropped.
            bookDateText.text = "$tranYear-$tranMonth-$tranDay $tranHour:$tranMinute"
            serialNumText.text = it.Ticket.RequestNo
            // The image and title come from the coupon passed in, not from the fetched ticket. The
            // loading drawable shows while loading and on failure.
            homeDeliveryProdImg.load(digitalCoupon.ImageUrl){
                placeholder(R.drawable.point_mall_small_loading)
                error(R.drawable.point_mall_small_loading)
            }
            couponHomeDeliveryProdText.text = digitalCoupon.Title
            prodQty.text = "共${it.Ticket.Qty}件"
            receiverName.text = it.Ticket.Name

            receiverPhone.text = it.Ticket.Phone
            // The address parts are joined with no separator.
            receiverAddress.text = it.Ticket.Address1 + it.Ticket.Address2 + it.Ticket.Address3
        }

    }
}
