/*
 * Two WebView helpers: one turns on remote debugging of web contents only when AppConfig reports a
 * debug build, and one reads an element's text through JavaScript.
 */
package com.bratetec.member.extension

import android.webkit.WebView

import com.bratetec.member.config.AppConfig

/**
 * WebView 開啟除錯模式
 */
fun WebView.enableDebugMode() {
    if (AppConfig.isDebug) {
        WebView.setWebContentsDebuggingEnabled(true)
    }
}

/**
 * 取得指定 ID 的 HTML 文件內容
 */
fun WebView.requestHtmlDocumentContent(elementId: String, callback: (String) -> Unit) {
    // The callback receives the script result as a JSON-encoded string, so the text arrives
    // wrapped in quotes.
    evaluateJavascript("(function() {return document.getElementById(\"$elementId\").textContent;})();") { content ->
        callback(content)
    }
}
