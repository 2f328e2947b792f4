/*
 * Stateless singleton constraint block that links only a composable's top to the parent's top,
 * leaving its other edges unconstrained by this block.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainTopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
        }
    }
}
