/*
 * Two-state flag telling whether loading is still in progress or finished.
 */
package com.bratetec.member.domain.model

enum class LoadingState {
    LOADING, LOADED
}
