/*
 * Runs the block only when the view is rendered in the layout editor preview.
 */
package com.bratetec.member.extension

import android.view.View

fun View.doInPreviewMode(block: (view: View) -> Unit) {
    if (isInEditMode) {
        block(this)
    }
}
