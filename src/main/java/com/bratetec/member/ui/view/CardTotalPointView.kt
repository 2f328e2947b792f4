/*
 * Shows one of three point-balance cards (refuel coin, shopping mileage, dali point), picked by
 * the type of the state passed to setViewState. setViewState first makes only the matching card
 * visible, then fills that card's count and exchange-rate texts. The layout is inflated into this
 * view at construction, and the binding is created lazily, so its first access in init already
 * finds the inflated children. Clicks on the refuel card's buttons are turned into Button values
 * and passed to buttonClickListener; while the listener is null, clicks are dropped.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.ui.CardTotalPointViewState
import com.bratetec.member.domain.model.ui.CardTotalPointViewState.DaliPoint
import com.bratetec.member.domain.model.ui.CardTotalPointViewState.RefuelCoin
import com.bratetec.member.domain.model.ui.CardTotalPointViewState.ShoppingMileage
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.extension.approxCashFormat
import com.bratetec.member.utils.UnitFormatter
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ViewCardTotalPointBinding

class CardTotalPointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Button {
        WHAT_IS_REFUEL_COIN,
        WHAT_IS_SHOPPING_MILEAGE,
        WHAT_IS_DALI_POINT,
        DALI_POINT_EXPIRE_DATE,
        DALI_POINT_REDEEM,
        DALI_POINT_EXCHANGE,
        REFUEL_COIN_EXPIRE_DATE;
    }

    /**
     * bind() looks up child views, so this must not be read before the inflate call in init.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) { ViewCardTotalPointBinding.bind(this) }

    var buttonClickListener: ButtonClickListener? = null

    init {
        inflate(context, R.layout.view_card_total_point, this)
        handleButtonClickEvent()
    }

    fun setViewState(viewState: CardTotalPointViewState) {
        // Visibility is reset before the texts are written, so switching from one state type to
        // another does not leave the previous card showing.
        updateViewVisibility(viewState)
        when (viewState) {
            is RefuelCoin -> {
                binding.value.refuelPointBinding.tvRefuelCoinCount.text = UnitFormatter.format(viewState.totalCount, UnitType.M)
                binding.value.refuelPointBinding.tvRefuelCoinExchangeRate.text =
                    viewState.totalCount.approxCashFormat(CardPointType.REFUEL_COIN)
            }

            is ShoppingMileage -> {
                binding.value.mileagePointBinding.tvMileageCount.text =
                    UnitFormatter.format(viewState.totalCount, UnitType.DOLLAR_SIGN)
            }

            is DaliPoint -> {
                binding.value.daliPointBinding.tvDaliPointCount.text = UnitFormatter.format(viewState.totalCount, UnitType.P)
                binding.value.daliPointBinding.tvDaliPointExchangeRate.text =
                    viewState.totalCount.approxCashFormat(CardPointType.DALI_POINT)
                // Only the dali card's exchange-rate visibility follows the state; the refuel
                // card's exchange rate is shown or hidden only by hideRefuelPointCardButtons.
                binding.value.daliPointBinding.tvDaliPointExchangeRate.isVisible = viewState.showExchangeRate
            }

        }
    }

    /**
     * isHide = true hides the refuel card's three buttons and its exchange rate; setViewState
     * never touches these views, so the choice persists across later state updates.
     */
    fun hideRefuelPointCardButtons(isHide: Boolean) = with(binding.value.refuelPointBinding) {
        btnDeliMall.isVisible = !isHide
        btnWhatIsRefuelCoin.isVisible = !isHide
        btnRefuelCoinExpireDate.isVisible = !isHide
        tvRefuelCoinExchangeRate.isVisible = !isHide
    }

    private fun updateViewVisibility(viewState: CardTotalPointViewState) {
        binding.value.run {
            refuelPointBinding.refuelPointView.isVisible = false
            mileagePointBinding.shoppingMileageView.isVisible = false
            daliPointBinding.daliPointView.isVisible = false

            // A state matching none of the three branches leaves all cards hidden.
            when (viewState) {
                is RefuelCoin -> refuelPointBinding.refuelPointView.isVisible = true
                is ShoppingMileage -> mileagePointBinding.shoppingMileageView.isVisible = true
                is DaliPoint -> daliPointBinding.daliPointView.isVisible = true
            }
        }
    }

    private fun handleButtonClickEvent() {
        binding.value.refuelPointBinding.btnRefuelCoinExpireDate.setOnClickListener {
            buttonClickListener?.onButtonClicked(Button.REFUEL_COIN_EXPIRE_DATE)
        }
        // The mall button reports DALI_POINT_REDEEM to the listener.
        binding.value.refuelPointBinding.btnDeliMall.setOnClickListener {
            buttonClickListener?.onButtonClicked(Button.DALI_POINT_REDEEM)
        }
        binding.value.refuelPointBinding.btnWhatIsRefuelCoin.setOnClickListener {
            buttonClickListener?.onButtonClicked(Button.WHAT_IS_REFUEL_COIN)
        }
    }

    interface ButtonClickListener {
        fun onButtonClicked(button: Button)
    }
}
