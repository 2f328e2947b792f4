/*
 * Shows one list of the member's tickets, filtered by the bonus type and use status that
 * newInstance stores in the arguments and onCreate reads back. Each onResume and each
 * pull-to-refresh asks PromotionViewModel to load that list. Its promotions LiveData rebuilds the
 * adapter and shows or hides the empty message, loading drives the refresh spinner, and its event
 * streams raise an expiry dialog or pass errors to the host activity. Tapping an item opens a
 * screen chosen by its bonus type, URL and provider.
 */
package com.bratetec.member.feature.promotion

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bratetec.member.NaCouponDetailActivity
import com.bratetec.member.NaCouponWebActivity
import com.bratetec.member.base.HandleErrorActivity
import com.bratetec.member.domain.model.coupon.BonusType
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.feature.my_coupon.MyCouponActivity
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import com.bratetec.member.ui.adapter.CouponAdapter
import com.bratetec.member.ui.dialog.NaAlertDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentPromotionBinding

class CouponTicketItemFragment : Fragment() {

    private lateinit var bonusType: BonusType
    private lateinit var useStatus: UseStatus

    private val viewModel by viewModel<PromotionViewModel>()

    /**
     * Made once per fragment instance, so onCreateView hands back the same root view every time it
     * runs.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentPromotionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys must be present, as newInstance sets them; otherwise requireArguments or the
        // cast throws.
        bonusType = requireArguments().getSerializable(KEY_TYPE) as BonusType
        useStatus = requireArguments().getSerializable(KEY_STATUS) as UseStatus
        Timber.d("CouponTicketItemFragment created, bonusType=$bonusType useStatus=$useStatus")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyView.setText(
            when (useStatus) {
                UseStatus.NOT_USED -> "您目前無可使用之優惠券"
                UseStatus.EXPIRED -> "您目前無已過期之優惠券"
                UseStatus.USED -> "您目前無已使用之優惠券"
            }
        )

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadPromotion(bonusType, useStatus)
        }

        // Point tickets with an empty ProdUrl open MyCouponActivity, with "from" set to
        // "homeDelivery" for provider "YFP" and to "familyMartExchange" otherwise. Point tickets
        // with a URL open the web screen. Coupons open the detail screen only in the NOT_USED tab,
        // and any other tap does nothing.
        binding.listView.setOnItemClickListener { parent, _, position, _ ->
            val product = parent.getItemAtPosition(position) as MemberProdTicketListObj.MemberProduct
            if (BonusType.POINT_TICKET.value == product.BonusType) {
                if (product.ProdUrl == "") {
                    val intent = Intent(requireContext(), MyCouponActivity::class.java)
                    // "YFP" products go to the home delivery flow
                    Timber.i("ProdProvider value:" + product.ProdProvider)
                    if (product.ProdProvider == "YFP") {
                        intent.putExtra("from", "homeDelivery")
                        intent.putExtra("memberProduct", product)
                        startActivity(intent)
                    } else {
                        Timber.i("familyMartExchange")
                        intent.putExtra("from", "familyMartExchange")
                        intent.putExtra("memberProduct", product)
                        startActivity(intent)
                    }

                } else {
                    val intent = NaCouponWebActivity.createIntent(activity, product)
                    // Started from the host activity with request code 0, so the result is
                    // delivered to the activity, not to this fragment.
                    requireActivity().startActivityForResult(intent, 0)
                    requireActivity().overridePendingTransition(
                        R.anim.trans_right_in,
                        R.anim.trans_left_out
                    );
                }
            } else if (BonusType.COUPON.value == product.BonusType) {
                if (useStatus == UseStatus.NOT_USED) {
                    val intent = NaCouponDetailActivity.createIntent(activity, product)
                    requireActivity().startActivityForResult(intent, 0)
                    requireActivity().overridePendingTransition(
                        R.anim.trans_right_in,
                        R.anim.trans_left_out
                    );
                }
            }

        }

        // Each emission stops the spinner and replaces the whole adapter, so an empty list also
        // clears the old rows.
        viewModel.promotions.observe(viewLifecycleOwner) { list ->
            Timber.d("promotion items loaded")
            binding.swipeRefreshLayout.isRefreshing = false

            if (list.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
            }

            val adapter = CouponAdapter(activity, list, useStatus)
            binding.listView.adapter = adapter
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.swipeRefreshLayout.isRefreshing = isLoading
        }

        viewModel.promotionIsUseEndTimeEvent.observe(viewLifecycleOwner) {
            // The dialog shows only when this call returns non-null content.
            it.getContentIfNotHandled()?.run {
                NaAlertDialog.showSelf(activity, "優惠券", "您有快到期的優惠券，錯過可惜，快把握最後機會，馬上加油去！", null)
            }
        }

        // Errors are dropped unless the host activity is a HandleErrorActivity.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            (activity as? HandleErrorActivity)?.handleApiError(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also refreshes the list after the user returns from the detail
        // or web screens.
        viewModel.loadPromotion(bonusType, useStatus)
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_STATUS = "status"

        /**
         * The arguments Bundle keeps both values when the system recreates the fragment, which
         * plain constructor parameters would not.
         */
        fun newInstance(bonusType: BonusType, useStatus: UseStatus) = CouponTicketItemFragment().apply {
            arguments = bundleOf(KEY_TYPE to bonusType, KEY_STATUS to useStatus)
        }
    }
}
