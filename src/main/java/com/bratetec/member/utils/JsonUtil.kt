/*
 * Valid means parseable as a JSON object, so a JSON array or a plain value returns false.
 */
package com.bratetec.member.utils

import org.json.JSONObject

object JsonUtil {
    fun isValid(string: String): Boolean {
        return try {
            JSONObject(string)
            true
        } catch (ex: Exception) {
            false
        }
    }
}
