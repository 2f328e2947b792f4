/*
 * getTransNo formats the given time as a 14-character string: two-digit year through seconds, then
 * SS, the first two digits of the fraction of a second.
 */
package com.bratetec.member.domain.model

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class DaliPointExchangeUseCase {
    /**
     * 交易序號，格式為 yyMMddHHmmssSS
     * */
    fun getTransNo(datetime: LocalDateTime): String {
        val formatter = DateTimeFormatter.ofPattern("yyMMddHHmmssSS")
        return datetime.format(formatter)
    }
}
