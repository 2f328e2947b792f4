/*
 * Places a composable level with the back image's top and ends it exactly where the carrier icon
 * starts, so it sits on the icon's start side.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TopEndCarrierIconConstraint(
    private val backImg: ConstrainedLayoutReference,
    private val carrierIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(backImg.top)
            end.linkTo(carrierIcon.start)
        }
    }
}
