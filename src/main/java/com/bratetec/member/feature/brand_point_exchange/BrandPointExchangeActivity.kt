/*
 * Hosts the brand point exchange screen and exposes the "Ratio" string extra from its starting
 * intent.
 */
package com.bratetec.member.feature.brand_point_exchange

import android.os.Bundle
import android.view.View
import com.bratetec.member.base.BaseActivity
import tw.com.bratetec.member.R

class BrandPointExchangeActivity : BaseActivity() {
    private var ratio: String? = null
    /**
     * Never null: when the extra is absent, this reads as an empty string.
     */
    val Ratio: String
        get() = ratio ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ratio = intent.getStringExtra("Ratio")
        setContentView(R.layout.activity_brand_point_exchange)
        title = "全家點數交換"
        mainTabBar.visibility = View.GONE
        toolbar.showBackButton()
    }
}
