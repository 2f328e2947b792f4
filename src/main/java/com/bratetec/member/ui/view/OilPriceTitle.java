/*
 * Builds the header row of the oil price table: three centred labels for oil type, this week's
 * price and next week's change, side by side in a 640 by 104 inner layout. Each label is placed
 * RIGHT_OF the one before it, so resizing one shifts every label after it. setIsLastPrice switches
 * between this three-column form and a two-column form, and should be given the same value as the
 * OilPriceView rows under the header.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.view.Gravity;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

/**
 * <p/> 本期與下期油價表頭共用
 */
public class OilPriceTitle extends FreeLayout {
    public FreeTextView oilTitle;
    public FreeTextView priceTitle;
    public FreeTextView offsetTitle;

    public OilPriceTitle(Context context) {
        super(context);

        // All three labels go into this inner layout, not into the header itself. The -2 sizes
        // below are Android's WRAP_CONTENT value, so the price and change columns size to fit
        // their text.
        FreeLayout layout = (FreeLayout) addFreeView(new FreeLayout(context), 640, 104);

        oilTitle = (FreeTextView) layout.addFreeView(new FreeTextView(context), 300, 56, new int[]{CENTER_VERTICAL});
        oilTitle.setTextColor(0xFF4A4A4A);
        oilTitle.setTextSizeFitResolution(35);
        oilTitle.setGravity(Gravity.CENTER);
        oilTitle.setText("油品種類");
        setMargin(oilTitle, 32, 0, 0, 0);
        priceTitle = (FreeTextView) layout.addFreeView(new FreeTextView(context), -2, -2, new int[]{CENTER_VERTICAL}, oilTitle, new int[]{RIGHT_OF});
        priceTitle.setTextColor(0xFF4A4A4A);
        priceTitle.setTextSizeFitResolution(35);
        priceTitle.setGravity(Gravity.CENTER);
        priceTitle.setText("本週價格");
        setMargin(priceTitle, 28, 0, 0, 0);
        offsetTitle = (FreeTextView) layout.addFreeView(new FreeTextView(context), -2, -2, new int[]{CENTER_VERTICAL}, priceTitle, new int[]{RIGHT_OF});
        offsetTitle.setTextColor(0xFF4A4A4A);
        offsetTitle.setTextSizeFitResolution(35);
        offsetTitle.setGravity(Gravity.CENTER);
        offsetTitle.setText("下週漲跌");
        setMargin(offsetTitle, 30, 0, 0, 0);
    }

    /**
     * false restores the constructor's sizes and margins and shows the change label again. true
     * widens the type column from 300 to 400 and moves the price label 42 from it instead of 28.
     * It also sets the change label to GONE, so it takes no space at all.
     */
    public void setIsLastPrice(boolean isLastPrice) {
        if (!isLastPrice) {
            setFreeView(oilTitle, 300, 56, new int[]{CENTER_VERTICAL});
            setMargin(oilTitle, 32, 0, 0, 0);
            setFreeView(priceTitle, -2, -2, new int[]{CENTER_VERTICAL}, oilTitle, new int[]{RIGHT_OF});
            setMargin(priceTitle, 28, 0, 0, 0);
            offsetTitle.setVisibility(VISIBLE);
            setFreeView(offsetTitle, -2, -2, new int[]{CENTER_VERTICAL}, priceTitle, new int[]{RIGHT_OF});
            setMargin(offsetTitle, 30, 0, 0, 0);

        } else {
            setFreeView(oilTitle, 400, 56, new int[]{CENTER_VERTICAL});
            setMargin(oilTitle, 32, 0, 0, 0);
            setFreeView(priceTitle, -2, -2, new int[]{CENTER_VERTICAL}, oilTitle, new int[]{RIGHT_OF});
            setMargin(priceTitle, 42, 0, 0, 0);

            offsetTitle.setVisibility(GONE);
        }
    }
}
