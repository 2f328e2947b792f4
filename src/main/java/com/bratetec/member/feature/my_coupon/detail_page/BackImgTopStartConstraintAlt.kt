/*
 * Places a composable in the back image's top-start corner by aligning its top and start edges
 * with the image's, as a ConstrainScope block.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BackImgTopStartConstraintAlt(private val backImg: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(backImg.top)
            // Start rather than left, so the corner mirrors in right-to-left layouts.
            start.linkTo(backImg.start)
        }
    }
}
