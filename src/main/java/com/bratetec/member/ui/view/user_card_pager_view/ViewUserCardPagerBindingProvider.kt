/*
 * Builds the view binding lazily by calling the generated static bind(View) through reflection on
 * the given root. It is meant to run after the layout has been inflated into that view.
 */
package com.bratetec.member.ui.view.user_card_pager_view

import android.view.View
import tw.com.bratetec.member.databinding.ViewUserCardPagerBinding

internal class ViewUserCardPagerBindingProvider(private val view: View) : (() -> ViewUserCardPagerBinding) {
    override fun invoke(): ViewUserCardPagerBinding {
        return ViewUserCardPagerBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, view) as ViewUserCardPagerBinding
    }
}
