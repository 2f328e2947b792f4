/*
 * Builds a message-bubble icon with a small red circular badge overlaid at its top-right corner.
 */
package com.bratetec.member.ui.menu;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class NotificationItem extends FreeLayout {
    public FreeTextView unreadText;

    public NotificationItem(Context context) {
        super(context);

        FreeLayout contentLayout = (FreeLayout) addFreeView(new FreeLayout(context), MATCH_PARENT, MATCH_PARENT);

        ImageView messageImage = (ImageView) contentLayout.addFreeView(new ImageView(context), 44, 44, new int[]{CENTER_IN_PARENT});
        messageImage.setImageResource(R.drawable.msg_bubble);

        // The 30×30 badge is aligned to the parent's right edge and, with no vertical rule, to its
        // top, so it overlaps the centered 44×44 bubble. No text is set here, so the badge shows
        // empty until a caller sets its text.
        unreadText = (FreeTextView) contentLayout.addFreeView(new FreeTextView(context), 30, 30, new int[]{ALIGN_PARENT_RIGHT});
        unreadText.setTextColor(0xffffffff);
        unreadText.setTextSizeFitResolution(17F);
        unreadText.setGravity(Gravity.CENTER);
        unreadText.setBackgroundResource(R.drawable.circle_red);
    }
}
