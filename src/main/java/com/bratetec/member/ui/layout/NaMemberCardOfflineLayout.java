/*
 * Hosts the offline member card: it inflates that XML against this view without attaching, so the
 * explicit addView adds it only once.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.view.LayoutInflater;

import com.evlavan.views.FreeLayout;

import tw.com.bratetec.member.R;

public class NaMemberCardOfflineLayout extends FreeLayout {
    public NaMemberCardOfflineLayout(Context context) {
        super(context);

        setFreeLayoutFF();

        addView(LayoutInflater.from(context).inflate(R.layout.layout_member_card_offline, this, false));
    }
}
