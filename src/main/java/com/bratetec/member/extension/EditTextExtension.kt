/*
 * EditText helpers for focusing and opening the soft keyboard, moving the cursor to the end, and
 * blocking the copy and paste menus.
 */
package com.bratetec.member.extension

import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.bratetec.member.utils.KeyboardHelper

fun EditText.requestFocusAndShowKeyboard() {
    if (isFocused) {
        KeyboardHelper.showKeyboard(this)
        return
    }

    // The keyboard opens only if focus was actually granted, because requestFocus returns false
    // when the view cannot take focus.
    if (requestFocus()) {
        KeyboardHelper.showKeyboard(this)
    }
}

fun EditText.moveCursorToLastPosition() {
    // A selection at the text length puts the cursor after the last character, and empty text
    // gives position 0.
    setSelection(this.text.toString().length)
}

fun EditText.disableCopyPaste() {
    val callback: ActionMode.Callback = object : ActionMode.Callback {
        // Returning false here stops the action mode from starting, so no cut, copy or paste menu
        // appears.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
    customSelectionActionModeCallback = callback

    // The insertion callback exists from API 23; older versions disable long click instead
    if (Build.VERSION.SDK_INT >= 23) {
        customInsertionActionModeCallback = callback
    } else {
        isLongClickable = false
    }
}
