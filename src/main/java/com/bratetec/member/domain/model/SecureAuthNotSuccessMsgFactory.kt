/*
 * Builds the message shown to the user when secure authentication does not succeed, from a
 * response code and optional extra error fields. create picks a DisplayMessage text by code, then
 * appends a description in parentheses. For codes 6C through 6F that description also includes
 * fields from OtherErrorParams. When OtherErrorParams is built through its own create, any null
 * field becomes "*".
 */
package com.bratetec.member.domain.model

import java.io.Serializable

object SecureAuthNotSuccessMsgFactory {

    enum class DisplayMessage(val content: String) {
        GATEWAY_SERVICE_FAILED("作業失敗"),
        BIND_CARD_FAILED("綁卡失敗"),
        EXCEED_BIND_CARD_SMS_SEND_LIMIT("超過單日五次綁卡簡訊上限"),
        USER_CANCEL("用戶取消"),
        CONNECTION_TIMEOUT("連線逾時"),
        SERVICE_TIMEOUT("作業逾時"),
        DEBIT_CARD_NOT_SUPPORT("本服務不支援金融卡")
    }

    data class OtherErrorParams(
        val fwSysType: String,
        val fwRespCode: String,
        val fwStatus: String,
        val fwReason: String,
        val npcGwFwSysType: String,
        val npcGwFwRespCode: String
    ): Serializable {
        companion object {

            /**
             * A missing field then shows as "*" in the joined description instead of null.
             */
            private fun orNullString(value: String?): String {
                return value ?: "*"
            }

            fun create(
                fwSysType: String?,
                fwRespCode: String?,
                fwStatus: String?,
                fwReason: String?,
                npcGwFwSysType: String?,
                npcGwFwRespCode: String?
            ): OtherErrorParams {
                return OtherErrorParams(
                    fwSysType = orNullString(fwSysType),
                    fwRespCode = orNullString(fwRespCode),
                    fwStatus = orNullString(fwStatus),
                    fwReason = orNullString(fwReason),
                    npcGwFwSysType = orNullString(npcGwFwSysType),
                    npcGwFwRespCode = orNullString(npcGwFwRespCode)
                )
            }
        }
    }

    /**
     * 身分驗證確認回傳錯誤代碼及說明
     */
    fun create(
        respCode: String?, params: OtherErrorParams? = null
    ): String {
        // With no code there is nothing to append, so only the generic bind-card failure text is
        // returned, without parentheses.
        if (respCode == null) {
            return DisplayMessage.BIND_CARD_FAILED.content
        }

        // Unlisted codes fall to BIND_CARD_FAILED, so "99" yields "綁卡失敗 (99)".
        val msg = when (respCode) {
            "30", "31", "32" -> DisplayMessage.CONNECTION_TIMEOUT
            "33" -> DisplayMessage.EXCEED_BIND_CARD_SMS_SEND_LIMIT
            "34" -> DisplayMessage.USER_CANCEL
            "35" -> DisplayMessage.DEBIT_CARD_NOT_SUPPORT
            "50", "51", "52", "53" -> DisplayMessage.CONNECTION_TIMEOUT
            "54", "55" -> DisplayMessage.BIND_CARD_FAILED
            "6C", "6D" -> DisplayMessage.GATEWAY_SERVICE_FAILED
            "6E" -> DisplayMessage.BIND_CARD_FAILED
            "6F" -> DisplayMessage.GATEWAY_SERVICE_FAILED
            "70", "71", "72", "73" -> DisplayMessage.SERVICE_TIMEOUT
            "AO", "B1", "B2", "B3" -> DisplayMessage.BIND_CARD_FAILED
            else -> DisplayMessage.BIND_CARD_FAILED
        }

        // When params is null each of these is null, which the templates below render as the text
        // null.
        val fwSysType = params?.fwSysType
        val fwRespCode = params?.fwRespCode
        val fwStatus = params?.fwStatus
        val fwReason = params?.fwReason
        val npcGwFwSysType = params?.npcGwFwSysType
        val npcGwFwRespCode = params?.npcGwFwRespCode


        // Only 6C to 6F add fields, joined by hyphens; for example "6D" with fwSysType "A" and
        // fwRespCode "01" gives "6D-A-01".
        val errorDescription = when (respCode) {
            "6C" -> "$respCode-$fwSysType-$fwRespCode-$fwStatus-$fwReason"
            "6D" -> "$respCode-$fwSysType-$fwRespCode"
            "6E", "6F" -> "$respCode-$fwSysType-$fwRespCode-$npcGwFwSysType-$npcGwFwRespCode"
            else -> "$respCode"
        }

        // For example, code "34" gives "用戶取消 (34)".
        return "${msg.content} ($errorDescription)"
    }
}
