/*
 * Intro screen for enabling FIDO passwordless authentication. Unlike the activated screen it keeps
 * a back button, and its button opens FidoVerifyActivity to continue the setup.
 */
package com.bratetec.member.feature.fido2

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.ui.view.CommonButton
import tw.com.bratetec.member.R

class FidoIntroActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fido_intro)

        setTitle("啟用FIDO免密碼快速認證")
        mainTabBar.visibility = View.GONE
        toolbar.showBackButton()

        findViewById<CommonButton>(R.id.btnNext)!!.setOnClickListener {
            startActivity(Intent(activity, FidoVerifyActivity::class.java))
        }

    }
}
