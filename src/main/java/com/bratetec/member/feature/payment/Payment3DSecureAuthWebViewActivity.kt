/*
 * Runs the card 3-D Secure check in a full-screen WebView and returns the card-binding outcome to
 * the activity that launched it. A caller starts it with launchForResult, which packs the config
 * and promote code into the intent. onCreate reads them, POSTs the config fields as a form-encoded
 * body to the config's server URL, and watches the view model's bindCardResult. After every page
 * load, the WebView client asks the page for its npcPayRet content and hands any non-null text to
 * the view model to decode and bind. A result ends the activity with RESULT_OK, while back or a
 * flow interruption unwinds to the flow's start page instead.
 */
package com.bratetec.member.feature.payment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bratetec.member.base.NonFatalError
import com.bratetec.member.base.NonFatalErrorReporter
import com.bratetec.member.config.AppConfig
import com.bratetec.member.data.remote.model.Payment3DSecureAuthConfig
import com.bratetec.member.domain.model.BindCardResult
import com.bratetec.member.domain.model.PaymentFlowStartPoint
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.extension.enableDebugMode
import com.bratetec.member.extension.requestHtmlDocumentContent
import com.bratetec.member.throwable.BindCardRequestLog
import com.bratetec.member.ui.dialog.CommonDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.databinding.ActivityPaymentWebviewBinding

class Payment3DSecureAuthWebViewActivity : PaymentFlowActivity() {

    companion object {
        /**
         * Request code passed to startActivityForResult; the caller matches it in its result
         * handling before reading KEY_RESULT.
         */
        const val REQUEST_3D_AUTH_CODE = 100

        private const val KEY_PROMOTE_CODE = "KEY_PROMOTE_CODE"
        private const val KEY_3D_SECURE_CONFIG = "KEY_3D_SECURE_CONFIG"

        const val KEY_RESULT = "result"

        /**
         * The result comes back to the given activity, and the config travels as a Parcelable
         * extra to match getParcelableExtra in onCreate.
         */
        fun launchForResult(activity: Activity, config: Payment3DSecureAuthConfig, promoteCode: String) {
            val intent = Intent(activity, Payment3DSecureAuthWebViewActivity::class.java).apply {
                putExtras(bundleOf(
                    KEY_3D_SECURE_CONFIG to config,
                    KEY_PROMOTE_CODE to promoteCode
                ))
            }

            activity.startActivityForResult(intent, REQUEST_3D_AUTH_CODE)
        }

    }

    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityPaymentWebviewBinding.inflate(layoutInflater)
    }

    private val viewModel: Payment3DSecureAuthWebViewViewModel by viewModel()

    /**
     * Set in onCreate before the WebView loads, and getServerUrl, getPostData and onPageFinished
     * all read it, so none of them may run earlier.
     */
    private lateinit var payment3DSecureAuthConfig: Payment3DSecureAuthConfig

    override fun requireEnteringBackgroundAuthCheck(): Boolean = true

    override val paymentFlowPage: PaymentFlowPage.Payment3DSecureAuth
        get() = PaymentFlowPage.Payment3DSecureAuth
    override fun onPaymentFlowInterrupted() = popStackToPaymentFlowStartPoint()

    /**
     * Back never closes the page directly; leaving happens only through the dialog's confirm
     * button.
     */
    override fun onBackPressed() = showConfirmCancelDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        mainTabBar.isVisible = false
        toolbar.isVisible = false

        // A missing config crashes the activity at launch rather than loading a page with no
        // request.
        payment3DSecureAuthConfig = intent.getParcelableExtra(KEY_3D_SECURE_CONFIG)
            ?: throw IllegalStateException("request data is null")

        val promoteCode = intent.getStringExtra(KEY_PROMOTE_CODE)
        // May be null when the extra is absent; the view model passes it on unchanged.
        viewModel.setPromoteCode(promoteCode)

        // Registered before the page loads, so any result from decode3DSecureAuthResult is seen.
        // Each value, success or failure, ends the activity with RESULT_OK and the result under
        // KEY_RESULT.
        viewModel.bindCardResult.observe(this) { result ->
            Timber.d("bindCardResult=$result")
            val intent = Intent().apply {
                putExtras(bundleOf(
                    KEY_RESULT to result
                ))
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.webView.apply {
            enableDebugMode()

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            webViewClient = createWebViewClient()

            val serverUrl = this@Payment3DSecureAuthWebViewActivity.getServerUrl()
            val postData = this@Payment3DSecureAuthWebViewActivity.getPostData().toByteArray()
            // postUrl sends the bytes unchanged, so the body must already be form-encoded, which
            // getPostData supplies.
            postUrl(serverUrl, postData)
        }
    }

    private fun getServerUrl(): String {
        return payment3DSecureAuthConfig.serverUrl
    }

    private fun getPostData(): String {
        // The server URL is parsed only to reuse Uri's query encoding: the fields are appended as
        // query parameters and only the encoded query is kept, so any query already on the server
        // URL comes first in the body. For example, mbrCardNo 12 and appId "a b" give
        // mbrCardNo=12&...&appId=a%20b&....
        val builder = Uri.parse(getServerUrl())
            .buildUpon()
            .appendQueryParameter("mbrCardNo", payment3DSecureAuthConfig.mbrCardNo)
            .appendQueryParameter("mbrCardExpiryDate", payment3DSecureAuthConfig.mbrCardExpiryDate)
            .appendQueryParameter("personId", payment3DSecureAuthConfig.personId)
            .appendQueryParameter("mobileNo", payment3DSecureAuthConfig.mobileNo)
            .appendQueryParameter("appId", payment3DSecureAuthConfig.appId)
            .appendQueryParameter("checkCode", payment3DSecureAuthConfig.checkCode)
            .appendQueryParameter("timestamp", payment3DSecureAuthConfig.timestamp)
            .appendQueryParameter("reqDate", payment3DSecureAuthConfig.reqDate)
            .appendQueryParameter("reqTime", payment3DSecureAuthConfig.reqTime)
            .appendQueryParameter("needConfirm", payment3DSecureAuthConfig.needConfirm)

        // Reports the config's log form as a non-fatal debug entry each time the body is built,
        // which is once per onCreate.
        val logData = payment3DSecureAuthConfig.toLogData().toString()
        NonFatalErrorReporter.report(
            NonFatalError.BindCardDebugLog(BindCardRequestLog(logData))
        )

        return builder.build().encodedQuery.orEmpty().also {
            // The post data carries card and personal data, so only its size is logged
            Timber.d("bind card WebView post data length=${it.length}")
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                Timber.d("onReceivedSslError error=$error")

                if (AppConfig.isDebug) {
                    handler?.proceed()
                } else {
                    handler?.cancel()
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                Timber.d("onReceivedError error=$error")
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                Timber.d("onReceivedHttpError request=${request?.url} errorResponse=$errorResponse")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Timber.d("onPageStarted url=$url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                Timber.d("onPageFinished url=$url")

                // Runs after every finished page, so each page that exposes npcPayRet triggers a
                // decode. The text "null" is skipped along with a real null.
                view?.requestHtmlDocumentContent("npcPayRet") { content ->
                    Timber.d("html document content=$content")
                    if (content != null && content != "null") {
                        // The request timestamp is needed alongside the content for
                        // Payment3DSecureAuthResultData.create to decode it.
                        viewModel.decode3DSecureAuthResult(content, payment3DSecureAuthConfig.timestamp)
                    }
                }
            }
        }
    }

    private fun showConfirmCancelDialog() {
        CommonDialog(this, false) {
            setTitle("是否離開卡片安全驗證？")
            setMsg("離開後您必須重新操作驗證流程，才可設定付款卡片。")
            // Confirming leaves without setting a result and unwinds the same way as a flow
            // interruption.
            positiveButton("確定離開") {
                popStackToPaymentFlowStartPoint()
            }
            // Has no action of its own, so the user stays on the verification page.
            negativeButton("取消") {

            }
        }.safeShow()
    }

    /**
     * Picks the target from where the payment flow began: Member and PaymentSetting each pop back
     * to their page. Any other start point just finishes, so the caller receives RESULT_CANCELED
     * with no result extra.
     */
    private fun popStackToPaymentFlowStartPoint() {
        val startPage = PaymentFlowStartPoint.getStartPage()

        if (startPage == PaymentFlowPage.Member) {
            popStackToMemberPage()
        } else if (startPage == PaymentFlowPage.PaymentSetting) {
            popStackToPaymentSettingPage()
        } else {
            finish()
        }
    }
}
