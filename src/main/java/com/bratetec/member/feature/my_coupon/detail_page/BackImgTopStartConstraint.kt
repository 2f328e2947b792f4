/*
 * Anchors a composable to the back image's top-start corner by linking its top and start edges to
 * the image's matching edges.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BackImgTopStartConstraint(private val backImg: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(backImg.top)
            // Start rather than left, so the corner flips in right-to-left layouts.
            start.linkTo(backImg.start)
        }
    }
}
