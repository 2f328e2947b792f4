/*
 * Two constants, each carrying an Int in value: PARAM_1 is 1 and PARAM_0 is 0.
 */
package com.bratetec.member.domain.model

enum class DataFrom(val value: Int) {
    PARAM_1(1), PARAM_0(0)
}
