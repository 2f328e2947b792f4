/*
 * Shows notifications in a divider-free list above a bottom action bar holding "read all" and
 * "delete" labels. The bar starts hidden, and callers show it through the public optionLayout
 * field when those actions apply.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.widget.ListView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

public class NaNotificationListLayout extends FreeLayout {

    public FreeLayout optionLayout;
    public FreeTextView readAllText;
    public FreeTextView deleteText;
    public ListView notificationList;

    public NaNotificationListLayout(Context context) {
        super(context);

        setFreeLayoutFF();

        // The bar is 100 tall, pinned to the bottom and GONE at first. The list is anchored ABOVE
        // it, so the bar's visibility changes how much room the list gets.
        optionLayout = (FreeLayout) addFreeView(new FreeLayout(context), FreeLayout.MATCH_PARENT, 100, new int[]{FreeLayout.ALIGN_PARENT_BOTTOM});
        optionLayout.setBackgroundColor(0x551155AA);
        optionLayout.setVisibility(GONE);

        readAllText = (FreeTextView) optionLayout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.CENTER_VERTICAL});
        readAllText.setText("全部已讀");
        readAllText.setTextSizeFitResolution(35);
        readAllText.setTextColor(0xFF1155AA);
        setMargin(readAllText, 20,0,0,0);

        // It is pinned to the right edge with a right margin of 20, mirroring readAllText's left
        // margin of 20.
        deleteText = (FreeTextView) optionLayout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.CENTER_VERTICAL, FreeLayout.ALIGN_PARENT_RIGHT});
        deleteText.setText("刪除");
        deleteText.setTextSizeFitResolution(35);
        deleteText.setTextColor(0xFF818181);
        setMargin(deleteText, 0,0,20,0);

        notificationList = (ListView) addFreeView(new ListView(context),FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT, optionLayout, new int[]{FreeLayout.ABOVE});
        // A zero divider height together with a null divider removes every gap between rows, so
        // any spacing has to come from the row views.
        notificationList.setDividerHeight(0);
        notificationList.setDivider(null);
    }
}
