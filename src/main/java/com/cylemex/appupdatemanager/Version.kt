/*
 * Holds a dotted numeric version string and orders versions part by part, padding the shorter one
 * with zeros, so 1.2 and 1.2.0 compare equal; equals and hashCode follow the same rule.
 */
package com.cylemex.appupdatemanager

import kotlin.math.max

class Version(val version: String) : Comparable<Version?> {

    override fun toString(): String{
        return version
    }

    init {
        // Accepts only digits separated by single dots, such as 1.0.3; an empty string or 1..2
        // throws IllegalArgumentException.
        require(version.matches("[0-9]+(\\.[0-9]+)*".toRegex())) { "Invalid version format" }
    }

    /**
     * A null other ranks lowest, and missing parts count as 0, so comparing 1.10 with 1.9 finds 10
     * > 9 and returns 1.
     */
    override fun compareTo(other: Version?): Int {
        if (other == null) return 1
        val thisParts = this.toString().split(".")
        val thatParts = other.toString().split(".")
        val length = max(thisParts.size, thatParts.size)
        for (i in 0 until length) {
            val thisPart = if (i < thisParts.size)
                Integer.parseInt(thisParts[i])
            else
                0
            val thatPart = if (i < thatParts.size)
                Integer.parseInt(thatParts[i])
            else
                0
            if (thisPart < thatPart)
                return -1
            if (thisPart > thatPart)
                return 1
        }
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        return this.compareTo(other as Version) == 0
    }

    override fun hashCode(): Int {
        // Trailing zero parts are dropped so that 1.2 and 1.2.0 both hash as [1, 2], keeping
        // hashCode consistent with equals.
        return version.split(".").map { Integer.parseInt(it) }.dropLastWhile { it == 0 }.hashCode()
    }
}
