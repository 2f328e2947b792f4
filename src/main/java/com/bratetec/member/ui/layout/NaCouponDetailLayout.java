/*
 * Builds a scrollable coupon detail page. A bold title comes first. Below it are a date line with
 * a branch restriction at its right end, a grey divider, a photo, a barcode image with its text
 * and a body text. The views are chained with BELOW anchors, so a change in one view's height
 * moves everything under it. The owning screen fills the public fields with the coupon's data.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

public class NaCouponDetailLayout extends FreeLayout {

    public FreeTextView titleText;
    public FreeTextView dateText;
    public FreeTextView restrictText;
    public View divider;
    public ImageView photoImage;
    public ImageView barcodeImage;
    public FreeTextView barcodeText;
    public FreeTextView contentText;

    public NaCouponDetailLayout(Context context) {
        super(context);

        setFreeLayoutFF();
        setBackgroundColor(0xffffffff);

        // The scroll container's height is WRAP_CONTENT, so it measures to the stacked content.
        // Its 20-unit side padding insets every child from the screen edge.
        FreeLayout contentLayout = (FreeLayout)addFreeScrollView(new FreeLayout(context),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setPadding(contentLayout, 20, 36, 20, 44);

        titleText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setTextColor(0xff000000);
        titleText.setTextSizeFitResolution(40f);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);

        dateText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                titleText, new int[] { RelativeLayout.BELOW });
        dateText.setTextColor(0xff797979);
        dateText.setTextSizeFitResolution(35f);
        // A right padding of 150 stops a long date from running under restrictText, which shares
        // this line at the right edge.
        setPadding(dateText, 0, 0, 150, 0);
        setMargin(dateText, 0, 12, 0, 0);

        // ALIGN_PARENT_RIGHT together with ALIGN_TOP on dateText puts the restriction label on the
        // date's line, at the opposite end.
        restrictText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.ALIGN_PARENT_RIGHT },
                dateText, new int[] { RelativeLayout.ALIGN_TOP });
        restrictText.setTextColor(0xff797979);
        restrictText.setTextSizeFitResolution(35f);
        restrictText.setText("不限分店");

        // This is a one-unit-high MATCH_PARENT line. It spans the content width between the
        // container's side padding.
        divider = contentLayout.addFreeView(new View(context),
                ViewGroup.LayoutParams.MATCH_PARENT, 1,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                dateText, new int[] { RelativeLayout.BELOW });
        divider.setBackgroundColor(0xffd1d1d1);
        setMargin(divider, 0, 20, 0, 0);

        photoImage = (ImageView)contentLayout.addFreeView(new ImageView(context),
                698, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                divider, new int[] { RelativeLayout.BELOW });
        setMargin(photoImage, 0, 20, 0, 0);

        photoImage = (ImageView)contentLayout.addFreeView(new ImageView(context),
                698, 360,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                divider, new int[] { RelativeLayout.BELOW });
        setMargin(photoImage, 0, 20, 0, 0);

        barcodeImage = (ImageView)contentLayout.addFreeView(new ImageView(context),
                642, 100,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                photoImage, new int[] { RelativeLayout.BELOW });
        // CENTER_CROP fills the fixed 642 by 100 box. Any part of the barcode bitmap outside that
        // ratio is cut off rather than letterboxed.
        barcodeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setMargin(barcodeImage, 0, 20, 0, 0);

        // The text uses the barcode's 642 width and centres horizontally, so the number sits
        // directly under the bars.
        barcodeText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                642, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                barcodeImage, new int[] { RelativeLayout.BELOW });
        barcodeText.setTextColor(0xff000000);
        barcodeText.setTextSizeFitResolution(44f);
        barcodeText.setGravity(Gravity.CENTER_HORIZONTAL);

        contentText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                barcodeText, new int[] { RelativeLayout.BELOW });
        contentText.setTextColor(0xff000000);
        // A line spacing multiplier of 1.2 with no extra spacing loosens longer descriptions. No
        // text size is set here, so the default size applies.
        contentText.setLineSpacing(0f, 1.2f);
        setPadding(contentText, 0, 20, 0, 20);
    }
}
