/*
 * Hosts the online member card by inflating its XML against this view for layout params without
 * attaching, then adding it exactly once.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.view.LayoutInflater;

import com.evlavan.views.FreeLayout;

import tw.com.bratetec.member.R;

public class NaMemberCardLayout extends FreeLayout {

    public NaMemberCardLayout(Context context) {
        super(context);

        setFreeLayoutFF();

        addView(LayoutInflater.from(context).inflate(R.layout.layout_member_card_online, this, false));
    }
}
