/*
 * Shows the screen where a member chooses how many sets of points to exchange for refuel coins and
 * submits the exchange for the card given in the navigation args. The edit text takes a single
 * digit from 1 to 9 and hands it to the view model. The view model emits a count and an exchange
 * set, which the fragment writes back into the field and labels. A result navigates to the result
 * screen with the exchanged counts. Errors open a dialog, with its own message for insufficient
 * points, and the loading state drives the host activity's progress bar.
 */
package com.bratetec.member.feature.dali_point_exchange

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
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
import tw.com.bratetec.member.databinding.FragmentDaliPointExchangeSubmitBinding

class DaliPointExchangeSubmitFragment : Fragment() {

    /**
     * Inflated lazily from the fragment's own layoutInflater and kept for the fragment's lifetime,
     * so onCreateView returns the same root each time it runs.
     */
    private val binding: FragmentDaliPointExchangeSubmitBinding by lazy(LazyThreadSafetyMode.NONE) { FragmentDaliPointExchangeSubmitBinding.inflate(layoutInflater) }
    private val args: DaliPointExchangeSubmitFragmentArgs by navArgs()
    private val viewModel: DaliPointExchangeSubmitViewModel by viewModel()
    /**
     * Held so that initEditText can remove the earlier watcher before adding a new one, which
     * keeps callbacks from firing twice if the view is set up again.
     */
    private var exchangeCountWatcher: TextWatcher? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initView() {
        showToolbarArrowButton()

        binding.tvCardTypeName.text = args.cardType.displayName
        // Shows the point amount from the args with the P unit.
        binding.tvDaliPointCount.text = UnitFormatter.format(args.amount, UnitType.P)

        initEditText()
        binding.btnDaliPointExchange.setOnClickListener {
            // Only the card number is sent here, not the typed count.
            viewModel.exchangeDaliPointToRefuelCoin(args.cardNo)
        }
    }

    private fun initViewModel() {
        // setText here triggers the watcher. For a single-digit count the inserted character
        // equals the whole text, so onTextChanged returns early and does not call the view model
        // again.
        viewModel.exchangeSetCountUpdateEvent.observe(viewLifecycleOwner) { count ->
            // 更新交換組數到 EditText
            binding.etExchangeCount.setText(count.toString())
        }

        viewModel.exchangeSetUpdateEvent.observe(viewLifecycleOwner) { exchangeSet ->
            // 更新 exchangeSet
            binding.tvExchangeRefuelCoin.text = exchangeSet.refuelCoinCount.toString()
            binding.tvExchangeDaliPoint.text = UnitFormatter.format(exchangeSet.daliPointCount, UnitType.P)
        }

        viewModel.exchangeResult.observe(viewLifecycleOwner) { result ->
            // 導頁至兌換結果頁
            val action = DaliPointExchangeSubmitFragmentDirections.actionDaliPointExchangeSubmitFragmentToDaliPointExchangeResultFragment(
                    result.daliPointCount,
                    result.refuelCoinCount
            )
            // The safe calls skip navigation when the fragment has no view.
            view?.findNavController()?.navigate(action)
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { status ->
            (activity as? BaseActivity)?.showProgressbar(status == LoadingState.LOADING)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            when (error) {
                is Error.NpcInsufficientPointError -> {
                    // 顯示點數不足的 Dialog
                    showInsufficientPointDialog()
                }
                else -> {
                    // Any error other than insufficient points shows a generic try-again message.
                    // Both dialogs are built only while an activity is attached.
                    activity?.let {
                        CommonDialog(it, false) {
                            setMsg("目前無法讀取資料\n請稍後再試")
                            positiveButton("確定") {}
                        }.safeShow()
                    }
                }
            }
        }
    }

    private fun showInsufficientPointDialog() {
        activity?.let {
            CommonDialog(it, false) {
                setMsg("您的大利點點數不足，無法轉幣")
                positiveButton("確定") {}
            }.safeShow()
        }
    }

    private fun initEditText() {
        // Turning off long-click blocks paste, which would get past the key filter below.
        binding.etExchangeCount.isLongClickable = false
        binding.etExchangeCount.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                in KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9 -> {
                    // 只允許輸入 1~9，其餘按鍵一律攔截
                    false
                }
                else -> {
                    // Returning true consumes the key, so hardware 0, delete and every other key
                    // outside 1 to 9 are blocked.
                    true
                }
            }
        }
        exchangeCountWatcher?.let { binding.etExchangeCount.removeTextChangedListener(it) }
        exchangeCountWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { char ->
                    if (char.isEmpty()) return
                    // Takes the character inserted at start, so typing 5 after 3 gives "35", start
                    // is 1, and only "5" is kept.
                    val content = char[start].toString() // 確保取到輸入的這個字符
                    // Stops once the field already holds just that character. This ends the
                    // re-entry caused by setText below.
                    if (content == binding.etExchangeCount.text.toString()) return
                    // Replaces the field with the single digit, which calls onTextChanged again,
                    // and that call returns at the check above.
                    binding.etExchangeCount.setText(content)
                    viewModel.updateUserExchangeSetCount(content)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        }.also { binding.etExchangeCount.addTextChangedListener(it) }
    }

    private fun showToolbarArrowButton() {
        (activity as? BaseActivity)?.let { activity ->
            activity.toolbar?.apply {
                // The shared toolbar shows the back arrow instead of the close button on this
                // screen.
                closeButton.visibility = View.GONE
                backButton.visibility = View.VISIBLE
            }
        }
    }

}
