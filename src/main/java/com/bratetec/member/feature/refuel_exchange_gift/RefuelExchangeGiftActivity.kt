/*
 * Shows two codes: the member barcode passed in through the launch intent, rendered once in
 * onCreate, and a gift QR code whose content comes from RedeemGiftBarcodeViewModel. The ViewModel
 * is asked for data on every onResume and on each press of the refresh button. Its
 * giftBarcodeEvent drives QR rendering and its countDownTimeUpdateEvent fills the time-left text.
 * QR rendering waits for the image view's layout so the bitmap matches its measured size.
 */
package com.bratetec.member.feature.refuel_exchange_gift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.Size
import com.bratetec.member.feature.barcode.RedeemGiftBarcodeViewModel
import com.bratetec.member.utils.BarcodeUtil
import com.bratetec.member.utils.QRCodeEncodeStrategy
import com.bratetec.member.utils.QRCodeUtil
import org.koin.androidx.viewmodel.ext.android.getViewModel
import tw.com.bratetec.member.R

class RefuelExchangeGiftActivity : BaseActivity() {

    companion object {
        private const val BARCODE = "BARCODE"

        /**
         * Without this extra, the member barcode views keep whatever the layout gives them.
         */
        fun launch(activity: Activity, barcodeContent: String) {
            val intent = Intent(activity, RefuelExchangeGiftActivity::class.java)
            intent.putExtras(bundleOf(BARCODE to barcodeContent))
            activity.startActivity(intent)
        }
    }

    /**
     * Skipping the lock holds because the ViewModel is only read on the main thread here.
     */
    private val viewModel: RedeemGiftBarcodeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RedeemGiftBarcodeViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refuel_exchange_gift)
        setTitle("\u52a0\u6cb9\u7ad9\u63db\u79ae")
        mainTabBar.visibility = View.GONE
        toolbar.showBackButton()

        val barcodeContent = intent?.getStringExtra(BARCODE)
        // A missing extra is tolerated; only the member barcode area is left unfilled.
        if (barcodeContent != null) {
            findViewById<ImageView>(R.id.memberBarcodeImage)!!.run {
                BarcodeUtil.renderBarcode(this, barcodeContent)
            }
            findViewById<TextView>(R.id.memberBarcodeText)!!.run {
                text = barcodeContent
            }
        }

        viewModel.giftBarcodeEvent.observe(this) {
            val barcodeImage = findViewById<ImageView>(R.id.giftBarcodeImage)!!
            displayQRCode(barcodeImage, it)
        }

        viewModel.countDownTimeUpdateEvent.observe(this) {
            findViewById<TextView>(R.id.tvRefreshTimeLeft)!!.run {
                // Wraps the countdown text in a font tag to colour it; Html.fromHtml parses the
                // value as markup.
                text = Html.fromHtml("<font color=\"#f05a29\">$it</font>")
            }
        }

        findViewById<AppCompatTextView>(R.id.btnRefreshQRCode)!!.setOnClickListener {
            viewModel.requestData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Requesting here refreshes the gift code whenever the screen returns to the foreground,
        // including right after onCreate.
        viewModel.requestData()
    }

    private fun displayQRCode(
        imageView: ImageView,
        barcodeContent: String
    ) {
        // post defers the work until after layout, when width and height are known; before layout
        // they would still be 0.
        imageView.post {
            val qrCodeResult = QRCodeUtil.generateQRCode(
                barcodeContent,
                Size(
                    imageView.width,
                    imageView.height
                ),
                QRCodeEncodeStrategy.PaymentQRCode
            )
            val bitmap = qrCodeResult.bitmap
            // A null bitmap leaves the previous image in place.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
            }
        }
    }
}
