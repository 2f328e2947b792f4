package com.bratetec.member.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.util.List;

/**
 * A list of names to pick one from; the listener gets the picked index.
 */
public class NaSingleSelectDialog {

    public interface OnSingleSelectClickListener {
        void onSingleSelectClick(int index);
    }

    public static Dialog showSlef(Activity activity, String title, List<String> names, OnSingleSelectClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names.toArray(new String[0]), (dialog, which) -> listener.onSingleSelectClick(which))
                .show();
    }
}
