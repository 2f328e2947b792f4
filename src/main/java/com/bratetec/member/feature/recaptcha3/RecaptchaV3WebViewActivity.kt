/*
 * Loads a web page in a WebView and receives its verdict through a JavaScript bridge; a true
 * verdict finishes with RESULT_OK and true, and anything else falls back to
 * RecaptchaV3NativeActivity. The native outcome is relayed: true becomes RESULT_OK with this
 * screen's flag, while false just finishes without setting a result.
 */
package com.bratetec.member.feature.recaptcha3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.extension.enableDebugMode
import tw.com.bratetec.member.databinding.ActivityRecaptchaV3WebViewBinding
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

const val RECATCHA_V3_WEB_VIEW_RESULT = "recaptcha_v3_web_view_result"

class RecaptchaV3WebViewActivity : BaseActivity() {

    /**
     * Calls the binding's static inflate(LayoutInflater) by reflection; NONE mode is enough
     * because onCreate is its only user.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRecaptchaV3WebViewBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityRecaptchaV3WebViewBinding
    }

    /**
     * Registered as a field initializer, before the activity starts, as registerForActivityResult
     * requires.
     */
    private val registerForRecaptchaV3NativeActivityListener = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The native screen sets RESULT_OK for both outcomes, so this extra decides; a missing
            // extra counts as false. Non-OK results, such as a back press, leave this activity
            // open.
            val result = result.data!!.getBooleanExtra(RECATCHA_V3_NATIVE_RESULT, false)
            if (result) {
                setResult(
                    Activity.RESULT_OK, intent.putExtra(RECATCHA_V3_WEB_VIEW_RESULT, true)
                )
                finish()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = "身份認證"
        mainTabBar.visibility = View.GONE
        toolbar.showBackButton()
        binding.recaptchaV3WebView.apply {
            enableDebugMode()
            settings.javaScriptEnabled = true
            // Exposes the @JavascriptInterface method v3Response to page script under the name
            // "recaptchaToken".
            addJavascriptInterface(this@RecaptchaV3WebViewActivity, "recaptchaToken")
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // A plain WebViewClient keeps page navigation inside this WebView.
            webViewClient = WebViewClient()
            loadUrl("https://member.example/wsgateway/ReCaptcha/V3")
        }
    }

    /**
     * WebView invokes bridge methods on a background thread. toBoolean accepts only "true",
     * ignoring case, so any other string launches the native fallback.
     */
    @JavascriptInterface
    fun v3Response(result: String) {
        Timber.i("message from Js: $result")
        if (result.toBoolean()) {
            setResult(
                Activity.RESULT_OK, intent.putExtra(RECATCHA_V3_WEB_VIEW_RESULT, result.toBoolean())
            )
            finish()
        } else {
            startRecapatcaV3NativeActivity()
        }
    }

    private fun startRecapatcaV3NativeActivity() {
        val intent = Intent(this, RecaptchaV3NativeActivity::class.java)
        registerForRecaptchaV3NativeActivityListener.launch(intent)
    }
}

/**
 * Key shared by both activities for the native screen's boolean outcome.
 */
internal const val RECATCHA_V3_NATIVE_RESULT = "recaptcha_v3_native_result"
