/*
 * Pins a composable's top and bottom to the back image's top and bottom, usable wherever a
 * ConstrainScope block is expected.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BackImgBottomTopConstraint(private val backImg: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Linking both vertical edges lets the default bias center the item over the image's
            // height.
            bottom.linkTo(backImg.bottom)
            top.linkTo(backImg.top)
        }
    }
}
