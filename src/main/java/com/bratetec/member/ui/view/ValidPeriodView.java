/*
 * Lays out a fixed table of two columns and three rows. The left cells hold the labels for points
 * accumulation year, points and points validity; the right cells are public text views for the
 * caller to fill. Each label cell is placed BELOW the label above it. Each value cell is placed
 * BELOW the label of the row above and RIGHT_OF its own label, which keeps the rows aligned. Label
 * and value cells use different table backgrounds, and the point value has its own text colour.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.view.Gravity;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

/**
 * <p/> 點數累積年度、點數與點數效期之簡易表格
 */
public class ValidPeriodView extends FreeLayout {
    public FreeTextView accumulationText;
    public FreeTextView pointText;
    public FreeTextView validText;

    public ValidPeriodView(Context context) {
        super(context);

        // 668 by 198 matches the grid exactly: a 274 label width plus a 394 value width gives 668,
        // and three rows of 66 give 198.
        FreeLayout layout = (FreeLayout) addFreeView(new FreeLayout(context), 668, 198, new int[]{CENTER_HORIZONTAL});
        // title1 has no placement rules, so it sits at the top left and anchors every other cell.
        FreeTextView title1 = (FreeTextView) layout.addFreeView(new FreeTextView(context), 274, 66);
        title1.setTextSizeFitResolution(35);
        title1.setTextColor(0xFF000000);
        title1.setGravity(Gravity.CENTER_VERTICAL);
        title1.setBackgroundResource(R.drawable.rect_table_title);
        title1.setText("點數累積年度");
        setPadding(title1, 20, 0, 0, 0);
        // Needs only RIGHT_OF, since title1 is already on the top row.
        accumulationText = (FreeTextView) layout.addFreeView(new FreeTextView(context), 394, 66, title1, new int[]{RIGHT_OF});
        accumulationText.setTextSizeFitResolution(35);
        accumulationText.setTextColor(0xFF000000);
        accumulationText.setGravity(Gravity.CENTER_VERTICAL);
        accumulationText.setBackgroundResource(R.drawable.rect_table_content);
        setPadding(accumulationText, 20, 0, 0, 0);

        FreeTextView title2 = (FreeTextView) layout.addFreeView(new FreeTextView(context), 274, 66, title1, new int[]{BELOW});
        title2.setTextSizeFitResolution(35);
        title2.setTextColor(0xFF000000);
        title2.setGravity(Gravity.CENTER_VERTICAL);
        title2.setBackgroundResource(R.drawable.rect_table_title);
        title2.setText("點數");
        setPadding(title2, 20, 0, 0, 0);
        // BELOW title1 plus RIGHT_OF title2 puts this cell in row two, column two. validText
        // repeats the pattern with title2 and title3.
        pointText = (FreeTextView) layout.addFreeView(new FreeTextView(context), 394, 66, title1, new int[]{BELOW}, title2, new int[]{RIGHT_OF});
        pointText.setTextSizeFitResolution(35);
        pointText.setTextColor(0xFFF05A28);
        pointText.setGravity(Gravity.CENTER_VERTICAL);
        pointText.setBackgroundResource(R.drawable.rect_table_content);
        setPadding(pointText, 20, 0, 0, 0);

        FreeTextView title3 = (FreeTextView) layout.addFreeView(new FreeTextView(context), 274, 66, title2, new int[]{BELOW});
        title3.setTextSizeFitResolution(35);
        title3.setTextColor(0xFF000000);
        title3.setGravity(Gravity.CENTER_VERTICAL);
        title3.setBackgroundResource(R.drawable.rect_table_title);
        title3.setText("點數效期");
        setPadding(title3, 20, 0, 0, 0);
        validText = (FreeTextView) layout.addFreeView(new FreeTextView(context), 394, 66, title2, new int[]{BELOW}, title3, new int[]{RIGHT_OF});
        validText.setTextSizeFitResolution(35);
        validText.setTextColor(0xFF000000);
        validText.setGravity(Gravity.CENTER_VERTICAL);
        validText.setBackgroundResource(R.drawable.rect_table_content);
        // All cells share the same left padding of 20, so labels and values start at the same
        // offset inside their cells.
        setPadding(validText, 20, 0, 0, 0);
    }
}
