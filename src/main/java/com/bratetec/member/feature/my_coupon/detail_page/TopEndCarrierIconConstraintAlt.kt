/*
 * Aligns a composable's top with the back image's top and ends it exactly at the carrier icon's
 * start edge, keeping it on the icon's start side.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TopEndCarrierIconConstraintAlt(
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
