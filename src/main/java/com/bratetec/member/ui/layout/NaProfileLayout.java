/*
 * Builds the read-only profile screen as five label/value rows stacked in a vertical scroll, each
 * placed BELOW the one before it. Values start empty, except the password row, which shows a fixed
 * mask instead of any real value. Only the phone and password rows get an action label. The row
 * views are public so their values and actions can be filled in and wired from outside.
 */
package com.bratetec.member.ui.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeLayout;
import com.bratetec.member.ui.view.KeyValueView;

@SuppressLint("ViewConstructor")
public class NaProfileLayout extends FreeLayout {
    public KeyValueView nameKeyValueView;
    public KeyValueView birthdayKeyValueView;
    public KeyValueView idNoKeyValueView;
    public KeyValueView cellPhoneKeyValueView;
    public KeyValueView passwordKeyValueView;

    public FreeLayout scrollLayout;

    public NaProfileLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        setBackgroundColor(0xFFF0FCFF);

        scrollLayout = addFreeScrollView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Padding of 24 on top and 40 at the bottom keeps the first and last rows off the scroll
        // edges.
        setPadding(scrollLayout, 0, 24, 0, 40);

        nameKeyValueView = (KeyValueView) scrollLayout.addFreeView(new KeyValueView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameKeyValueView.setText("姓名", "");

        birthdayKeyValueView = (KeyValueView) scrollLayout.addFreeView(new KeyValueView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, nameKeyValueView, new int[]{RelativeLayout.BELOW});
        birthdayKeyValueView.setText("生日", "");

        idNoKeyValueView = (KeyValueView) scrollLayout.addFreeView(new KeyValueView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, birthdayKeyValueView, new int[]{RelativeLayout.BELOW});
        idNoKeyValueView.setText("身分證字號", "");

        cellPhoneKeyValueView = (KeyValueView) scrollLayout.addFreeView(new KeyValueView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, idNoKeyValueView, new int[]{RelativeLayout.BELOW});
        cellPhoneKeyValueView.setText("手機號碼", "");
        cellPhoneKeyValueView.setAction("變更");

        // The extra 12 top margin sets the phone row, and the password row that hangs below it,
        // apart from the three identity rows above.
        setMargin(cellPhoneKeyValueView, 0, 12, 0, 0);

        passwordKeyValueView = (KeyValueView) scrollLayout.addFreeView(new KeyValueView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cellPhoneKeyValueView, new int[]{RelativeLayout.BELOW});
        passwordKeyValueView.setText("密碼", "******");
        passwordKeyValueView.setAction("變更");

    }
}
