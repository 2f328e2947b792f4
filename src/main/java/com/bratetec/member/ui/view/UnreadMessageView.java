package com.bratetec.member.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import tw.com.bratetec.member.R;

/**
 * Message icon for the toolbar, from view_unread_message; its ImageView imageView3 shows whether
 * there are new messages.
 */
public class UnreadMessageView extends FrameLayout {

    public UnreadMessageView(Context context) {
        super(context);
        inflate(context, R.layout.view_unread_message, this);
    }
}
