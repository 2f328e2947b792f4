package com.bratetec.member.utils.parser.html

/**
 * 使用 Proxy Pattern，讓使用者可以透過本身所用的 HTML parser 來實作
 */
interface HtmlParserProxy {

    /**
     * 使用者可依自身所用的 lib 來實作
     */
    fun findDivContentById(
        html: String,
        divId: String
    ): String
}
