/*
 * Shows the point exchange mall's category grid and routes taps on it. onViewCreated starts the
 * view model's category fetch, then observes the loading state to toggle the host's progress bar
 * and observes the category list to rebuild the grid adapter. A filter button opens a bottom sheet
 * that marks the current filter code. Picking an option swaps in the list that chooseFilter
 * returns. A grid tap looks the category up by id in the full list and acts on its ProdCatType,
 * mostly by calling into the PointExchangeMallActivity host.
 */
package com.bratetec.member.feature.point_exchange_mall

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.feature.brand_point_exchange.BrandPointExchangeActivity
import com.bratetec.member.model.api.entity.StoreProdCatListObj
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentPointExchangeMallBinding

class PointExchangeMallFragment : Fragment() {

    /**
     * Built once per fragment instance on first access and reused afterwards; NONE skips locking,
     * so it must only be touched from the main thread.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        FragmentPointExchangeMallBinding.inflate(layoutInflater)
    }

    private val viewModel: PointExchangeMallBrandsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        // Returns the lazily inflated root, so the first call here is what inflates the layout;
        // the inflater and container parameters are unused.
        return binding.root
    }

    private fun initViewModel() {
        // The fetch starts before the observers attach; a LiveData value published earlier is
        // still delivered when an observer registers.
        viewModel.getStoreProdCatListFromServer()
        // Only a BaseActivity host gets its progress bar toggled; with any other host the state is
        // ignored.
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            (activity as? BaseActivity)?.showProgressbar(state == LoadingState.LOADING)
        }
        // Each emission replaces the adapter with a new one over the full list, dropping any
        // filtered list set by updateGridView.
        viewModel.storeProdCats.observe(viewLifecycleOwner) { catList ->
            binding.apply {
                brandGridView.adapter =
                    pointExchangeMallBrandAdapter(catList, requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()

        // The sheet's view and dialog are built fresh on every tap, so only the option matching
        // the current filter is highlighted and the rest keep the layout's defaults.
        binding.brandFilterBtn.setOnClickListener {
            val view = layoutInflater.inflate(
                R.layout.bottom_sheet_brand_filter,
                binding.root,
                false
            )

            val dialog = BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme)

            // The !! asserts these ids exist in bottom_sheet_brand_filter; a missing one throws
            // when the sheet opens.
            val brandAll = view.findViewById<TextView>(R.id.brandAll)!!
            val brandAllSelect = view.findViewById<ImageView>(R.id.brandAllSelect)!!
            val brandAllLinear = view.findViewById<LinearLayout>(R.id.brandAllLinear)!!
            val pointRedeem = view.findViewById<TextView>(R.id.pointRedeem)!!
            val pointRedeemSelect = view.findViewById<ImageView>(R.id.pointRedeemSelect)!!
            val pointRedeemLinear = view.findViewById<LinearLayout>(R.id.pointRedeemLinear)!!
            val pointExchange = view.findViewById<TextView>(R.id.pointExchange)!!
            val pointExchangeSelect = view.findViewById<ImageView>(R.id.pointExchangeSelect)!!
            val pointExchangeLinear = view.findViewById<LinearLayout>(R.id.pointExchangeLinear)!!
            val homeDelivery = view.findViewById<TextView>(R.id.homeDelivery)!!
            val homeDeliverySelect = view.findViewById<ImageView>(R.id.homeDeliverySelect)!!
            val homeDeliveryLinear = view.findViewById<LinearLayout>(R.id.homeDeliveryLinear)!!
            val pointUsage = view.findViewById<TextView>(R.id.pointUsage)!!
            val pointUsageSelect = view.findViewById<ImageView>(R.id.pointUsageSelect)!!
            val pointUsageLinear = view.findViewById<LinearLayout>(R.id.pointUsageLinear)!!
            val other = view.findViewById<TextView>(R.id.other)!!
            val otherSelect = view.findViewById<ImageView>(R.id.otherSelect)!!
            val otherLinear = view.findViewById<LinearLayout>(R.id.otherLinear)!!

            // Codes "0" to "5" map to the six options in order; a null or other value highlights
            // none.
            when (viewModel.prodCatsFilter.value) {
                "0" -> {
                    brandAll.setTextColor(Color.parseColor("#EA5514"))
                    brandAllSelect.visibility = View.VISIBLE
                }

                "1" -> {
                    pointRedeem.setTextColor(Color.parseColor("#EA5514"))
                    pointRedeemSelect.visibility = View.VISIBLE
                }

                "2" -> {
                    pointExchange.setTextColor(Color.parseColor("#EA5514"))
                    pointExchangeSelect.visibility = View.VISIBLE
                }

                "3" -> {
                    homeDelivery.setTextColor(Color.parseColor("#EA5514"))
                    homeDeliverySelect.visibility = View.VISIBLE
                }

                "4" -> {
                    pointUsage.setTextColor(Color.parseColor("#EA5514"))
                    pointUsageSelect.visibility = View.VISIBLE
                }

                "5" -> {
                    other.setTextColor(Color.parseColor("#EA5514"))
                    otherSelect.visibility = View.VISIBLE
                }
            }

            dialog .apply {
                setContentView(view)
                show()
            }

            // Each option passes its code to chooseFilter, rebuilds the grid from the returned
            // list, then closes the sheet; the highlight is only read again when the sheet next
            // opens.
            brandAllLinear.setOnClickListener {
                updateGridView(viewModel.chooseFilter("0"))
                dialog.dismiss()
            }
            pointRedeemLinear.setOnClickListener {
                updateGridView(viewModel.chooseFilter("1"))
                dialog.dismiss()
            }
            pointExchangeLinear.setOnClickListener {
                updateGridView(viewModel.chooseFilter("2"))
                dialog.dismiss()
            }
            homeDeliveryLinear.setOnClickListener {
                updateGridView(viewModel.chooseFilter("3"))
                dialog.dismiss()
            }
            pointUsageLinear.setOnClickListener {
                updateGridView(viewModel.chooseFilter("4"))
                dialog.dismiss()
            }
            otherLinear.setOnClickListener {
                updateGridView(viewModel.chooseFilter("5"))
                dialog.dismiss()
            }
        }

        // The id is the adapter's item id for the tapped row; it is matched against Id in the
        // unfiltered storeProdCats list, and a tap with no match or no list yet does nothing.
        binding.brandGridView.setOnItemClickListener { _, _, _, id ->
            val thisItem = viewModel.storeProdCats.value?.firstOrNull {
                it.Id == id.toInt()
            } ?: return@setOnItemClickListener
            // Types "1" and "3" both open the brand detail, and any type outside "1" to "5" is
            // ignored. Every branch except "2" casts the host to PointExchangeMallActivity, which
            // throws if the fragment sits in another activity.
            when (thisItem.ProdCatType) {
                "1" -> {
                    val activity = (activity as PointExchangeMallActivity)
                    activity.showBrandDetail(
                        ProdCatNo = thisItem.ProdCatNo,
                        ProdCatName = thisItem.ProdCatName,
                        banners = thisItem.Banners
                    )
                }

                "2" -> {
                    // Only the category's Ratio is passed on, under the "Ratio" extra key.
                    val intent = Intent(activity, BrandPointExchangeActivity::class.java)
                    intent.putExtra("Ratio", thisItem.Ratio)
                    startActivity(intent)
                }

                "3" -> {
                    val activity = (activity as PointExchangeMallActivity)
                    activity.showBrandDetail(
                        ProdCatNo = thisItem.ProdCatNo,
                        ProdCatName = thisItem.ProdCatName,
                        banners = thisItem.Banners
                    )
                }

                "4" -> {
                    val activity = (activity as PointExchangeMallActivity)
                    activity.parkingAutoChargeSetupHelper.checkPaymentSetupStatus()
                }

                "5" -> {
                    val activity = (activity as PointExchangeMallActivity)
                    activity.showMTInsurance(thisItem)
                }
            }
        }
    }

    /**
     * Leaves storeProdCats unchanged, so its next emission overwrites this filtered grid.
     */
    private fun updateGridView(catList: List<StoreProdCatListObj.StoreProdCat>) {
        binding.brandGridView.adapter = pointExchangeMallBrandAdapter(catList, requireActivity())
    }
}
