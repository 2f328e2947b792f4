/*
 * Base screen for showing a barcode at full screen brightness inside a NaGiftLayout. onCreate sets
 * the layout as content and then calls initView, which shows the toolbar, sets the main tab bar's
 * visibility and copies the layout's views into fields. The three abstract hooks decide the title,
 * the back or menu button and the tab bar. Subclasses may touch the protected text views or call
 * displayBarcode only after super.onCreate returns, because bindView is what sets these lateinit
 * fields.
 */
package com.bratetec.member.feature.barcode

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.evlavan.views.FreeTextView
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.ui.layout.NaGiftLayout
import com.bratetec.member.utils.BarcodeUtil

abstract class BarcodeActivity: BaseActivity() {
    protected lateinit var cardNoText: FreeTextView
    protected lateinit var barcodeText: FreeTextView
    protected lateinit var countdownText: FreeTextView
    private lateinit var barcodeImage: ImageView
    private lateinit var giftLayout: NaGiftLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        giftLayout = NaGiftLayout(this)
        setContentView(giftLayout)
        setScreenBrightness(1.0f)
        // initView must run after setContentView, because bindView reads views from giftLayout and
        // the toolbar calls come from BaseActivity.
        initView()
    }

    protected open fun initView() {
        initToolbar()
        getMainTabBar().visibility = if (showMainTabBar()) View.VISIBLE else View.GONE
        bindView()
    }

    private fun bindView() {
        cardNoText = giftLayout.cardNoText
        barcodeImage = giftLayout.barcodeImage
        barcodeText = giftLayout.barcodeText
        countdownText = giftLayout.countdownText
    }

    private fun initToolbar() {
        setTitle(provideTitle())
        getToolbar().visibility = View.VISIBLE
        if (showBackButton()) {
            getToolbar().showBackButton()
        } else {
            getToolbar().showMenuButton()
        }
    }

    /**
     * BarcodeUtil draws the image into barcodeImage, and the same content is shown as readable
     * text beneath it.
     */
    protected fun displayBarcode(barcodeContent: String) {
        BarcodeUtil.renderBarcode(barcodeImage, barcodeContent)
        barcodeText.text = barcodeContent
    }

    abstract fun provideTitle(): String
    abstract fun showBackButton(): Boolean
    abstract fun showMainTabBar(): Boolean
}
