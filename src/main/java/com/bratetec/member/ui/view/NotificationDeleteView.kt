/*
 * A constraint layout that inflates view_notification_delete into itself when constructed and
 * exposes a view binding so callers can reach its child views.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.LazyThreadSafetyMode.NONE
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ViewNotificationDeleteBinding

class NotificationDeleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Binds on first use; inflate runs in init, so any access after construction finds the
     * children.
     */
    val binding: ViewNotificationDeleteBinding by lazy(NONE) {
        ViewNotificationDeleteBinding.bind(this)
    }

    init {
        inflate(context, R.layout.view_notification_delete, this)
    }
}
