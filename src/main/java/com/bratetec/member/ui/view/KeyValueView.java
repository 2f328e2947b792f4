/*
 * Builds one row of fixed height: a fixed-width key label at the left, a value label filling the
 * space to its right, and an action text with a next arrow at the right edge, above a one-unit
 * bottom separator line. The action pair starts hidden; setAction shows both and sets the text,
 * and nothing in this class hides them again, while setText fills key and value.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class KeyValueView extends FreeLayout {
    public FreeTextView keyText;
    public FreeTextView valueText;

    public FreeTextView actionText;
    public ImageView nextImage;

    public KeyValueView(Context context) {
        super(context);

        FreeLayout container = (FreeLayout) addFreeView(new FreeLayout(context), -1,108);
        container.setBackgroundColor(0xffffffff);


        nextImage = (ImageView) container.addFreeView(new ImageView(context), 48,48,new int[]{CENTER_VERTICAL, ALIGN_PARENT_RIGHT});
        nextImage.setImageResource(R.drawable.btn_next);
        nextImage.setVisibility(View.GONE);

        // The arrow and action text are created before the value label because the value label is
        // anchored left of actionText and needs it to exist.
        actionText = (FreeTextView) container.addFreeView(new FreeTextView(context), -2, -2, new int[]{CENTER_VERTICAL}, nextImage, new int[]{LEFT_OF});
        actionText.setTextColor(0xFFF05A28);
        actionText.setTextSizeFitResolution(39);
        actionText.setVisibility(View.GONE);



        keyText = (FreeTextView) container.addFreeView(new FreeTextView(context), 280, -2, new int[]{CENTER_VERTICAL});
        keyText.setTextColor(0xFF4A4A4A);
        keyText.setTextSizeFitResolution(39);
        setPadding(keyText, 60, 0,0,0);

        valueText = (FreeTextView) container.addFreeView(new FreeTextView(context), -1, -2, new int[]{CENTER_VERTICAL}, keyText, new int[]{RIGHT_OF}, actionText, new int[]{LEFT_OF});
        valueText.setTextColor(0xFF000000);
        valueText.setTextSizeFitResolution(39);
        setPadding(valueText, 20, 0, 20, 0);


        View separateView = container.addFreeView(new View(context), -1,1,new int[]{ALIGN_PARENT_BOTTOM, ALIGN_PARENT_RIGHT});
        separateView.setBackgroundColor(0xFFd1d1d1);

    }

    public void setText(String p_keyText, String p_valueText) {
        keyText.setText(p_keyText);
        valueText.setText(p_valueText);
    }

    public void setAction(String p_actionText) {
        nextImage.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.VISIBLE);
        actionText.setText(p_actionText);
    }
}
