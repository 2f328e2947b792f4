/*
 * Builds one drawer menu row: a left icon, a label and a right arrow, with a thin divider along
 * the bottom. The row content is 108 high with 24 of horizontal padding. The icon is left empty
 * for the caller to fill, while the arrow image is fixed here.
 */
package com.bratetec.member.ui.slide;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;
import static android.widget.RelativeLayout.LEFT_OF;
import static android.widget.RelativeLayout.RIGHT_OF;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class SlideMenuItem extends FreeLayout {
    public ImageView iconImage;
    public FreeTextView itemText;
    public ImageView nextImage;

    public SlideMenuItem(Context context) {
        super(context);

        final FreeLayout contentLayout = (FreeLayout) addFreeView(new FreeLayout(context), MATCH_PARENT, 108);
        setPadding(contentLayout, 24, 0, 24, 0);

        iconImage = (ImageView) contentLayout.addFreeView(new ImageView(context), 48, 48, new int[]{CENTER_VERTICAL});

        nextImage = (ImageView) contentLayout.addFreeView(new ImageView(context), 48, 48, new int[]{CENTER_VERTICAL, ALIGN_PARENT_RIGHT});
        nextImage.setImageResource(R.drawable.btn_next);

        // Anchored right of the icon and left of the arrow, the label's width is bounded by the
        // space between them, so its text cannot run under the arrow.
        itemText = (FreeTextView) contentLayout.addFreeView(new FreeTextView(context), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL}, iconImage, new int[]{RIGHT_OF}, nextImage, new int[]{LEFT_OF});
        itemText.setTextColor(0xff000000);
        itemText.setTextSizeFitResolution(44F);
        setPadding(itemText, 24, 0, 0, 0);

        // Right-aligned with a fixed width of 670, the divider is inset from the left edge
        // whenever the row is wider than that.
        View dividerView = contentLayout.addFreeView(new View(context), 670, 1, new int[]{ALIGN_PARENT_BOTTOM, ALIGN_PARENT_RIGHT});
        dividerView.setBackgroundColor(0xffd1d1d1);
    }
}
