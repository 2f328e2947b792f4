/*
 * Shows one receipt: onCreate reads the two ids from the intent, wires the close button and the
 * product list, subscribes to three view-model events and then asks for the detail. The loading
 * event toggles the progress bar, the data event fills the views and the adapter, and the error
 * event opens a dialog whose refresh repeats the same request. launch builds the intent with the
 * extras.
 */
package com.bratetec.member.feature.receipt_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.extension.formatNumberWithComma
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.com.bratetec.member.databinding.ActivityReceiptDetailBinding

/**
 * One receipt of the shopping history: station, time, numbers, products, total, payment method
 * and invoice carrier. The page has its own close bar instead of the shared toolbar.
 */
class ReceiptDetailActivity : BaseActivity() {

    /**
     * launch stores this value under SOURCE_PAGE; an enum goes into the intent as a Serializable.
     */
    enum class SourcePage {
        SHOPPING_DETAIL
    }

    /**
     * NONE skips locking, which holds here because the binding is only touched on the main thread,
     * in onCreate and in the observers.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReceiptDetailBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<ReceiptDetailViewModel>()
    private val productAdapter = ReceiptProductItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Hides the tab bar and toolbar from BaseActivity; btnClose closes the page instead.
        mainTabBar.visibility = View.GONE
        toolbar.visibility = View.GONE

        // A missing extra becomes an empty string instead of null.
        val stationNo = intent.getStringExtra(STATION_NO).orEmpty()
        val receiptNoOrTransactionNo = intent.getStringExtra(RECEIPT_NO_OR_TRANSACTION_NO).orEmpty()

        binding.btnClose.setOnClickListener { finish() }
        binding.rvReceiptProducts.apply {
            layoutManager = LinearLayoutManager(this@ReceiptDetailActivity)
            adapter = productAdapter
        }

        // The progress bar shows only for LOADING; any other state hides it.
        viewModel.loadingEvent.observe(this) { showProgressbar(it == LoadingState.LOADING) }
        viewModel.receiptDetailDataEvent.observe(this) { data ->
            binding.tvShoppingStation.text = data.shoppingStation
            binding.tvShoppingTime.text = data.shoppingTime
            binding.tvReceiptNumber.text = data.receiptNumber
            binding.tvRandomNumber.text = data.randomNumber
            binding.tvTotalPrice.text = data.totalPrice.formatNumberWithComma()
            binding.tvPaymentMethod.text = data.paymentMethod
            // The payment row is hidden when the method is null or empty, and the carrier row
            // below follows the same rule.
            binding.groupPaymentMethod.isVisible = !data.paymentMethod.isNullOrEmpty()
            binding.tvUserInvoiceCarrier.text = data.userPhoneCarrier
            binding.groupInvoiceCarrier.isVisible = !data.userPhoneCarrier.isNullOrEmpty()
            productAdapter.updateData(data.products)
        }
        viewModel.errorEvent.observe(this) { error ->
            showRefreshPageDialog(error) {
                // Retries with the ids read above, so it asks for the same receipt.
                viewModel.requestReceiptDetail(stationNo, receiptNoOrTransactionNo)
            }
        }

        // The request is made only after all three observers are attached.
        viewModel.requestReceiptDetail(stationNo, receiptNoOrTransactionNo)
    }

    companion object {
        private const val STATION_NO = "STATION_NO"
        private const val RECEIPT_NO_OR_TRANSACTION_NO = "RECEIPT_NO_OR_TRANSACTION_NO"
        private const val SOURCE_PAGE = "SOURCE_PAGE"

        fun launch(
            activity: Activity,
            stationNo: String,
            receiptNoOrTransactionNo: String,
            sourcePage: SourcePage
        ) {
            val intent = Intent(activity, ReceiptDetailActivity::class.java)
                .putExtra(STATION_NO, stationNo)
                .putExtra(RECEIPT_NO_OR_TRANSACTION_NO, receiptNoOrTransactionNo)
                .putExtra(SOURCE_PAGE, sourcePage)
            activity.startActivity(intent)
        }
    }
}
