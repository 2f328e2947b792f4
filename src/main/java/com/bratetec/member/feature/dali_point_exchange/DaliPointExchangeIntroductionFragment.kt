/*
 * Shows the point balance of the selected card and leads on to the exchange submit screen. On view
 * creation it wires up the card pager and the button, subscribes to the view model's LiveData, and
 * then requests data. Swiping to another card requests data for that card. New balances refresh
 * the point view, errors open a retry dialog that repeats the failed request, and the loading
 * state toggles the host activity's progress bar. The button passes the current card number, type
 * and amount on to the submit screen, or shows a dialog when the amount is zero.
 */
package com.bratetec.member.feature.dali_point_exchange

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
import com.bratetec.member.extension.safeShow
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.databinding.FragmentDaliPointExchangeIntroductionBinding

class DaliPointExchangeIntroductionFragment : Fragment() {

    // Binding is inflated reflectively through the generated static inflate(LayoutInflater)
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy delegate uses no locking because it is first read on the main thread in
        // onCreateView, and every later access returns that same binding.
        FragmentDaliPointExchangeIntroductionBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentDaliPointExchangeIntroductionBinding
    }
    private val viewModel: DaliPointExchangeIntroductionViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initViewModel()
        // Runs after the observers are attached so the first results reach the views, and asks for
        // data without naming a card.
        viewModel.requestData()
    }

    private fun initView(view: View) {
        showToolbarArrowButton()
        binding.userCardPagerView.cardChangeCallback = object : UserCardPagerView.CardChangeCallback {
            override fun onCardChange(card: UserCard) {
                Timber.d("card=$card")
                // Each card change sends a new request for that card, and its balance comes back
                // through daliPointData.
                viewModel.requestData(card)
            }
        }
        // Initialize point view
        binding.cardPointDataView.setViewState(CardTotalPointViewState.DaliPoint(0, false, true))

        binding.btnGoToDaliPointExchangeSubmitPage.setOnClickListener {
            // Until the first balance arrives the value is null, so a click does nothing.
            viewModel.daliPointData.value?.let {
                // With a zero amount, navigation stops and the no-points dialog is shown instead.
                if (it.amount == 0L) {
                    showNoPointsDialog()
                    return@setOnClickListener
                }
                val action =
                    DaliPointExchangeIntroductionFragmentDirections.actionDaliPointExchangeIntroductionFragmentToDaliPointExchangeSubmitFragment(
                        it.cardNo,
                        it.cardType,
                        it.amount
                    )
                view.findNavController().navigate(action)
            }
        }
    }

    private fun initViewModel() {
        viewModel.userCards.observe(viewLifecycleOwner) {
            binding.userCardPagerView.setCards(it)
        }
        viewModel.daliPointData.observe(viewLifecycleOwner) {
            binding.cardPointDataView.setViewState(CardTotalPointViewState.DaliPoint(it.amount, false, true))
        }
        // General errors offer a retry that repeats the request without a card argument.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.showRefreshPageDialog(it) { viewModel.requestData() }
        }
        // Card errors carry the card together with the exception, so the retry asks again for that
        // same card.
        viewModel.userCardPageDataError.observe(viewLifecycleOwner) {
            val (card, ex) = it
            (activity as? BaseActivity)?.showRefreshPageDialog(ex) { viewModel.requestData(card) }
        }
        // Only LOADING shows the progress bar, and any other state hides it.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.showProgressbar(it == LoadingState.LOADING)
        }
    }

    private fun showNoPointsDialog() {
        activity?.let {
            CommonDialog(it, false) {
                setMsg("您目前尚無大利點可作加油幣兌換")
                positiveButton("確定") {
                }
            }.safeShow()
        }
    }

    private fun showToolbarArrowButton() {
        // If the host is not a BaseActivity, the toolbar is left unchanged.
        val toolbar = (activity as? BaseActivity)?.toolbar ?: return
        toolbar.closeButton.visibility = View.GONE
        toolbar.backButton.visibility = View.VISIBLE
    }
}
