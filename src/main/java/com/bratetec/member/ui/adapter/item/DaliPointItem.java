/*
 * Builds a fixed row in two columns: a date line over a location line on the left, a return line
 * over a point line on the right, and a thin divider beneath. Only the constructor sets the text
 * content in this class, so any other values must be assigned through the public text fields.
 */
package com.bratetec.member.ui.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

public class DaliPointItem extends FreeLayout {
    public FreeTextView dateText, locationText, returnText, pointText;

    public DaliPointItem(Context context) {
        super(context);

        this.setBackgroundColor(Color.WHITE);

        // Contents
        FreeLayout contentlyt = (FreeLayout)this.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL});
        setPadding(contentlyt, 40, 20, 40, 20);

        dateText = (FreeTextView)contentlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT);
        dateText.setTextColor(0xFF4A4A4A);
        dateText.setTextSizeFitResolution(35);
        dateText.setText("2018/06/22 09:27:02");

        locationText = (FreeTextView)contentlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, dateText, new int[]{FreeTextView.BELOW});
        locationText.setTextColor(Color.BLACK);
        locationText.setTextSizeFitResolution(35);
        locationText.setText("台中大肚山腳站");
        setMargin(locationText, 0, 16, 0, 0);

        // returnText has no vertical rule, so it shares the top row with dateText at the right
        // edge.
        returnText = (FreeTextView)contentlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, new int[]{FreeTextView.ALIGN_PARENT_RIGHT});
        returnText.setTextColor(Color.BLACK);
        returnText.setTextSizeFitResolution(35);
        returnText.setText("刷卡回饋 $520");

        // ALIGN_PARENT_RIGHT puts pointText in the right column. BELOW dateText, with the same 16
        // top margin as locationText, keeps it level with locationText on the second row.
        pointText = (FreeTextView)contentlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, new int[]{FreeTextView.ALIGN_PARENT_RIGHT}, dateText, new int[]{FreeTextView.BELOW});
        pointText.setTextColor(0xFFF05A28);
        pointText.setTextSizeFitResolution(35);
        pointText.setText("汽油(降+集) 5000P");
        setMargin(pointText, 0, 16, 0, 0);

        // Divider
        View divider = this.addFreeView(new View(context), FreeLayout.LayoutParams.MATCH_PARENT, 1, contentlyt, new int[]{FreeLayout.BELOW});
        // The divider is added to the item itself below contentlyt, so it spans the full width,
        // outside contentlyt's 40-unit side padding.
        divider.setBackgroundColor(0xFFD1D1D1);
    }
}
