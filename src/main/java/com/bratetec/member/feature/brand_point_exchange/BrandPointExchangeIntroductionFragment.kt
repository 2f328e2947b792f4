/*
 * Shows an introduction page for exchanging refuel coins into another brand's points, with a card
 * pager, the chosen card's coin balance and the exchange ratio read from the host activity. Data
 * flows from the view model's LiveData into the binding. The submit button opens a confirm dialog
 * that launches a web view activity for a result. A returned token, together with the current
 * card's coin data, drives navigation to the submit fragment. Each resume asks the view model to
 * renew the current card.
 */
package com.bratetec.member.feature.brand_point_exchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.ui.CardTotalPointViewState
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.extension.safeShow
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.utils.UnitFormatter
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.databinding.FragmentBrandPointExchangeIntroductionBinding

class BrandPointExchangeIntroductionFragment : Fragment() {
    /**
     * Parsed from the host's ratio in initView; both stay 0 when parsing fails.
     */
    private var familyPoint = 0L
    private var refuelCoin = 0L

    /**
     * Inflated on first access and kept for the fragment's lifetime, so every onCreateView call
     * returns the same root view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentBrandPointExchangeIntroductionBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<BrandPointExchangeIntroductionViewModel>()
    /**
     * onActivityResult compares against the literal 1, which equals this value, so the two must
     * change together.
     */
    private val LOGIN_FAMILY_MART = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        // The first request passes no card; later requests come from card changes and carry the
        // chosen card.
        viewModel.requestData()
    }

    private fun initView() {
        showToolbarArrowButton()
        binding.apply {
            userCardPagerView.cardChangeCallback = object : UserCardPagerView.CardChangeCallback {
                override fun onCardChange(card: UserCard) = viewModel.requestData(card)
            }
            cardPointDataView.apply {
                // Placeholder state of zero until refuelCoinData delivers the real balance.
                setViewState(CardTotalPointViewState.DaliPoint(0L, false, false))
                hideRefuelPointCardButtons(true)
            }
            btnGoToBrandExchangeSubmitPage.setOnClickListener { showGoFamilyMartLoginDialog() }
        }
        // The ratio is given as "refuelCoin:familyPoint"; anything unparsable falls back to 0
        val types = (activity as? BrandPointExchangeActivity)?.Ratio?.split(":")?.toList()
        // For example, "5:3" gives refuelCoin 5 and familyPoint 3. "5" alone makes the second part
        // "" and toLong throws, so both values reset to 0, including the already parsed 5. A null
        // ratio also ends at 0.
        try {
            refuelCoin = (types?.first() ?: "").toLong()
            familyPoint = (types?.getOrNull(1) ?: "").toLong()
        } catch (e: NumberFormatException) {
            refuelCoin = 0L
            familyPoint = 0L
        }

        // Both hint texts and the two rate labels use the values parsed above.
        binding.tvMiddleIntroHint.text =
            "每$refuelCoin" + "幣加油幣可交換全家Fa點點數${UnitFormatter.format(familyPoint, UnitType.POINT)}"

        binding.tvNoticeContent3.text =
            "每$refuelCoin" + "幣APP加油幣可轉換全家Fa點點數${UnitFormatter.format(familyPoint, UnitType.POINT)}，每次最多轉換9組，一旦完成轉換，不接受取消或返還。"

        binding.apply {
            brandExchangeRateDali.text = UnitFormatter.format(refuelCoin, UnitType.M)
            brandExchangeRateFamily.text = UnitFormatter.format(familyPoint, UnitType.POINT)
        }
    }

    private fun initViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.userCards.observe(viewLifecycleOwner) {
            binding.userCardPagerView.setCards(it)
        }
        viewModel.refuelCoinData.observe(viewLifecycleOwner) {
            binding.cardPointDataView.setViewState(
                CardTotalPointViewState.RefuelCoin(
                    it.amount,
                    CardTotalPointViewState.RefuelCoin.HintType.EXPIRE
                )
            )
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.showRefreshPageDialog(it) {
                viewModel.requestData()
            }
        }

        // The error carries the failing card number, so a retry re-requests that same card rather
        // than the default.
        viewModel.userCardPageDataError.observe(viewLifecycleOwner) { (cardNo, throwable) ->
            (activity as? BaseActivity)?.showRefreshPageDialog(throwable) {
                viewModel.requestData(cardNo)
            }
        }

        // The progress bar is visible only while the state is LOADING.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.showProgressbar(it == LoadingState.LOADING)
        }
    }

    private fun showNoPointsDialog() {
        activity?.let { ctx ->
            CommonDialog(ctx, false) {
                setMsg("您目前尚無大利點可作全家Fa點點數兌換")
                positiveButton("確定") {}
            }.safeShow()
        }
    }

    private fun goToLoginFamilyMart() {
        startActivityForResult(
            Intent(
                requireActivity(),
                FamilyMartWebViewActivity::class.java
            ), LOGIN_FAMILY_MART
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The token is read before the check, so the log can report whether one arrived on any
        // result.
        val token = data?.getStringExtra("token")
        // Navigation needs all three: the matching request code, RESULT_OK and a token. Any other
        // result is only logged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && token != null) {
            showSubmitPage(token)
        }
        Timber.i("requestCode:$requestCode, resultCode:$resultCode,hasToken:${token != null}")
    }

    private fun showSubmitPage(familyToken: String) {
        // If refuelCoinData has no value yet, nothing happens: no dialog and no navigation.
        viewModel.refuelCoinData.value?.let {
            // A zero balance shows the no-points dialog instead of opening the submit page.
            if (it.amount == 0L) {
                showNoPointsDialog()
                return
            }
            val action =
                BrandPointExchangeIntroductionFragmentDirections.actionBrandPointExchangeIntroductionFragmentToBrandExchangeSubmitFragment(
                    it.cardNo,
                    it.cardType,
                    it.amount,
                    familyToken
                )
            // If the view is already gone, the navigation is skipped.
            view?.findNavController()?.navigate(action)
        }
    }

    private fun showGoFamilyMartLoginDialog() {
        activity?.let { ctx ->
            CommonDialog(ctx, false) {
                setMsg("您是否要綁定全家會員？如果點擊同意您將離開全國加油站前往網站。\n 綁定成功後可直接將點數轉入你的全家會員帳號。")
                positiveButton("同意") {
                    goToLoginFamilyMart()
                }
                negativeButton("取消") {}
            }.safeShow()
        }
    }

    private fun showToolbarArrowButton() {
        (activity as? BaseActivity)?.toolbar?.apply {
            closeButton.visibility = View.GONE
            backButton.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the web view before
        // onActivityResult handling.
        viewModel.renewCurrentCard()
        Timber.i("from on resume")
    }
}
