/*
 * Single-callback contract that BannerBaseView declares and leaves to its subclasses.
 */
package com.bratetec.member.banner

interface BannerActionListener {
    fun onAttachedAction()
}
