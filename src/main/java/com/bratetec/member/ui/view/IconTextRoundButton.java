/*
 * Lays out a small icon and a single-line blue label side by side, both vertically centered,
 * inside a full-size container that carries the rounded background drawable.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class IconTextRoundButton extends FreeLayout {

    public ImageView iconImage;

    public FreeTextView textView;



    public IconTextRoundButton(Context context) {
        super(context);




        FreeLayout container = (FreeLayout) addFreeView(new FreeLayout(context), -1,-1);
        container.setBackgroundResource(R.drawable.round_edge_white_bg_gray_border);

        iconImage = (ImageView) container.addFreeView(new ImageView(context), 32,32,new int[]{CENTER_VERTICAL});
        setMargin(iconImage, 38, 0, 0, 0);


        // The label is anchored right of the icon, which sits 38 units in from the left, and is
        // padded 22 units on each side.
        textView = (FreeTextView) container.addFreeView(new FreeTextView(context), -2, -2, new int[]{CENTER_VERTICAL}, iconImage, new int[]{RIGHT_OF});
        textView.setTextColor(0xFF3D65AD);
        textView.setTextSizeFitResolution(40);
        textView.setSingleLine();
        setPadding(textView, 22, 0, 22, 0);
    }

}
