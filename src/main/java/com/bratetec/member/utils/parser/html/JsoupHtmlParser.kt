/*
 * Implements HtmlParserProxy with Jsoup, returning the joined text of divs with the given id, or
 * an empty string if none match.
 */
package com.bratetec.member.utils.parser.html

import org.jsoup.Jsoup

class JsoupHtmlParser : HtmlParserProxy {

    override fun findDivContentById(html: String, divId: String): String {
        return Jsoup.parse(html).select("div#$divId").text()
    }
}
