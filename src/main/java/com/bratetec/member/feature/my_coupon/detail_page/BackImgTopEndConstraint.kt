/*
 * Anchors a composable to the back image's top-end corner by linking its top and end edges to the
 * image's matching edges, as a ConstrainScope block.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BackImgTopEndConstraint(private val backImg: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(backImg.top)
            end.linkTo(backImg.end)
        }
    }
}
