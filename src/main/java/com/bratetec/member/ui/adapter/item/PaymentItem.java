/*
 * Builds a payment record row on a white background with 40/20 padding. Date, location and ID
 * number are stacked on the left, returnText sits at the top right, pointText sits on the right
 * below the date, and a 1-high grey divider runs underneath. There is no binding method: each text
 * keeps the fixed text set here until a caller changes it through the public fields.
 */
package com.bratetec.member.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

public class PaymentItem extends FreeLayout {

    public FreeTextView dateText, locationText, idNoText, returnText, pointText;

    public PaymentItem(Context context) {
        super(context);

        setBackgroundColor(0xFFFFFFFF);

        FreeLayout rootLayout = (FreeLayout) addFreeView(new FreeLayout(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});

        setPadding(rootLayout, 40, 20, 40, 20);

        dateText = (FreeTextView) rootLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dateText.setTextColor(0xFF4A4A4A);
        dateText.setTextSizeFitResolution(35);
        dateText.setText("2018/06/22 09:27:02");

        locationText = (FreeTextView) rootLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, dateText, new int[]{RelativeLayout.BELOW});
        locationText.setTextColor(0xFF000000);
        locationText.setTextSizeFitResolution(35);
        locationText.setText("台中大肚山腳站");
        setMargin(locationText, 0, 16, 0, 0);

        idNoText = (FreeTextView) rootLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, locationText, new int[]{RelativeLayout.BELOW});
        idNoText.setTextColor(0xFF000000);
        idNoText.setTextSizeFitResolution(35);
        idNoText.setText("AB12345678");
        setMargin(idNoText, 0, 16, 0, 0);

        // With no BELOW rule, returnText sits at the top right, level with dateText.
        returnText = (FreeTextView) rootLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        returnText.setTextColor(0xFF000000);
        returnText.setTextSizeFitResolution(35);
        returnText.setText("汽95+ 6公升");

        // pointText combines right alignment with BELOW dateText, so its 66 top margin counts from
        // the bottom of the date, not from the top of the row.
        pointText = (FreeTextView) rootLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT}, dateText, new int[]{RelativeLayout.BELOW});
        pointText.setTextColor(0xFFF05A28);
        pointText.setTextSizeFitResolution(35);
        pointText.setText("刷卡 $ 1,520");
        setMargin(pointText, 0, 66, 0, 0);

        // The divider is a child of the item, not of rootLayout, so it sits below the padding
        // rather than inside it.
        View lineView = addFreeView(new View(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, 1, rootLayout, new int[]{RelativeLayout.BELOW});
        lineView.setBackgroundColor(0xFFD1D1D1);
    }

}
