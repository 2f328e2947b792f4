package stub.launcher

import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import com.google.gson.GsonBuilder
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.FormElement
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * Stands in for the web engine's part on pages the app posts a form to (the 3-D Secure card gateway):
 * WebView.postUrl sends the form to the server, the page's own form is submitted with what the user types
 * ([submitForm]), and evaluateJavascript answers the script the app runs on the page,
 * document.getElementById(id).textContent, from the loaded page, JSON-encoded as the engine gives it.
 * The WebViewClient hears onPageStarted / onPageFinished on the main thread, after the load, as from the engine.
 */
@Implements(WebView::class)
class FormPostingWebView : ShadowWebView() {
    @RealObject
    private lateinit var webView: WebView
    private val main = Handler(Looper.getMainLooper())
    private var page: Document? = null

    @Implementation
    protected fun postUrl(url: String, postData: ByteArray) =
        load(url, postData.toRequestBody("application/x-www-form-urlencoded".toMediaType()))

    /** The user's part: types [fields] into the page's form and submits it, hidden fields and all. */
    fun submitForm(fields: Map<String, String>) {
        val form = page!!.selectFirst("form") as FormElement
        val body = FormBody.Builder()
        val typed = form.formData().associate { it.key() to it.value() } + fields
        typed.forEach { (name, value) -> body.add(name, value) }
        load(form.absUrl("action").ifEmpty { page!!.location() }, body.build())
    }

    /** The text of the element [id] on the loaded page, or null when it has none. */
    fun elementText(id: String): String? = page?.getElementById(id)?.wholeText()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        val id = Regex("getElementById\\([\"'](.+?)[\"']\\)\\.textContent").find(script)?.groupValues?.get(1)
        val text = id?.let { elementText(it) }
        val result = if (text == null) "null" else GsonBuilder().disableHtmlEscaping().create().toJson(text)
        main.post { callback?.onReceiveValue(result) }
    }

    private fun load(url: String, body: okhttp3.RequestBody) {
        main.post { webViewClient?.onPageStarted(webView, url, null) }
        Thread {
            val html = client.newCall(Request.Builder().url(url).post(body).build()).execute().use { it.body!!.string() }
            main.post {
                page = Jsoup.parse(html, url)
                webViewClient?.onPageFinished(webView, url)
            }
        }.start()
    }

    companion object {
        private val client = OkHttpClient()
    }
}
