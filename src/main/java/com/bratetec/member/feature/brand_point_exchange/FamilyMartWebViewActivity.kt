/*
 * Hosts a web view, with the tab bar and toolbar hidden, that requests a login auth response from
 * apiRepository and loads its TKey as the page URL. The activity registers itself as a JavaScript
 * interface. When the page calls the bridged method with a token, that token is returned to the
 * caller as RESULT_OK and the screen closes. The auth request is held in a CompositeDisposable
 * that is cleared in onDestroy.
 */
package com.bratetec.member.feature.brand_point_exchange

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.extension.enableDebugMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import tw.com.bratetec.member.databinding.ActivityFamilyMartWebViewBinding

class FamilyMartWebViewActivity: BaseActivity() {

	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityFamilyMartWebViewBinding.inflate(layoutInflater)
	}

	private val mDisposable by lazy { CompositeDisposable() }

	@SuppressLint("SetJavaScriptEnabled")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		mainTabBar.visibility = View.GONE
		toolbar.visibility = View.GONE

		binding.familyMartWebView.apply {
			enableDebugMode()
			settings.javaScriptEnabled = true
			// Exposes this activity's @JavascriptInterface methods to page scripts under the
			// object name FMToken.
			addJavascriptInterface(this@FamilyMartWebViewActivity, "FMToken")
			settings.domStorageEnabled = true
			// Setting a WebViewClient makes link navigation load inside this web view instead of
			// opening another app.
			webViewClient = WebViewClient()

			mDisposable.add(apiRepository.familyMartAskLoginAuth()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ it ->
					it?.let {
						Timber.d("it.TKey: %s", it.TKey)
						// If TKey is null, nothing is loaded and the page stays blank. Request
						// errors are only logged.
						it.TKey?.let {
							loadUrl(it)
						}
					}
				}, {
					Timber.e(it)
				}))
		}
	}

	override fun onDestroy() {
		mDisposable.clear()
		super.onDestroy()
	}

	@JavascriptInterface
	fun familyMartResponse(token: String) {
		Timber.i("message from Js")
		val returnIntent = intent.putExtra("token", token)
		setResult(Activity.RESULT_OK, returnIntent)
		super.finish()
	}
}
