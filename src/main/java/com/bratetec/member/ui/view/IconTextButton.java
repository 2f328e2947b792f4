/*
 * Stacks an icon, centered horizontally with a 12-unit top margin, above a white, centered text
 * label as one FreeLayout button.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

public class IconTextButton extends FreeLayout {

    public ImageView iconImage;

    public FreeTextView textView;

    public IconTextButton(Context context) {
        super(context);



        iconImage = (ImageView) addFreeView(new ImageView(context), 36,44,new int[]{CENTER_HORIZONTAL});
        iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setMargin(iconImage, 0, 12, 0, 0);


        // The label is anchored below the icon, so the icon has to be created first.
        textView = (FreeTextView) addFreeView(new FreeTextView(context), -1, -1, iconImage, new int[]{BELOW});
        textView.setTextColor(0xFFffffff);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSizeFitResolution(35);
        setPadding(textView, 10, 0,10,0);
    }
}
