/*
 * Single-method callback for switching to a given MainPage entry.
 */
package com.bratetec.member.domain.model

interface MainPageNavigator {
    fun navigateToPage(page: MainPage)
}
