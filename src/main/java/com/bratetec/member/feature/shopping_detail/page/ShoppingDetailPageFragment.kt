/*
 * Hosts a shopping-detail screen that calls methods it does not define here (such as
 * provideShoppingDetailPageType and provideShoppingHistoryAdapter) for its page type, history
 * adapter, hint text and point-view state. onViewCreated first wires the card pager, point
 * buttons, duration spinner and history list, then subscribes to the view model's LiveData. The
 * first full data load runs once, and only when the view exists and the fragment is resumed. Card
 * swipes, spinner picks and error-dialog retries each call into the view model, whose events then
 * redraw the pager, point view and history list.
 */
package com.bratetec.member.feature.shopping_detail.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratetec.member.NaDaliPointValidPeriodActivity
import com.bratetec.member.NaRefuelCoinValidPeriodActivity
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.domain.model.ShoppingHistoryQueryRange
import com.bratetec.member.domain.model.WebPageConfig
import com.bratetec.member.extension.startActivity
import com.bratetec.member.feature.dali_point_exchange.DaliPointExchangeActivity
import com.bratetec.member.feature.point_exchange_mall.PointExchangeMallActivity
import com.bratetec.member.ui.view.CardTotalPointView
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView
import com.bratetec.member.utils.openWebPage
import org.koin.androidx.viewmodel.ext.android.getViewModel
import tw.com.bratetec.member.databinding.FragmentShoppingDetailBinding

abstract class ShoppingDetailPageFragment : Fragment(), IShoppingDetailPageView {

    /**
     * Inflated once per fragment instance, so onCreateView hands back the same view tree each
     * time. NONE skips locking, so the binding must only be touched from the main thread.
     */
    private val binding: FragmentShoppingDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentShoppingDetailBinding.inflate(layoutInflater)
    }

    /**
     * Resolved through Koin's getViewModel on first access, which happens in initViewModel.
     */
    private val viewModel: ShoppingDetailPageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ShoppingDetailPageViewModel>()
    }

    /**
     * Assigned in initView. The transaction observer in initViewModel uses it, so initView must
     * run first.
     */
    private lateinit var shoppingHistoryAdapter: ShoppingHistoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before autoInitData so the guard sees the view as ready. initViewModel runs first
        // because it gives the view model its page type, which requestData needs.
        isViewCreated = true
        initView(view)
        initViewModel()
        autoInitData()
    }

    private var isViewCreated = false
    private var isShowing = false
    /**
     * One-shot flag. Trace: onViewCreated returns at the isShowing check. The first onResume
     * passes every check, requests data and clears the flag. Later pause/resume cycles return at
     * the first check, so they do not refetch.
     */
    private var autoInitData = true
    override fun onResume() {
        super.onResume()
        isShowing = true
        autoInitData()
    }

    override fun onPause() {
        super.onPause()
        isShowing = false
    }

    private fun autoInitData() {
        if (!autoInitData) return
        if (!isViewCreated) return
        if (!isShowing) return
        viewModel.requestData()
        autoInitData = false
    }

    private lateinit var historyPanelSlider: ShoppingDetailHistoryPanelSlider

    private fun initView(view: View) {
        // The slider is bound to the fragment's root view, and the toggle button below forwards
        // its clicks to it.
        historyPanelSlider = ShoppingDetailHistoryPanelSlider.bind(view)

        // 初始化卡片切換 ViewPager
        binding.userCardPagerView.cardChangeCallback = object : UserCardPagerView.CardChangeCallback {
            // Swiping to another card reloads data for that card only.
            override fun onCardChange(card: UserCard) = viewModel.requestData(card)
        }

        binding.cardPointDataView.buttonClickListener = object : CardTotalPointView.ButtonClickListener {
            override fun onButtonClicked(button: CardTotalPointView.Button) = handleButtonClickEvent(button)
        }

        initDurationSpinner()

        //消費記錄列表
        shoppingHistoryAdapter = provideShoppingHistoryAdapter {
            // The adapter reports through this callback whether its list is empty, and that value
            // drives the empty view's visibility.
            binding.shoppingHistoryEmptyView.isVisible = it
        }
        binding.rvShoppingHistory.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = shoppingHistoryAdapter
        }

        binding.btnHistoryListToggle.setOnClickListener {
            historyPanelSlider.dispatchClickEvent()
        }

        //如果空列表狀態下的額外設定值
        binding.shoppingHistoryEmptyView.initType(provideShoppingDetailPageType())
        binding.tvShoppingHistoryHint.text = provideShoppingHistoryHint()

        //點數初始化的相關顯示
        binding.cardPointDataView.setViewState(getCardTotalPointViewInitState())
    }

    /**
     * The spinner shows these entries in this order, so a selected position indexes straight back
     * into this list.
     */
    private val historyDurationQueryOptions: List<ShoppingHistoryQueryRange> = listOf(
        ShoppingHistoryQueryRange.RECENT_1_MONTH,
        ShoppingHistoryQueryRange.RECENT_2_MONTH,
        ShoppingHistoryQueryRange.RECENT_3_MONTH,
    )


    private fun handleButtonClickEvent(event: CardTotalPointView.Button) {
        // Clicks that arrive while the fragment is detached are ignored.
        val activity = this.activity ?: return

        when (event) {

            CardTotalPointView.Button.REFUEL_COIN_EXPIRE_DATE -> {
                // Does nothing until the view model has a current card.
                viewModel.currentCard?.let {
                    activity.startActivity(
                        NaRefuelCoinValidPeriodActivity.createIntent(
                            activity,
                            it.cardNo,
                            viewModel.cardPointDataEvent.value!!.amount
                        )
                    )
                }
            }
            CardTotalPointView.Button.WHAT_IS_REFUEL_COIN -> {
                activity.openWebPage(WebPageConfig.RefuelCoin)
            }
            CardTotalPointView.Button.WHAT_IS_SHOPPING_MILEAGE -> {
                activity.openWebPage(WebPageConfig.ShoppingMileage)
            }

            CardTotalPointView.Button.DALI_POINT_EXPIRE_DATE -> {
                viewModel.currentCard?.let {
                    activity.startActivity(
                        NaDaliPointValidPeriodActivity.createIntent(
                            activity, it.cardNo
                        )
                    )
                }
            }
            CardTotalPointView.Button.DALI_POINT_REDEEM -> {
                activity.startActivity(PointExchangeMallActivity::class.java)
            }
            CardTotalPointView.Button.DALI_POINT_EXCHANGE -> {
                activity.startActivity(DaliPointExchangeActivity::class.java)
            }
            CardTotalPointView.Button.WHAT_IS_DALI_POINT -> {
                activity.openWebPage(WebPageConfig.DaliPointExplain)
            }
        }
    }

    private fun initDurationSpinner() {
        // Without a context, the spinner is left with no adapter and no listener.
        val context = this.context ?: return
        binding.durationSpinner.adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            historyDurationQueryOptions.map {
                it.displayText
            }.toTypedArray()
        )
        binding.durationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Android spinners also report their initial selection, so this can request the first
            // range without user input.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.requestShoppingHistory(historyDurationQueryOptions[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }

    }

    private fun initViewModel() {
        // Must precede every request, since it sets which page type's data source the view model
        // uses.
        viewModel.initDataSourceProvider(provideShoppingDetailPageType())
        // The progress bar appears only when the host is a BaseActivity; other hosts show no
        // loading indicator.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.showProgressbar(it == LoadingState.LOADING)
        }
        // 監聽用戶卡片數據並更新ViewPager
        viewModel.userCards.observe(viewLifecycleOwner) { userCards ->
            binding.userCardPagerView.setCards(userCards!!)
        }

        // Each point event replaces the point view's state set up by
        // getCardTotalPointViewInitState.
        viewModel.cardPointDataEvent.observe(viewLifecycleOwner) {
            // 顯示選中卡片的資訊
            binding.cardPointDataView.setViewState(convertCardPointDataToViewState(it!!))
        }

        // Each result replaces the adapter's data, which in turn drives the empty-view callback.
        viewModel.transactionResultEvent.observe(viewLifecycleOwner) { it ->
            shoppingHistoryAdapter.updateData(it.transactions)
        }

        // Errors surface only under a BaseActivity host.
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            (activity as? BaseActivity)?.apply {
                showRefreshPageDialog(error!!) {
                    // A retry reruns the full requestData, not just the step that failed.
                    viewModel.requestData()
                }
            }
        }
    }
}
