/*
 * Confirmation screen shown once FIDO is enabled; it hides the tab bar and app button, and its
 * button goes back to NaMemberActivity.
 */
package com.bratetec.member.feature.fido2

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.ui.view.CommonButton
import tw.com.bratetec.member.R

class FidoActivatedActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fido_activated)

        val activity = this

        setTitle("啟用狀態")
        mainTabBar.visibility = View.GONE
        toolbar.hideAppButton()

        findViewById<CommonButton>(R.id.btnNext)!!.setOnClickListener {
            val intent = Intent(activity, NaMemberActivity::class.java).apply {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing NaMemberActivity forward and finishes
                // the activities above it, this one included, instead of stacking a new copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            startActivity(intent)
        }
    }
}
