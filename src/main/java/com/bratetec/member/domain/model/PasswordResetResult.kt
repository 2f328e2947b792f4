/*
 * Reset outcome: SUCCESS, or NOT_EQUALS as the only failure value.
 */
package com.bratetec.member.domain.model

enum class PasswordResetResult {
    SUCCESS, NOT_EQUALS
}
