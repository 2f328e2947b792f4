/*
 * Shows the result of a point exchange: the point count and refuel coin count received as
 * navigation arguments, formatted with unit types P and M. While this screen is shown, it swaps
 * the host toolbar's back button for a close button. It also sends the system back press to the
 * introduction screen instead of popping to the previous step. The binding is created lazily from
 * the fragment's own layoutInflater and returned as the root view.
 */
package com.bratetec.member.feature.dali_point_exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.utils.UnitFormatter
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentDaliPointExchangeResultBinding

class DaliPointExchangeResultFragment : Fragment() {

    /**
     * Lazy without locking; the binding is only read from lifecycle callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentDaliPointExchangeResultBinding.inflate(layoutInflater)
    }

    private val args: DaliPointExchangeResultFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbarCloseButton()

        binding.tvDaliPointCount.text = UnitFormatter.format(
            value = args.daliPointCount,
            unitType = UnitType.P
        )

        binding.tvRefuelCoinCount.text = UnitFormatter.format(
            value = args.refuelCoinCount,
            unitType = UnitType.M
        )

        interceptOnBackPressedEvent()
    }

    private fun interceptOnBackPressedEvent() {
        (activity as? BaseActivity)
            ?.onBackPressedDispatcher
            ?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        view?.findNavController()?.navigate(
                            R.id.action_daliPointExchangeResultFragment_to_daliPointExchangeIntroductionFragment
                        )
                    }

                }
            )
    }

    private fun showToolbarCloseButton() {
        (activity as? BaseActivity)?.toolbar?.run {
            closeButton.visibility = View.VISIBLE
            backButton.visibility = View.GONE
        }
    }
}
