// Stands in for the web engine that Robolectric's WebView lacks, for pages that answer through the app's
// JavaScript bridge: loadUrl fetches the page (from the stand-in backend the app's hosts resolve to), the
// page's form is sent as the user fills it, and each script call `Bridge.method(document.getElementById('id')
// .textContent)` on a page calls the app's object added under that name with the element's text.
package stub.launcher

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class WebPageBridgeShadow : ShadowWebView() {
    /** The page shown now. */
    var page = ""
        private set
    private var pageUrl = ""

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        open(url, null)
    }

    /** What the user does on the page: fills the form's fields and sends it (with its hidden fields). */
    fun submitForm(fields: Map<String, String>) {
        val form = FORM.find(page) ?: error("no form on $pageUrl")
        val values = HIDDEN.findAll(form.groupValues[2]).associate { it.groupValues[1] to it.groupValues[2] } + fields
        open(URL(URL(pageUrl), form.groupValues[1]).toString(), values.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        })
    }

    private fun open(url: String, form: String?) {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (form != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        page = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        pageUrl = url
        for (call in BRIDGE_CALL.findAll(page)) {
            val bridge = getJavascriptInterface(call.groupValues[1]) ?: continue
            val method = bridge.javaClass.methods.first { it.name == call.groupValues[2] && it.isAnnotationPresent(JavascriptInterface::class.java) }
            val text = Regex("id=\"${Regex.escape(call.groupValues[3])}\">([^<]*)<").find(page)?.groupValues?.get(1)
            Handler(Looper.getMainLooper()).post { method.invoke(bridge, text) }
        }
    }

    private companion object {
        val BRIDGE_CALL = Regex("""(\w+)\.(\w+)\(document\.getElementById\('([^']+)'\)\.textContent\)""")
        val FORM = Regex("""<form[^>]*action="([^"]*)"[^>]*>(.*?)</form>""", RegexOption.DOT_MATCHES_ALL)
        val HIDDEN = Regex("""<input type="hidden" name="([^"]+)" value="([^"]*)">""")
    }
}
