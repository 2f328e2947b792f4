/*
 * Both showing and hiding go through the view's InputMethodManager. Hiding works by window token,
 * so it needs a view attached to a window.
 */
package com.bratetec.member.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtil {

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When no view has focus, the decor view still carries the window's token.
        hideKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        // Takes focus first, because the input method shows the keyboard for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
