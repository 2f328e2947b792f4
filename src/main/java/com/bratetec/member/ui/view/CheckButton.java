/*
 * A tappable row of an ImageView and a text label that flips a checked flag on each click, shows
 * the selected or unselected drawable to match, and reports each click to an optional listener.
 * setChecked and setCheckImageResId only redraw the image and never call the listener, so callers
 * can set other buttons without setting off their listeners in turn.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class CheckButton extends FreeLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckButton p_checkButton, boolean p_isChecked);
    }

    private OnCheckedChangeListener onCheckedChangeListener;

    public ImageView checkImage;
    public FreeTextView checkText;

    private boolean isChecked = false;

    private int selectedResId = R.drawable.band_link_checked;
    private int unselectedResId = R.drawable.band_link_unchecked;

    public CheckButton(Context p_context) {
        super(p_context);

        // No image is set here, so a new button shows no check image until setChecked,
        // setCheckImageResId or the first click.
        FreeLayout container = (FreeLayout) addFreeView(new FreeLayout(p_context), -2, -2, new int[]{CENTER_VERTICAL});

        checkImage = (ImageView) container.addFreeView(new ImageView(p_context), 40, 40, new int[]{CENTER_VERTICAL});

        checkText = (FreeTextView) container.addFreeView(new FreeTextView(p_context), -2, -2, new int[]{CENTER_VERTICAL}, checkImage, new int[]{RIGHT_OF});
        checkText.setTextColor(0xFF4A4A4A);
        checkText.setTextSizeFitResolution(40);
        checkText.setGravity(Gravity.CENTER);
        setMargin(checkText, 18, 0, 0, 0);


        setListener();
    }

    private void setListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener is registered on this view itself, so v is this button and
                // the cast below always succeeds; the flag flips before the image and the listener
                // read it.
                isChecked = ! isChecked;
                checkImage.setImageResource(isChecked? selectedResId :unselectedResId);

                if (onCheckedChangeListener != null)
                    onCheckedChangeListener.onCheckedChanged((CheckButton)v, isChecked);
            }
        });
    }

    public void setCheckImageResId(int p_selectedResId, int p_unselectedResId) {
        selectedResId = p_selectedResId;
        unselectedResId = p_unselectedResId;

        checkImage.setImageResource(isChecked? selectedResId :unselectedResId);
    }

    public void setChecked(boolean p_isChecked) {
        isChecked= p_isChecked;
        checkImage.setImageResource(isChecked? selectedResId :unselectedResId);
    }

    public boolean isChecked() {return isChecked;}

    public void setOnCheckedChangeListener(OnCheckedChangeListener p_onCheckedChangeListener) {
        onCheckedChangeListener = p_onCheckedChangeListener;
    }
}
