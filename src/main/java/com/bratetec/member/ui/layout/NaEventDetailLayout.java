/*
 * Builds a scrollable event detail page. A bold title comes first, followed by a date line with a
 * branch restriction at the right and a full-width divider. Below that are a photo, a titled
 * content section, a shorter divider and a titled notice shown in a web view. Each view anchors
 * BELOW the one before it, so growing text pushes the rest down. The owning screen fills the
 * public fields.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

public class NaEventDetailLayout extends FreeLayout {

    public FreeTextView titleText;
    public FreeTextView dateText;
    public FreeTextView restrictText;
    public View divider;
    public ImageView photoImage;
    public FreeTextView contentTitle;
    public FreeTextView contentText;
    public FreeTextView noticeTitle;
    public WebView noticeWeb;

    public NaEventDetailLayout(Context context) {
        super(context);

        setFreeLayoutFF();
        setBackgroundColor(0xffffffff);

        FreeLayout contentLayout = (FreeLayout)addFreeScrollView(new FreeLayout(context),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container has no side padding. Each view adds its own 48-unit horizontal inset
        // instead, which lets the first divider run edge to edge.
        setPadding(contentLayout, 0, 36, 0, 44);

        titleText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setTextColor(0xff000000);
        titleText.setTextSizeFitResolution(40f);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        setPadding(titleText, 48, 0, 48, 0);

        dateText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                titleText, new int[] { RelativeLayout.BELOW });
        dateText.setTextColor(0xff797979);
        dateText.setTextSizeFitResolution(35f);
        // A right padding of 150 stops a long date from running under restrictText on the same
        // line.
        setPadding(dateText, 0, 0, 150, 0);
        setMargin(dateText, 48, 12, 0, 0);

        restrictText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.ALIGN_PARENT_RIGHT },
                dateText, new int[] { RelativeLayout.ALIGN_TOP });
        restrictText.setTextColor(0xff797979);
        restrictText.setTextSizeFitResolution(35f);
        restrictText.setText("不限分店");
        // A right margin of 48 matches the 48 inset of the title and date on the left.
        setMargin(restrictText, 0, 0, 48, 0);

        // MATCH_PARENT width with no side padding in the container makes this line span the full
        // screen width.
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
        // The 22-unit margins on each side give the 698-wide photo 742 units of horizontal space.
        setMargin(photoImage, 22, 20, 22, 0);

        contentTitle = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                photoImage, new int[] { RelativeLayout.BELOW });
        contentTitle.setTextColor(0xff000000);
        contentTitle.setTextSizeFitResolution(40f);
        contentTitle.setTypeface(Typeface.DEFAULT_BOLD);
        contentTitle.setText("活動內容");
        setPadding(contentTitle, 48, 20, 48, 5);

        contentText = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                contentTitle, new int[] { RelativeLayout.BELOW });
        contentText.setTextColor(0xff000000);
        contentText.setTextSizeFitResolution(40f);
        // This adds 8 units between lines instead of scaling them, because the multiplier is 1.
        contentText.setLineSpacing(8f, 1f);
        setPadding(contentText, 48, 5, 48, 48);

        // This reuses the divider field, so after construction it refers to this 650-wide line
        // below the content. The first divider stays on screen but is no longer reachable through
        // the field.
        divider = contentLayout.addFreeView(new View(context),
                650, 1,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                contentText, new int[] { RelativeLayout.BELOW });
        divider.setBackgroundColor(0xffd1d1d1);

        noticeTitle = (FreeTextView)contentLayout.addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                divider, new int[] { RelativeLayout.BELOW });
        noticeTitle.setTextColor(0xff797979);
        noticeTitle.setTextSizeFitResolution(35f);
        noticeTitle.setTypeface(Typeface.DEFAULT_BOLD);
        noticeTitle.setText("注意事項");
        setPadding(noticeTitle, 48, 48, 48, 5);

        // The web view has no settings applied here, so the notice HTML loads with the WebView
        // defaults.
        noticeWeb = (WebView)contentLayout.addFreeView(new WebView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                noticeTitle, new int[] { RelativeLayout.BELOW });
        setMargin(noticeWeb, 48, 5, 48, 20);
    }
}
