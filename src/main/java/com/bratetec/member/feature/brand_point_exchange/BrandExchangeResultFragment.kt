/*
 * Shows the outcome of a brand point exchange, displaying the refuel coin count it receives as a
 * navigation argument through UnitFormatter with UnitType.M. When its view is created, it swaps
 * the host toolbar's back button for a close button. It also sends the system back press forward
 * to the introduction screen, so the back press does not return to earlier screens.
 */
package com.bratetec.member.feature.brand_point_exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.utils.UnitFormatter
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentBrandExchangeResultBinding

class BrandExchangeResultFragment : Fragment() {
    /**
     * The lazy delegate inflates the binding on first access in onCreateView, and NONE skips
     * locking, so only the main-thread lifecycle callbacks may touch it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentBrandExchangeResultBinding.inflate(layoutInflater)
    }

    /**
     * The arguments are parsed from the fragment's arguments through
     * BrandExchangeResultFragmentArgs.fromBundle, which throws if refuelCoinCount is absent.
     */
    private val args by navArgs<BrandExchangeResultFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarCloseButton()
        binding.tvRefuelCoinCount.text = UnitFormatter.format(args.refuelCoinCount, UnitType.M)
        interceptOnBackPressedEvent()
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed; if
     * the host is not a BaseActivity, none is added and back behaves as default.
     */
    private fun interceptOnBackPressedEvent() {
        (activity as? BaseActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                view?.findNavController()?.navigate(
                    R.id.action_brandExchangeResultFragment_to_brandPointExchangeIntroductionFragment
                )
            }
        })
    }

    /**
     * Nothing changes when the host is not a BaseActivity or has no toolbar.
     */
    private fun showToolbarCloseButton() {
        (activity as? BaseActivity)?.toolbar?.let {
            it.closeButton.isVisible = true
            it.backButton.isVisible = false
        }
    }
}
