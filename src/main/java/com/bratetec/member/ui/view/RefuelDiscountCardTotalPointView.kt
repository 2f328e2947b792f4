/*
 * Shows one of three card point totals (refuel coin, shopping mileage or Dali point) inside a
 * single FrameLayout. setViewState hides every panel, reveals the one that matches the state's
 * subtype, and fills that panel's count with UnitFormatter. The coin and point panels also get an
 * approximate cash line from approxCashFormat. The layout is inflated in init before the lazy
 * binding is first touched. Taps on the refuel-coin info button go to buttonClickListener.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.ui.CardTotalPointViewState
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.extension.approxCashFormat
import com.bratetec.member.utils.UnitFormatter
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ViewCardTotalPointRefuelDiscountBinding

class RefuelDiscountCardTotalPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Binding is lazy so that bind(this) runs only on first access, after init has inflated the
     * child views; binding earlier would not find them.
     */
    private val binding: ViewCardTotalPointRefuelDiscountBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewCardTotalPointRefuelDiscountBinding.bind(this)
    }

    /**
     * Assigned by the host; while it is null, clicks are dropped because the call uses a safe
     * call.
     */
    var buttonClickListener: ButtonClickListener? = null

    init {
        // Inflating with this as root attaches the layout's views as children, which the binding
        // needs; it must run before handleButtonClickEvent reads binding.
        inflate(context, R.layout.view_card_total_point_refuel_discount, this)
        handleButtonClickEvent()
    }

    /**
     * May be called repeatedly: switching from RefuelCoin to DaliPoint leaves only the Dali panel
     * visible, while hidden panels keep the text from earlier calls.
     */
    fun setViewState(viewState: CardTotalPointViewState) {
        updateViewVisibility(viewState)
        when (viewState) {
            is CardTotalPointViewState.ShoppingMileage -> {
                binding.mileagePointBinding.tvMileageCount.text =
                    UnitFormatter.format(viewState.totalCount, UnitType.DOLLAR_SIGN)
            }

            is CardTotalPointViewState.RefuelCoin -> {
                binding.refuelPointBinding.tvRefuelCoinCount.text =
                    UnitFormatter.format(viewState.totalCount, UnitType.M)
                binding.refuelPointBinding.tvRefuelCoinExchangeRate.text =
                    viewState.totalCount.approxCashFormat(CardPointType.REFUEL_COIN)
                // The expire hint shows only for HintType.EXPIRE; any other hint type hides it.
                binding.refuelPointBinding.tvHintRefuelCoinExpire.visibility =
                    if (viewState.hintType == CardTotalPointViewState.RefuelCoin.HintType.EXPIRE) VISIBLE else GONE
            }

            is CardTotalPointViewState.DaliPoint -> {
                binding.daliPointBinding.tvDaliPointCount.text =
                    UnitFormatter.format(viewState.totalCount, UnitType.P)
                binding.daliPointBinding.tvDaliPointExchangeRate.text =
                    viewState.totalCount.approxCashFormat(CardPointType.DALI_POINT)
                // The cash line's text is set either way; this flag only controls whether it is
                // visible.
                binding.daliPointBinding.tvDaliPointExchangeRate.visibility =
                    if (viewState.showExchangeRate) VISIBLE else GONE
            }
        }
    }

    /**
     * All three panels are hidden before one is shown, so at most one is ever visible. The when is
     * an expression with no else and returns the view to reveal, so every new state subtype needs
     * a branch here.
     */
    private fun updateViewVisibility(viewState: CardTotalPointViewState) {
        binding.refuelPointBinding.refuelPointView.visibility = GONE
        binding.mileagePointBinding.shoppingMileageView.visibility = GONE
        binding.daliPointBinding.daliPointView.visibility = GONE
        when (viewState) {
            is CardTotalPointViewState.RefuelCoin -> binding.refuelPointBinding.refuelPointView
            is CardTotalPointViewState.ShoppingMileage -> binding.mileagePointBinding.shoppingMileageView
            is CardTotalPointViewState.DaliPoint -> binding.daliPointBinding.daliPointView
        }.visibility = VISIBLE
    }

    /**
     * Receives taps, with Button telling which control was pressed.
     */
    interface ButtonClickListener {
        fun onButtonClicked(button: Button)
    }

    enum class Button {
        WHAT_IS_REFUEL_COIN,
        WHAT_IS_SHOPPING_MILEAGE,
        WHAT_IS_DALI_POINT,
        DALI_POINT_EXPIRE_DATE,
        DALI_POINT_REDEEM,
        DALI_POINT_EXCHANGE,
        REFUEL_COIN_EXPIRE_DATE
    }

    /**
     * Runs from init after inflate, so the binding's views already exist.
     */
    private fun handleButtonClickEvent() {
        binding.refuelPointBinding.btnWhatIsRefuelCoin.setOnClickListener {
            buttonClickListener?.onButtonClicked(Button.WHAT_IS_REFUEL_COIN)
        }
    }
}
