/*
 * Enumerates the three kinds of backend service the remote layer can target.
 */
package com.bratetec.member.data.remote

enum class BackendType {
    MMAPI,
    FMAPI,
    WEB_SERVICE
}
