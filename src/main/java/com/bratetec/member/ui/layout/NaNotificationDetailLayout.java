/*
 * Lays out one notification's detail page as a single scrolling column: an optional bold title, a
 * centred 660x400 photo below it, and a WebView for the body content. The three views are public,
 * so callers fill in the title, image and HTML, and show the title when there is one.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

public class NaNotificationDetailLayout extends FreeLayout {

    public FreeTextView titleText;
    public ImageView photoImage;
    public WebView contentWeb;

    public NaNotificationDetailLayout(Context context) {
        super(context);

        setFreeLayoutFF();

        setBackgroundColor(0xFFFFFFFF);

        // The scroll content wraps its height and gets 36 of top padding and 44 of bottom padding,
        // so the title and the web body keep a gap from the screen edges.
        FreeLayout scrollLayout = addFreeScrollView(new FreeLayout(context), FreeLayout.MATCH_PARENT, FreeLayout.WRAP_CONTENT);
        setPadding(scrollLayout, 0, 36, 0, 44);

        titleText = (FreeTextView) scrollLayout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSizeFitResolution(40);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        // The title starts hidden; callers must make it visible when a title exists, or the photo
        // moves up into its place.
        titleText.setVisibility(View.GONE);
        setPadding(titleText, 48, 0, 48, 0);

        photoImage = (ImageView) scrollLayout.addFreeView(new ImageView(context), 660, 400, new int[]{FreeLayout.CENTER_HORIZONTAL}, titleText, new int[]{FreeLayout.BELOW});
        setMargin(photoImage, 22, 20, 22, 0);

        contentWeb = (WebView) scrollLayout.addFreeView(new WebView(context), FreeLayout.MATCH_PARENT, FreeLayout.WRAP_CONTENT, photoImage, new int[]{FreeLayout.BELOW});
        // JavaScript is enabled. Overview mode and a wide viewport make the page zoom out to fit
        // the view's width.
        contentWeb.getSettings().setJavaScriptEnabled(true);
        contentWeb.getSettings().setLoadWithOverviewMode(true);
        contentWeb.getSettings().setUseWideViewPort(true);
        contentWeb.getSettings().setAllowContentAccess(true);
        contentWeb.getSettings().setBuiltInZoomControls(true);
        // Passing false leaves network loads allowed, so remote images and styles referenced by
        // the HTML can be fetched.
        contentWeb.getSettings().setBlockNetworkLoads(false);
        contentWeb.getSettings().setSupportZoom(false);
        // The default font size of 60 applies to any text whose size the page does not set itself.
        contentWeb.getSettings().setDefaultFontSize(60);
        setMargin(contentWeb, 48, 5, 48, 48);
    }
}
