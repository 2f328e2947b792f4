package stub.launcher

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import com.google.gson.GsonBuilder
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.FormElement
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * Stands in for the device's web engine, which Robolectric leaves out (its WebView loads nothing): loadUrl and
 * postUrl fetch the page from its server (here the stand-in backend), the WebViewClient hears onPageStarted and
 * onPageFinished on the main thread, then the page's calls into the app's JavaScript bridges are made, those
 * written `name.method('text')` or `name.method(document.getElementById('id').textContent)`. The user's part is
 * [submitForm]; evaluateJavascript answers `document.getElementById(id).textContent` from the loaded page,
 * JSON-encoded as the engine gives it. It renders nothing and runs no other script.
 */
@Implements(WebView::class)
class PageWebView : ShadowWebView() {
    @RealObject
    private lateinit var webView: WebView
    private val main = Handler(Looper.getMainLooper())
    private var document: Document? = null

    /** The page shown now, as its server sent it. */
    var page = ""
        private set

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        if (url.startsWith("http")) load(url, null)
    }

    @Implementation
    protected fun postUrl(url: String, postData: ByteArray) =
        load(url, postData.toRequestBody("application/x-www-form-urlencoded".toMediaType()))

    /** The user's part: types [fields] into the page's form and submits it, hidden fields and all. */
    fun submitForm(fields: Map<String, String>) {
        val form = document!!.selectFirst("form") as FormElement
        val body = FormBody.Builder()
        (form.formData().associate { it.key() to it.value() } + fields).forEach { (name, value) -> body.add(name, value) }
        load(form.absUrl("action").ifEmpty { document!!.location() }, body.build())
    }

    /** The text of the element [id] on the loaded page, or null when it has none. */
    fun elementText(id: String): String? = document?.getElementById(id)?.wholeText()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        val id = Regex("getElementById\\([\"'](.+?)[\"']\\)\\.textContent").find(script)?.groupValues?.get(1)
        val text = id?.let { elementText(it) }
        val result = if (text == null) "null" else GsonBuilder().disableHtmlEscaping().create().toJson(text)
        main.post { callback?.onReceiveValue(result) }
    }

    private fun load(url: String, body: RequestBody?) {
        main.post { webViewClient?.onPageStarted(webView, url, null) }
        Thread {
            val html = runCatching {
                client.newCall(Request.Builder().url(url).method(if (body == null) "GET" else "POST", body).build()).execute().use { it.body!!.string() }
            }.getOrDefault("")
            main.post {
                page = html
                document = Jsoup.parse(html, url)
                webViewClient?.onPageFinished(webView, url)
                for (call in BRIDGE_CALL.findAll(html)) {
                    val (name, method, text, id) = call.destructured
                    val bridge = getJavascriptInterface(name) ?: continue
                    bridge.javaClass.methods.firstOrNull { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
                        ?.invoke(bridge, if (id.isEmpty()) text else elementText(id))
                }
            }
        }.start()
    }

    private companion object {
        val client = OkHttpClient()
        val BRIDGE_CALL = Regex("""(\w+)\.(\w+)\((?:'([^']*)'|document\.getElementById\('([^']+)'\)\.textContent)\)""")
    }
}
