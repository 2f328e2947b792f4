/*
 * Static showSelf overloads each fill in one more default and call the next, ending in the
 * eight-argument version. The defaults are no title, then "確定" as the only button label, then no
 * highlight, no negative button and no negative listener.
 */
package com.bratetec.member.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.bratetec.member.extension.DialogUtils;

import kotlin.Unit;

/**
 * Message dialogs on CommonDialog. Each button hands the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE to its listener, then closes it. Without a title, CommonDialog's default shows.
 */
public class NaAlertDialog {

    public static Dialog showSelf(Activity activity, String msg) {
        return showSelf(activity, null, msg, null);
    }

    public static Dialog showSelf(Activity activity, String msg, DialogInterface.OnClickListener listener) {
        return showSelf(activity, null, msg, listener);
    }

    public static Dialog showSelf(Activity activity, String title, String msg, DialogInterface.OnClickListener listener) {
        return showSelf(activity, title, msg, "確定", listener);
    }

    public static Dialog showSelf(Activity activity, String title, String msg, String buttonText,
                                  DialogInterface.OnClickListener listener) {
        // Passes null for highlight and negativeText, so only the positive button appears.
        return showSelf(activity, title, msg, null, buttonText, null, listener, null);
    }

    /**
     * highlight follows msg in red; a null negativeText leaves out the negative button.
     */
    public static Dialog showSelf(Activity activity, String title, String msg, String highlight,
                                  String positiveText, String negativeText,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener) {
        CommonDialog dialog = new CommonDialog(activity);
        // The block is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        dialog.setBlock(builder -> {
            if (title != null) builder.setTitle(title);
            builder.setMsg(msg);
            builder.setMsg3(highlight);
            // The positive button is always added; with a null positiveListener a tap runs no
            // callback.
            builder.positiveButton(positiveText, () -> {
                if (positiveListener != null) positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            });
            // Without negativeText, both the negative button and negativeListener are left out.
            if (negativeText != null) builder.negativeButton(negativeText, () -> {
                if (negativeListener != null) negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            });
            return Unit.INSTANCE;
        });
        // Returned after safeShow so the caller can dismiss it or keep a reference to it.
        DialogUtils.safeShow(dialog);
        return dialog;
    }
}
