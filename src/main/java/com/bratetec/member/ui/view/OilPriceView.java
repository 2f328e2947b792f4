/*
 * Builds one data row of the oil price table, lined up column for column with the OilPriceTitle
 * header. The row has an oil name cell with a rounded background, a larger price text, an arrow
 * image and a change text. Callers fill the public fields directly; until they do, price and
 * change show "--" and the arrow shows the none drawable. Each item is placed RIGHT_OF the one
 * before it, so the arrow and change text move with the width of the price. setIsLastPrice
 * switches between this four-item row and a two-item row.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

/**
 * <p/> 油價表格
 */
public class OilPriceView extends FreeLayout {
    public FreeTextView oilTitleText;
    public FreeTextView priceText;
    public ImageView arrowIcon;
    public FreeTextView offsetText;

    public OilPriceView(Context context) {
        super(context);

        // 640 by 104 matches the header's inner layout, so the data rows line up under the header
        // labels.
        FreeLayout layout = (FreeLayout) addFreeView(new FreeLayout(context), 640, 104);

        oilTitleText = (FreeTextView) layout.addFreeView(new FreeTextView(context), 300, 56, new int[]{CENTER_VERTICAL});
        oilTitleText.setBackgroundResource(R.drawable.round_background_98);
        oilTitleText.setTextColor(0xFFFFFFFF);
        oilTitleText.setTextSizeFitResolution(38);
        oilTitleText.setGravity(Gravity.CENTER);
        setMargin(oilTitleText, 32, 0, 0, 0);
        priceText = (FreeTextView) layout.addFreeView(new FreeTextView(context), -2, -2, new int[]{CENTER_VERTICAL}, oilTitleText, new int[]{RIGHT_OF});
        priceText.setTextColor(0xFF0070CD);
        priceText.setTextSizeFitResolution(48);
        priceText.setGravity(Gravity.CENTER);
        priceText.setText("--");
        setMargin(priceText, 36, 0, 0, 0);
        // The arrow keeps a 36 margin from the price, while the change text below keeps only 4
        // from the arrow, so arrow and change read as one unit.
        arrowIcon = (ImageView) layout.addFreeView(new ImageView(context), 40, 40, new int[]{CENTER_VERTICAL}, priceText, new int[]{RIGHT_OF});
        arrowIcon.setImageResource(R.drawable.none);
        setMargin(arrowIcon, 36, 0, 0, 0);
        offsetText = (FreeTextView) layout.addFreeView(new FreeTextView(context), -2, -2, new int[]{CENTER_VERTICAL}, arrowIcon, new int[]{RIGHT_OF});
        offsetText.setTextColor(0xFF0070CD);
        offsetText.setTextSizeFitResolution(38);
        offsetText.setGravity(Gravity.CENTER);
        offsetText.setText("--");
        setMargin(offsetText, 4, 0, 0, 0);
    }

    /**
     * Works like OilPriceTitle.setIsLastPrice, with the row's own spacing. true widens the name
     * cell to 400, spaces the price 45 from it (the header uses 42), and sets both arrow and
     * change text to GONE. false restores the constructor's sizes and margins and makes arrow and
     * change visible again.
     */
    public void setIsLastPrice(boolean isLastPrice) {
        if (!isLastPrice) {
            setFreeView(oilTitleText, 300, 56, new int[]{CENTER_VERTICAL});
            setMargin(oilTitleText, 32, 0, 0, 0);
            setFreeView(priceText, -2, -2, new int[]{CENTER_VERTICAL}, oilTitleText, new int[]{RIGHT_OF});
            setMargin(priceText, 36, 0, 0, 0);

            arrowIcon.setVisibility(VISIBLE);
            setFreeView(arrowIcon, 40, 40, new int[]{CENTER_VERTICAL}, priceText, new int[]{RIGHT_OF});
            setMargin(arrowIcon, 36, 0, 0, 0);
            offsetText.setVisibility(VISIBLE);
            setFreeView(offsetText, -2, -2, new int[]{CENTER_VERTICAL}, arrowIcon, new int[]{RIGHT_OF});
            setMargin(offsetText, 4, 0, 0, 0);
        } else {
            setFreeView(oilTitleText, 400, 56, new int[]{CENTER_VERTICAL});
            setMargin(oilTitleText, 32, 0, 0, 0);
            setFreeView(priceText, -2, -2, new int[]{CENTER_VERTICAL}, oilTitleText, new int[]{RIGHT_OF});
            setMargin(priceText, 45, 0, 0, 0);

            arrowIcon.setVisibility(GONE);
            offsetText.setVisibility(GONE);
        }
    }
}
