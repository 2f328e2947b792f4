/*
 * Singleton entry point that forwards div lookups to a lazily created JsoupHtmlParser, so callers
 * depend only on HtmlParserProxy.
 */
package com.bratetec.member.utils.parser.html

object HtmlParser:HtmlParserProxy {

    // 目前預設是透過 JsoupHtmlParser
    private val htmlParserImpl by lazy {
        JsoupHtmlParser()
    }

    override fun findDivContentById(
        html: String,
        divId: String
    ): String {
        return htmlParserImpl.findDivContentById(html, divId)
    }
}
