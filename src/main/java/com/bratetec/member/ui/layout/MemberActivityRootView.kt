/*
 * Custom FrameLayout that fills itself at construction by inflating view_member_activity_root as
 * its own children, adding no other behaviour.
 */
package com.bratetec.member.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import tw.com.bratetec.member.R

class MemberActivityRootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_member_activity_root, this)
    }
}
