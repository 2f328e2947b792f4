/*
 * Refuel barcode screen that shows barcode content passed in by the caller. It has a back button
 * and no tab bar, and it hides the card number and countdown views.
 */
package com.bratetec.member.feature.barcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

class RefuelBarcodeActivity: BarcodeActivity() {
    companion object {
        private const val BARCODE = "BARCODE"

        /**
         * onCreate reads the content only from the BARCODE extra, so starting the screen without
         * launch leaves the barcode empty.
         */
        fun launch(activity: Activity, barcodeContent: String) {
            val intent = Intent(activity, RefuelBarcodeActivity::class.java).apply {
                putExtras(bundleOf(BARCODE to barcodeContent))
            }
            activity.startActivity(intent)
        }
    }

    override fun provideTitle(): String {
        return "加油條碼"
    }
    override fun showBackButton(): Boolean = true
    override fun showMainTabBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { intent ->
            intent.getStringExtra(BARCODE)?.let { barcodeContent ->
                cardNoText.visibility = View.GONE
                countdownText.visibility = View.GONE
                barcodeText.text = barcodeContent
                displayBarcode(barcodeContent)
            }
        }
    }
}
