/*
 * Shows one insurance product category and links out to an external website. The category arrives
 * as JSON in the arguments and is parsed lazily. When the view is created, the category number
 * picks the banner image, and the "MIS1" code also retitles the host activity. Tapping the button
 * opens a confirmation dialog that cannot be dismissed, and any answer other than the negative one
 * opens the category's URL.
 */
package com.bratetec.member.feature.point_exchange_mall

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import coil.load
import com.google.gson.Gson
import com.bratetec.member.model.api.entity.StoreProdCatListObj
import com.bratetec.member.ui.dialog.NaConfirmDialog
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import tw.com.bratetec.member.databinding.FragmentMTInsuranceBinding

class MTInsuranceFragment() : Fragment() {
    constructor(storeProdCat: StoreProdCatListObj.StoreProdCat) : this() {
        // The category is stored as a JSON string so the no-arg constructor path used on
        // recreation can rebuild it from arguments.
        arguments = bundleOf("storeProdCat" to Gson().toJson(storeProdCat))
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentMTInsuranceBinding.inflate(layoutInflater)
    }
    /**
     * Parsed on first access, which happens in initView.
     */
    private val product by lazy(LazyThreadSafetyMode.NONE) {
        Gson().fromJson(requireArguments().getString("storeProdCat"), StoreProdCatListObj.StoreProdCat::class.java)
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
        initView()
    }

    private fun initView(){
        val insuranceType = product.ProdCatNo
        val MTBtn = binding.MTbtn
        val MTImg = binding.MTImg
        Timber.i("insuranceType: $insuranceType")
        // Only the exact code "MIS1" gets the first image and the title change; every other code
        // falls to the else branch and leaves the title unchanged.
        if(insuranceType == "MIS1"){
            MTImg.load("https://media.example/AppImage/Products/FIX/msig_motor.png")
            (activity as PointExchangeMallActivity).setTitle("我要投保機車險")
        } else{
            MTImg.load("https://media.example/AppImage/Products/FIX/msig_car.png")
        }

        MTBtn.setOnClickListener {
            NaConfirmDialog.showSelf(
                requireActivity(),
                "提醒您",
                "同意",
                "取消",
                "您即將前往明台產險網站。如您同意繼續請點選「同意」，不同意請選擇「取消」，謝謝您！",
                { dialog, which ->
                    when (which) {
                        // The negative button deliberately does nothing, so no navigation happens.
                        DialogInterface.BUTTON_NEGATIVE -> {
                        }
                        else -> {
                            // Any other button value opens the URL with ACTION_VIEW, which lets
                            // the system choose an app that can show it.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(product.URL)))
                        }
                    }
                }
            ).apply {
                // Turning off outside-touch and back cancellation forces the user to pick one of
                // the two buttons.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
    }
}
