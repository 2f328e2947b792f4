/*
 * Builds a notification list row and fills it from a notification. The row has an unread dot and a
 * check button at the left, then title, date and content stacked at a left margin of 96, a next
 * arrow centred at the right, and a 1-high grey divider under the row. setNotification chooses
 * between the dot and the check button by edit mode, fills the three texts, and shows the arrow
 * only when hasNext() is true.
 */
package com.bratetec.member.ui.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.model.api.entity.NotificationsObj;
import com.bratetec.member.ui.view.CheckButton;

import tw.com.bratetec.member.R;

public class NotificationItem extends FreeLayout {

    public ImageView redImage;
    public FreeTextView notificationTitle, dateText, notificationText;
    public ImageView nextIcon;
    public CheckButton checkButton;

    private NotificationsObj.Notification notification;

    public NotificationItem(Context context) {
        super(context);

        final FreeLayout rootLayout = (FreeLayout) addFreeView(new FreeLayout(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        rootLayout.setBackgroundColor(0xFFFFFFFF);

        setPadding(rootLayout, 0, 28, 0, 28);

        redImage = (ImageView) rootLayout.addFreeView(new ImageView(getContext()), 20, 20);
        redImage.setImageResource(R.drawable.circle_red);
        setMargin(redImage, 54, 18, 0, 0);

        // The dot and the check button share the left edge. After setNotification at most one of
        // them is visible, but both stay visible until it is first called.
        checkButton = (CheckButton) rootLayout.addFreeView(new CheckButton(getContext()), 48, 48);
        checkButton.setCheckImageResId(R.drawable.selected, R.drawable.unselect);
        checkButton.setChecked(false);
        setMargin(checkButton, 40, 1, 0, 0);

        notificationTitle = (FreeTextView) rootLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        notificationTitle.setTextColor(0xFF000000);
        notificationTitle.setTextSizeFitResolution(45);
        notificationTitle.setEllipsize(TextUtils.TruncateAt.END);
        setMargin(notificationTitle, 96, 0, 50, 0);

        dateText = (FreeTextView) rootLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, notificationTitle, new int[]{RelativeLayout.BELOW});
        dateText.setTextColor(0xFFCACACA);
        dateText.setTextSizeFitResolution(40);
        setMargin(dateText, 96, 14, 50, 0);

        notificationText = (FreeTextView) rootLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, dateText, new int[]{RelativeLayout.BELOW});
        notificationText.setTextColor(0xFF4A4A4A);
        notificationText.setTextSizeFitResolution(40);
        notificationText.setEllipsize(TextUtils.TruncateAt.END);
        setMargin(notificationText, 96, 14, 50, 0);

        nextIcon = (ImageView) rootLayout.addFreeView(new ImageView(getContext()), 40, 40, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_END});
        nextIcon.setImageResource(R.drawable.btn_next);
        setMargin(nextIcon, 0, 0, 20, 0);

        // The divider is added to the item itself, below rootLayout, so it sits outside the white
        // row background.
        View lineView = addFreeView(new View(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, 1, rootLayout, new int[]{RelativeLayout.BELOW});
        lineView.setBackgroundColor(0xFFD1D1D1);
    }

    public void setNotification(NotificationsObj.Notification notification, boolean isEditMode) {
        this.notification = notification;

        // In edit mode the check state is read from the notification's local_checked, so a row
        // bound again shows the state stored on that notification rather than the button's
        // previous state.
        if (isEditMode) {
            redImage.setVisibility(View.GONE);
            checkButton.setVisibility(View.VISIBLE);
            checkButton.setChecked(notification.local_checked);
        } else {
            // The dot shows only when ReadStatus equals "N". TextUtils.equals accepts null, so a
            // null ReadStatus hides the dot like any other value.
            redImage.setVisibility(TextUtils.equals(notification.ReadStatus, "N") ? View.VISIBLE : View.GONE);
            checkButton.setVisibility(View.GONE);
        }
        notificationTitle.setText(notification.Title);
        dateText.setText(notification.getFormatedStartDateTime());
        notificationText.setText(notification.Content);

        // Visibility is set on every bind, so the arrow does not carry over from the notification
        // shown before.
        nextIcon.setVisibility(notification.hasNext() ? View.VISIBLE : View.GONE);
    }
}
