/*
 * Builds a white settings row 108 high with three parts: a label padded 60 from the left, a toggle
 * image and a next image both aligned to the right edge, and a divider 1 high along the bottom.
 * The checked state is kept only in isChecked and shown by swapping the toggle image. A tap on the
 * toggle image flips the state and then tells the OnToggleChangedListener.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class ToggleButton extends FreeLayout {
    public ImageView toggleImage;
    public ImageView nextImage;
    public FreeTextView itemText;
    public View divider;

    /**
     * Starts false, which matches the togglebtn_off image set in the constructor.
     */
    private boolean isChecked;
    private OnToggleChangedListener mOnToggleChangedListener;

    public ToggleButton(Context context) {
        super(context);
        FreeLayout layout = (FreeLayout) addFreeView(new FreeLayout(context), -1, 108);
        layout.setBackgroundColor(Color.WHITE);
        toggleImage = (ImageView) layout.addFreeView(new ImageView(context), 230, 60, new int[]{CENTER_VERTICAL, ALIGN_PARENT_RIGHT});
        toggleImage.setImageResource(R.drawable.togglebtn_off);
        setMargin(toggleImage, 0, 0, 24, 0);
        nextImage = (ImageView) layout.addFreeView(new ImageView(context), 48, 48, new int[]{CENTER_VERTICAL, ALIGN_PARENT_RIGHT});
        nextImage.setImageResource(R.drawable.btn_next);
        itemText = (FreeTextView) layout.addFreeView(new FreeTextView(context), -1, -2, new int[]{CENTER_VERTICAL});
        itemText.setTextColor(0xFF000000);
        itemText.setTextSizeFitResolution(44);
        // The 60 padding goes inside the full-width label, so its text starts clear of the left
        // edge while the label still spans the row.
        setPadding(itemText, 60, 0, 0, 0);
        divider = layout.addFreeView(new View(context), -1, 1, new int[]{ALIGN_PARENT_BOTTOM, ALIGN_PARENT_RIGHT});
        divider.setBackgroundColor(0xFFD1D1D1);

        setListener();
    }

    private void setListener() {
        toggleImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state flips before the listener is called, so the listener gets the new
                // state: a tap when off calls onToggleChanged(true).
                setChecked(!isChecked);
                if (mOnToggleChangedListener != null)
                    mOnToggleChangedListener.onToggleChanged(isChecked);
            }
        });
    }

    /**
     * Setting the state from code updates the image but does not call the listener; only a tap
     * does.
     */
    public void setChecked(boolean checked) {
        this.isChecked = checked;
        toggleImage.setImageResource(isChecked
                ? R.drawable.togglebtn_on
                : R.drawable.togglebtn_off);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setOnToggleChangedListener(OnToggleChangedListener onToggleChangedListener) {
        this.mOnToggleChangedListener = onToggleChangedListener;
    }

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean isChecked);
    }
}
