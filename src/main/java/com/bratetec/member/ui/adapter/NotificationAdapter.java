/*
 * Lists notifications in two modes shared by all rows. In normal mode a tap or long press on a row
 * goes to the action listener. In edit mode a tap flips the item's local_checked flag, updates the
 * row's check button and tells the check listener. Changing the mode or selecting all redraws
 * every row.
 */
package com.bratetec.member.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evlavan.views.FreeAdapter;
import com.bratetec.member.model.api.entity.NotificationsObj;
import com.bratetec.member.ui.adapter.item.NotificationItem;
import com.bratetec.member.ui.view.CheckButton;

import java.util.ArrayList;

public class NotificationAdapter extends FreeAdapter<NotificationsObj.Notification, NotificationItem> {

    /**
     * Read by the handlers at tap time, not at bind time, so a mode switch takes effect for taps
     * even before the rows are redrawn.
     */
    private boolean isEditMode = false;
    private CheckButton.OnCheckedChangeListener mOnCheckedChangeListener;
    private OnNotificationActionListener mOnNotificationActionListener;

    public NotificationAdapter(Context context, ArrayList<NotificationsObj.Notification> itemArrayList) {
        super(context, itemArrayList);
    }

    @Override
    public NotificationItem initView(int position) {
        return new NotificationItem(getContext());
    }

    @Override
    public void setView(int position, NotificationItem NotificationItem) {
        NotificationItem.setNotification(getItem(position), isEditMode);

        NotificationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is the row itself, because the listener is set on the row.
                NotificationItem item = (NotificationItem)view;
                if(isEditMode) {
                    // The flag lives on the data item, so it survives row recycling. For example,
                    // false becomes true, the check button is set to true and the check listener
                    // receives true.
                    getItem(position).local_checked = !getItem(position).local_checked;
                    item.checkButton.setChecked(getItem(position).local_checked);
                    if(mOnCheckedChangeListener != null) {
                        mOnCheckedChangeListener.onCheckedChanged(item.checkButton,
                                getItem(position).local_checked);
                    }
                } else {
                    if(mOnNotificationActionListener != null) {
                        mOnNotificationActionListener.onNotificationClick(getItem(position));
                    }
                }
            }
        });
        NotificationItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed only when the action listener handles it. In edit mode it
                // is simply ignored.
                if(isEditMode) {
                    return false;
                } else {
                    if(mOnNotificationActionListener != null) {
                        mOnNotificationActionListener.onNotificationLongClick(getItem(position));
                        return true;
                    }
                    return false;
                }
            }
        });
    }

    /**
     * Redraws every row so each one is drawn again with the new mode.
     */
    public void setEditMode(boolean isEdit) {
        this.isEditMode = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Sets local_checked on every item up to getCount() and clears none. No check listener is
     * called; only a redraw follows.
     */
    public void selectAll() {
        for(int i = 0; i < getCount(); i++) {
            getItem(i).local_checked = true;
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return this.isEditMode;
    }

    public void setOnCheckedChangeListener(CheckButton.OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    public void setOnNotificationActionListener(OnNotificationActionListener listener) {
        this.mOnNotificationActionListener = listener;
    }

    public interface OnNotificationActionListener{
        void onNotificationClick(NotificationsObj.Notification notification);
        void onNotificationLongClick(NotificationsObj.Notification notification);
    }
}
