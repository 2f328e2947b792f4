/*
 * Shows a full-screen congratulation dialog whose message row reads 升級為, then the given text, then
 * 會員, with one confirm button. Callers use the static showSelf methods, which share one instance,
 * dismiss it if it is showing, and build a new one only when it was made for a different activity.
 * init builds the view tree once per instance, and setListener then wires the button to report
 * BUTTON_POSITIVE to the listener from the latest showSelf call and dismiss.
 */
package com.bratetec.member.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextButton;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class UpgradeDialog extends Dialog {
    /**
     * The one shared instance; it keeps its activity until a call for another activity replaces
     * it.
     */
    private static UpgradeDialog dialog;

    private FreeTextView messageText;
    private FreeTextView titleText;
    private FreeTextButton confirmButton;
    private FreeLayout dialogLayout;
    /**
     * Replaced on every showSelf call; null means the button only dismisses.
     */
    private DialogInterface.OnClickListener mOnClickListener;

    public UpgradeDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        init();
    }

    private void init() {
        FreeLayout layout = new FreeLayout(getContext());
        layout.setFreeLayoutFF();
        layout.setBackgroundColor(0x99000000);

        // A 570 by 800 card centred horizontally; the margin below pushes it 268 down from the
        // top.
        dialogLayout = (FreeLayout) layout.addFreeView(new FreeLayout(getContext()), 570, 800, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        dialogLayout.setBackgroundResource(R.drawable.dialog_bg_ios);
        layout.setMargin(dialogLayout, 0, 268, 0, 0);

        ImageView top = (ImageView) dialogLayout.addFreeView(new ImageView(getContext()), 570, 360, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        top.setBackgroundResource(R.drawable.round_upgrade_top_background);
        top.setImageResource(R.drawable.bravo);

        FreeLayout bottom = (FreeLayout) dialogLayout.addFreeView(new FreeLayout(getContext()), 570, -1, new int[]{RelativeLayout.CENTER_HORIZONTAL}, top, new int[]{RelativeLayout.BELOW});
        bottom.setBackgroundResource(R.drawable.round_upgrade_bottom_background);

        titleText = (FreeTextView) bottom.addFreeView(new FreeTextView(getContext()), -2, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(0xff002362);
        titleText.setTextSizeFitResolution(47);
        titleText.setText("恭喜你");

        bottom.setPadding(titleText, 35, 0, 35, 0);
        bottom.setMargin(titleText, 0, 60, 0, 0);

        FreeLayout messageLayout = (FreeLayout) bottom.addFreeView(new FreeLayout(getContext()), -2, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, titleText, new int[]{RelativeLayout.BELOW});
        bottom.setPadding(messageLayout, 15, 0, 15, 0);
        bottom.setMargin(messageLayout, 0, 10, 0, 0);

        // The three texts sit end to end with the same height of 60 and bottom gravity, so the
        // larger 55-size value shares a baseline area with the 40-size words.
        FreeTextView upgradeText = (FreeTextView) messageLayout.addFreeView(new FreeTextView(getContext()), -2, 60);
        upgradeText.setGravity(Gravity.BOTTOM);
        upgradeText.setTextColor(0xff002362);
        upgradeText.setTextSizeFitResolution(40);
        upgradeText.setText("升級為");

        messageText = (FreeTextView) messageLayout.addFreeView(new FreeTextView(getContext()), -2, 60, upgradeText, new int[]{RelativeLayout.END_OF});
        messageText.setGravity(Gravity.BOTTOM);
        messageText.setTextColor(0xff002362);
        messageText.setTextSizeFitResolution(55);
        messageLayout.setMargin(messageText, 3, 0, 0, 0);

        FreeTextView memberText = (FreeTextView) messageLayout.addFreeView(new FreeTextView(getContext()), -2, 60, messageText, new int[]{RelativeLayout.END_OF});
        memberText.setGravity(Gravity.BOTTOM);
        memberText.setTextColor(0xff002362);
        memberText.setTextSizeFitResolution(40);
        memberText.setText("會員");
        messageLayout.setMargin(memberText, 3, 0, 0, 0);

        confirmButton = (FreeTextButton) bottom.addFreeView(new FreeTextButton(getContext()), 472, 88, new int[]{RelativeLayout.CENTER_HORIZONTAL}, messageLayout, new int[]{RelativeLayout.BELOW});
        confirmButton.setBackgroundResource(R.drawable.round_blue_background);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(-1);
        confirmButton.setTextSizeFitResolution(47);
        confirmButton.setText("確定");
        bottom.setMargin(confirmButton, 0, 66, 0, 0);

        // Added to the root after the card, so it is drawn over it; with no top margin it starts
        // at the top and, at 396 high, overlaps the card, which starts at 268.
        ImageView prize = (ImageView) layout.addFreeView(new ImageView(getContext()), 176, 396, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        prize.setImageResource(R.drawable.prize);

        setContentView(layout);
        // Runs after the content is built because it needs confirmButton.
        setListener();
    }

    private void setListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(UpgradeDialog.this, Dialog.BUTTON_POSITIVE);
                }

                // Dismisses even without a listener; closing by back or by an outside touch does
                // not call the listener.
                dismiss();
            }
        });
    }

    public static Dialog showSelf(Activity activity, String message) {
        return showSelf(activity, message, null);
    }

    /**
     * Returns the dialog even when it was not shown because the activity is finishing.
     */
    public static Dialog showSelf(Activity activity, String message, DialogInterface.OnClickListener listener) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        catch (Exception e) {
            // Any exception from dismissing the previous dialog is printed and ignored, so the new
            // one is still set up.
            e.printStackTrace();
        }

        // Reuse the dialog only while it belongs to the same activity
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext().equals(activity) == false) {
            // The themed Dialog constructor wraps the activity, so getBaseContext compares against
            // the activity the dialog was built for.
            dialog = new UpgradeDialog(activity);
        }

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Overwritten on each call; the two-argument showSelf clears any earlier listener with
        // null.
        dialog.mOnClickListener = listener;

        // When the activity is finishing, the dialog is still configured and returned but not
        // shown.
        if (activity.isFinishing() == false) {
            if (TextUtils.isEmpty(message)) {
                // GONE frees the value's slot, so 升級為 and 會員 sit side by side.
                dialog.messageText.setVisibility(View.GONE);
                dialog.messageText.setText(null);
            }
            else {
                dialog.messageText.setVisibility(View.VISIBLE);
                dialog.messageText.setText(message);
            }

            dialog.show();
        }

        return dialog;
    }

    /**
     * Leaves the shared reference in place, so the next showSelf for the same activity can reuse
     * it.
     */
    public static void dismissSelf() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
