/*
 * Shows a read-only confirmation of a home-delivery point exchange. The secondary constructor
 * packs the product, quantity, per-unit points, recipient and three address parts into the
 * arguments bundle. The lazy properties read those values back on first use, and onViewCreated
 * fills the layout with them. The confirm button passes the same values to the host activity's
 * exchange dialog, and the edit button asks the host to return to the edit step. Both handlers
 * cast the host to PointExchangeMallActivity, so the fragment works only inside that activity.
 */
package com.bratetec.member.feature.point_exchange_mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import coil.load
import com.bratetec.member.model.api.entity.StoreProdListObj
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.databinding.FragmentHomeDeliveryExchangeBinding

class HomeDeliveryExchangeFragment() : Fragment() {
    /**
     * Values go into arguments rather than fields so they survive when the system recreates the
     * fragment through the empty primary constructor.
     */
    constructor(
        product: StoreProdListObj.StoreProd,
        changeNum: String,
        changePoint: String,
        receiverName: String,
        phone: String,
        address1: String,
        address2: String,
        address3: String
    ) : this() {
        arguments = bundleOf(
            "product" to product, "changeNum" to changeNum, "changePoint" to changePoint, "receiverName" to receiverName,
            "phone" to phone, "address1" to address1, "address2" to address2, "address3" to address3
        )
    }
    /**
     * Each property throws if its key is missing or null, so the fragment must be built with the
     * secondary constructor; LazyThreadSafetyMode.NONE suffices because these are read only from
     * lifecycle callbacks and click listeners.
     */
    private val product by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getParcelable<StoreProdListObj.StoreProd>("product")!! }
    private val changeNum by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("changeNum")!! }
    private val changePoint by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("changePoint")!! }
    private val receiverName by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("receiverName")!! }
    private val phone by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("phone")!! }
    private val address1 by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("address1")!! }
    private val address2 by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("address2")!! }
    private val address3 by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("address3")!! }
    /**
     * Inflated once per instance without the container, and the same root is returned by
     * onCreateView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHomeDeliveryExchangeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
       return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Total points are shown only when both strings parse as integers; for example, changeNum
        // "3" and changePoint "150" display 450 with the point suffix. If either fails to parse,
        // the field keeps its layout text.
        val num = changeNum.toIntOrNull()
        val point = changePoint.toIntOrNull()

        if (num!= null && point != null) {
            binding.homeDeliveryProdExchangePoint.text = "${point * num}點"
        }

        binding.homeDeliveryProdImg.load(product.ProdImage)
        binding.homeDeliveryProdText.text = product.ProdName
        // Shows the raw quantity string, so it appears even when parsing above failed.
        binding.homeDeliveryExchangeNum.text = "${changeNum}張"

        binding.homeDeliveryName.text = receiverName
        binding.homeDeliveryPhone.text = phone
        // The three address parts are joined with no separator.
        binding.homeDeliveryAddress.text = "$address1$address2$address3"

        binding.homeDeliveryExchangeBtn.setOnClickListener {
            (activity as PointExchangeMallActivity).apply {
                // Receives the per-unit points, not the total shown above, along with the product
                // id as a string.
                showPointExchangeDialog(
                    changePoint,
                    changeNum,
                    product.Id.toString(),
                    receiverName,
                    phone,
                    address1,
                    address2,
                    address3,
                    true
                )
            }
        }
        binding.editBtn.setOnClickListener {
            (activity as PointExchangeMallActivity).backToHomeDeliveryEdit()
        }
    }
}
