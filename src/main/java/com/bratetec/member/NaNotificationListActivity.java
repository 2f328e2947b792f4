/*
 * Lists push messages fetched from apiRepository, newest StartDateTime first, and lets the user
 * open, delete or mark them read. Opening the screen clears the launcher badge count and shows an
 * empty adapter. setNotificationList replaces that adapter once the fetch succeeds and attaches
 * the checkbox and click listeners to the new one. An edit toggle shows the option bar; while
 * editing, all items can be selected at once and checked items deleted. Leaving edit mode marks
 * checked items read and unchecks them. None of the read or delete handlers here calls
 * apiRepository.
 */
package com.bratetec.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.domain.model.WebPageConfig;
import com.bratetec.member.model.api.entity.NotificationsObj;
import com.bratetec.member.ui.adapter.NotificationAdapter;
import com.bratetec.member.ui.dialog.NaConfirmDialog;
import com.bratetec.member.ui.layout.NaNotificationListLayout;
import com.bratetec.member.ui.view.CheckButton;
import com.bratetec.member.utils.WebPageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import me.leolin.shortcutbadger.ShortcutBadger;

public class NaNotificationListActivity extends NaBaseActivity implements View.OnClickListener {

    private NaNotificationListLayout notificationListLayout;

    private FreeLayout optionLayout;
    private FreeTextView menuEditText, readAllText, deleteText;
    private ListView notificationList;

    /**
     * Replaced when server data arrives, so the adapter must be read from this field each time
     * rather than kept elsewhere.
     */
    private NotificationAdapter notificationAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout();
        findView();
        setView();
        setListener();
    }


    private void setLayout() {
        setTitle("推播訊息");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);
        notificationListLayout = new NaNotificationListLayout(this);
        setContentView(notificationListLayout);

        menuEditText = new FreeTextView(this);
        // The view returned by addOptionsMenu is the one kept and styled, not the one passed in.
        menuEditText = (FreeTextView) addOptionsMenu(menuEditText);
        menuEditText.setTextColor(0xff1C3B73);
        menuEditText.setTextSize(16);
        menuEditText.setText("編輯");
    }

    private void findView() {
        optionLayout = notificationListLayout.optionLayout;
        readAllText = notificationListLayout.readAllText;
        deleteText = notificationListLayout.deleteText;
        notificationList = notificationListLayout.notificationList;
    }


    private void setView() {
        // The badge is cleared as soon as the screen opens, before any message is fetched or read.
        ShortcutBadger.removeCount(this);
        // This empty adapter has no listeners, so taps do nothing until the fetch succeeds.
        notificationAdapter = new NotificationAdapter(activity, new ArrayList<NotificationsObj.Notification>());
        notificationList.setAdapter(notificationAdapter);

        getNotificationsFromServer();
    }


    private void setListener() {
        menuEditText.setOnClickListener(this);
        readAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v.equals(menuEditText)) {
            // Leaving edit mode turns the current selection into read status instead of discarding
            // it.
            if(notificationAdapter.isEditMode()) {
                optionLayout.setVisibility(View.GONE);
                menuEditText.setText("編輯");
                notificationAdapter.setEditMode(false);
                updateReadStatus();
            }
            else{   // edit
                optionLayout.setVisibility(View.VISIBLE);
                menuEditText.setText("完成");
                notificationAdapter.setEditMode(true);
            }
        }
        else if(v.equals(readAllText)) {
            notificationAdapter.selectAll();
            // The delete text is gray (0xff818181) when nothing is checked and blue (0xff1155AA)
            // otherwise.
            deleteText.setTextColor(getCheckedNotificationCount() == 0 ? 0xff818181 : 0xff1155AA);
        }
        else if(v.equals(deleteText)) {
            // Nothing checked means nothing to delete, so the tap is ignored.
            if(getCheckedNotificationCount() == 0) {
                return;
            }
            deleteNotifications();
        }
    }

    private void setNotificationList(final ArrayList<NotificationsObj.Notification> notificationArr) {
        // Sort
        Collections.sort(notificationArr, new Comparator<NotificationsObj.Notification>() {
            public int compare(NotificationsObj.Notification one, NotificationsObj.Notification other) {
                // The arguments are swapped so the list sorts in descending StartDateTime order.
                return other.StartDateTime.compareTo(one.StartDateTime);
            }
        });

        // Show
        notificationAdapter = new NotificationAdapter(activity, notificationArr);
        notificationList.setAdapter(notificationAdapter);

        notificationAdapter.setOnCheckedChangeListener(new CheckButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CheckButton button, boolean isChecked) {
                deleteText.setTextColor(getCheckedNotificationCount() == 0 ? 0xff818181 : 0xff1155AA);
            }
        });

        notificationAdapter.setOnNotificationActionListener(new NotificationAdapter.OnNotificationActionListener() {
            @Override
            public void onNotificationClick(NotificationsObj.Notification notification) {
                // The item is marked read before checking for a next step, so even items with
                // nothing to open show as read.
                notification.ReadStatus = "Y";     // 已讀
                notificationAdapter.notifyDataSetChanged();

                if(!notification.hasNext()) {
                    return;
                }

                // Web pushes open through the web page helper, and all others open the detail
                // screen.
                if(notification.isWeb()) {
                    String webPerference = notification.Title;
                    if(notification.PushUrl.contains("http://")) {
                        webPerference = notification.PushUrl.replace("http://", "").split("/")[0];
                    }
                    else if(notification.PushUrl.contains("https://")) {
                        webPerference = notification.PushUrl.replace("https://", "").split("/")[0];
                    }
                    WebPageHelper.openWebPage(activity, new WebPageConfig.DynamicGenerate(webPerference, notification.PushUrl));
                }
                else {
                    startActivity(NaNotificationDetailActivity.createIntent(activity, notification));
                }
            }

            @Override
            public void onNotificationLongClick(final NotificationsObj.Notification notification) {
                // Only the positive button removes the item; any other choice leaves the list
                // unchanged.
                NaConfirmDialog.showSelf(activity, "刪除此訊息?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            notificationAdapter.removeItem(notification);
                        }
                    }
                });
            }
        });
    }

    private int getCheckedNotificationCount() {
        int count = 0;
        // Counts the items flagged local_checked across the adapter's whole list, giving 0 for an
        // empty list.
        for(int i=0; i< notificationAdapter.getItems().size(); i++) {
            NotificationsObj.Notification notification = (NotificationsObj.Notification) notificationAdapter.getItem(i);
            if(notification.local_checked == true) {
                count++;
            }
        }
        return count;
    }

    private void deleteNotifications() {
        // Checked items are collected first and removed afterwards, since removing while indexing
        // would skip entries.
        ArrayList<NotificationsObj.Notification> items = new ArrayList<>();
        for(int i=0; i< notificationAdapter.getItems().size(); i++) {
            NotificationsObj.Notification notification = (NotificationsObj.Notification) notificationAdapter.getItem(i);
            if(notification.local_checked == true) {
                items.add(notification);
            }
        }
        notificationAdapter.getItems().removeAll(items);
        notificationAdapter.notifyDataSetChanged();
    }

    private void updateReadStatus() {
        for(int i=0; i< notificationAdapter.getItems().size(); i++) {
            NotificationsObj.Notification notification = (NotificationsObj.Notification) notificationAdapter.getItem(i);
            // Only checked items change: each becomes read ("Y") and is unchecked, so the next
            // edit session starts with nothing selected.
            if(notification.local_checked == true) {
                notification.ReadStatus = "Y";     // 已讀
                notification.local_checked = false;
            }
        }
        notificationAdapter.notifyDataSetChanged();
    }


    private void getNotificationsFromServer() {
        Disposable disposable = apiRepository.fetchPushMessages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> setNotificationList(result.Data),
                        error -> handleApiError(ErrorHandler.convertError(error)));
        compositeDisposable.add(disposable);
    }

}
