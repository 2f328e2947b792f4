/*
 * Wraps one featured button as a row item for the center buttons list.
 */
package com.bratetec.member.feature.member.center_buttons

import com.bratetec.member.domain.model.MemberFeaturedButton

data class MemberCenterButtonItem(
    val buttonType: MemberFeaturedButton,
)
