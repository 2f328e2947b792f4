package stub.launcher

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.net.URL
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * Stands in for the device's web engine, which Robolectric leaves out (its WebView loads nothing): loadUrl
 * fetches the page from its server (here the stand-in backend), tells the WebViewClient the page finished,
 * then makes the calls the page's scripts make into the app's JavaScript bridges, those written
 * `name.method('text')`. It renders nothing and runs no other script.
 */
@Implements(WebView::class)
class PageWebView : ShadowWebView() {
    @RealObject
    private lateinit var webView: WebView

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        Thread {
            val page = runCatching { URL(url).readText() }.getOrDefault("")
            Handler(Looper.getMainLooper()).post {
                webViewClient?.onPageFinished(webView, url)
                for (call in Regex("""(\w+)\.(\w+)\('([^']*)'\)""").findAll(page)) {
                    val (name, method, text) = call.destructured
                    val bridge = getJavascriptInterface(name) ?: continue
                    bridge.javaClass.methods.firstOrNull { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
                        ?.invoke(bridge, text)
                }
            }
        }.start()
    }
}
