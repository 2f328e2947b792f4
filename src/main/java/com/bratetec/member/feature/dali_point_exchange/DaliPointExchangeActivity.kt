/*
 * Sets up a full screen for the point-exchange layout with its own title, with the main tab bar
 * hidden and the toolbar back button shown.
 */
package com.bratetec.member.feature.dali_point_exchange

import android.os.Bundle
import android.view.View
import com.bratetec.member.base.BaseActivity
import tw.com.bratetec.member.R

class DaliPointExchangeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dali_point_exchange)
        title = "大利轉幣"
        mainTabBar.visibility = View.GONE
        toolbar.showBackButton()
    }
}
