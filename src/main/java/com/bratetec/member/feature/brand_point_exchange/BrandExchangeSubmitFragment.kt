/*
 * Lets the user pick how many exchange sets, from 1 to 9, of refuel coins to convert into family
 * points, and submits that exchange. initView fills the screen from the navigation arguments and
 * from the host activity's Ratio string, which gives the coins and points per set. The plus and
 * minus buttons keep the count and both totals in step. The submit button passes the card data,
 * token and count to the view model. initViewModel reacts to the results: success navigates to the
 * result screen with the coins left, loading toggles the progress bar, and errors open a dialog.
 */
package com.bratetec.member.feature.brand_point_exchange

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.base.Error
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.extension.safeShow
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.utils.UnitFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.databinding.FragmentBrandExchangeSubmitBinding

class BrandExchangeSubmitFragment : Fragment() {
    /**
     * Inflated on first access from layoutInflater, and onCreateView returns its root, so this
     * fragment instance hands back the same view tree each time its view is created.
     */
    private val binding: FragmentBrandExchangeSubmitBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentBrandExchangeSubmitBinding.inflate(layoutInflater)
    }
    private val args: BrandExchangeSubmitFragmentArgs by navArgs()
    private val viewModel: BrandExchangeSubmitViewModel by viewModel()

    /**
     * Coins and points for one exchange set, parsed from the Ratio string in initView; both stay 0
     * when that string is missing or not numeric.
     */
    private var refuelCoin = 0L
    private var familyPoint = 0L
    /**
     * Copied from the navigation arguments in initView and sent unchanged with each exchange
     * request.
     */
    private var familyToken: String = ""
    private var cardNo: String = ""
    private var cardType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the per-set ratio is parsed before any observer set up in
        // initViewModel reads refuelCoin.
        initView()
        initViewModel()
    }

    private fun initView() {
        showToolbarArrowButton()

        // The header shows the card's display name, while the request gets cardType's string form
        // instead.
        binding.tvCardTypeName.text = args.cardType.displayName
        binding.tvRefuelCoinCount.text =
            UnitFormatter.format(args.amount, UnitType.M)

        familyToken = args.familyToken
        cardNo = args.cardNo
        cardType = args.cardType.toString()

        // The count is read from the field at click time, so typed edits and plus or minus changes
        // are both used.
        binding.btnRefuelCoinExchange.setOnClickListener {
            // An empty, non-numeric or out-of-range count makes the click do nothing, so no request is sent.
            val exchangeSetCount = binding.etExchangeCount.text.toString().toIntOrNull()
                ?.takeIf { it in 1..9 } ?: return@setOnClickListener
            viewModel.exchangeFamilyMartPoint(
                cardNo = cardNo,
                cardType = cardType,
                FMToken = familyToken,
                qty = exchangeSetCount
            )
        }

        // A Ratio of "100:50" gives refuelCoin 100 and familyPoint 50. A missing activity or Ratio
        // leaves an empty string, whose parse throws, and the catch then sets both to 0.
        val exchangeRatio = (activity as? BrandPointExchangeActivity)?.Ratio?.split(":")?.toList()
        try {
            refuelCoin = (exchangeRatio?.first() ?: "").toLong()
            familyPoint = (exchangeRatio?.get(1) ?: "").toLong()
        } catch (e: NumberFormatException) {
            refuelCoin = 0
            familyPoint = 0
        }

        // The notice repeats the per-set ratio and the 9-set limit that the buttons and the submit
        // check enforce.
        binding.tvNoticeContent3.text =
            "每${refuelCoin}幣APP加油幣可轉換全家Fa點點數${
                UnitFormatter.format(
                    familyPoint,
                    UnitType.POINT
                )
            }，每次最多轉換9組，一旦完成轉換，不接受取消或返還。"
        binding.brandExchangeRateDali.text = UnitFormatter.format(refuelCoin, UnitType.M)
        binding.brandExchangeRateFamily.text =
            UnitFormatter.format(familyPoint, UnitType.POINT)
        // The count starts at 1, so both totals start at one set's coins and points.
        binding.etExchangeCount.setText("1")
        binding.tvExchangeRefuelCoin.text = UnitFormatter.format(refuelCoin, UnitType.M)
        binding.familyExchangePoint.text = UnitFormatter.format(familyPoint, UnitType.POINT)

        binding.plus.setOnClickListener {
            val exchangeSetCount = binding.etExchangeCount.text.toString().toIntOrNull() ?: return@setOnClickListener
            // Plus stops at 9 and minus stops at 1, matching the range the submit button accepts.
            if (exchangeSetCount < 9) {
                val newExchangeSetCount = (exchangeSetCount + 1).toString()
                // For example, count 2 goes to 3, and with familyPoint 50 the field shows 150 points.
                binding.familyExchangePoint.setText(
                    UnitFormatter.format(newExchangeSetCount.toInt() * familyPoint, UnitType.POINT)
                )
                binding.tvExchangeRefuelCoin.text =
                    UnitFormatter.format(
                        (newExchangeSetCount.toInt() * refuelCoin.toInt()).toString(),
                        UnitType.M
                    )
                binding.etExchangeCount.setText(newExchangeSetCount)
            }
        }
        binding.minus.setOnClickListener {
            val exchangeSetCount = binding.etExchangeCount.text.toString().toIntOrNull() ?: return@setOnClickListener
            if (exchangeSetCount > 1) {
                val newExchangeSetCount = (exchangeSetCount - 1).toString()
                // For example, count 3 goes to 2, and with refuelCoin 100 the coin total shows
                // 200.
                binding.familyExchangePoint.setText(
                    UnitFormatter.format(newExchangeSetCount.toInt() * familyPoint, UnitType.POINT)
                )
                binding.tvExchangeRefuelCoin.text =
                    UnitFormatter.format((newExchangeSetCount.toInt() * refuelCoin).toString(), UnitType.M)
                binding.etExchangeCount.setText(newExchangeSetCount)
            }
        }
    }

    private fun initViewModel() {
        viewModel.exchangeResult.observe(viewLifecycleOwner) {
            // The count is read from the field when the result arrives, not when the request was
            // sent, and a non-numeric field skips navigation.
            val exchangeSetCount = binding.etExchangeCount.text.toString().toIntOrNull() ?: return@observe
            // Coins left are the incoming amount minus the coins spent. For example, amount 1000,
            // count 2 and refuelCoin 100 give 800, which is passed to the result screen.
            val exchangeRefuelCoin = args.amount - (exchangeSetCount * refuelCoin)
            val action =
                BrandExchangeSubmitFragmentDirections.actionBrandExchangeSubmitFragmentToBrandExchangeResultFragment(
                    exchangeRefuelCoin
                )
            view?.findNavController()?.navigate(action)
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            (activity as? BaseActivity)?.showProgressbar(it == LoadingState.LOADING)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            if (error is Error.NpcInsufficientPointError) {
                showInsufficientPointDialog()
            } else {
                // The dialog body is the segment right after the first "message=": "code=1,
                // message=Busy" shows "Busy", and a message without that marker shows an empty
                // body.
                val errorMessageList = error.throwable.message?.split("message=")?.toList()
                activity?.let {
                    val dialog = CommonDialog(it, false) {
                        setTitle("系統訊息")
                        setMsg(errorMessageList?.getOrNull(1) ?: "")
                        positiveButton("關閉") {
                            (it as? BrandPointExchangeActivity)?.onBackPressed()
                        }
                    }
                    dialog.safeShow()
                }
            }
        }
    }

    /**
     * Shown only for Error.NpcInsufficientPointError; the button's action is empty, and nothing is
     * shown once the fragment has no activity.
     */
    private fun showInsufficientPointDialog() {
        activity?.let {
            val commonDialog = CommonDialog(it, false) {
                setMsg("您的大利點點數不足，無法轉幣")
                positiveButton("確定") {}
            }
            commonDialog.safeShow()
        }
    }

    private fun initEditText() {
        binding.etExchangeCount.isLongClickable = false
        binding.etExchangeCount.setOnKeyListener { _, keyCode, _ ->
            // 只接受數字鍵 1~9 (KEYCODE_1..KEYCODE_9)
            keyCode !in 8..16
        }
        binding.etExchangeCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) return

                val newChar = s[start].toString()
                if (newChar == binding.etExchangeCount.text.toString()) return
                binding.etExchangeCount.setText(newChar)
                viewModel.updateUserExchangeSetCount(newChar)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The host toolbar shows the back arrow and hides the close button; nothing changes if the
     * host is not a BaseActivity or has no toolbar.
     */
    private fun showToolbarArrowButton() {
        (activity as? BaseActivity)?.toolbar?.apply {
            closeButton.visibility = View.GONE
            backButton.visibility = View.VISIBLE
        }
    }

}
