/*
 * Builds a page that shows a web view above a fixed orange button. The button is labelled to mark
 * the coupon as used. The button is pinned to the bottom centre first, so the web view can fill
 * all the space above it. The owning screen loads the page and handles the button through the
 * public fields.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class NaCouponWebLayout extends FreeLayout {

    public WebView webView;
    public FreeTextView nextButton;

    public NaCouponWebLayout(Context context) {
        super(context);

        setFreeLayoutFF();

        // The button is created before the web view because the web view anchors ABOVE it.
        nextButton = (FreeTextView)addFreeView(new FreeTextView(context),
                600, 88,
                new int[] { RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM });
        nextButton.setBackgroundResource(R.drawable.round_orange_background_2);
        nextButton.setTextColor(0xffffffff);
        nextButton.setTextSizeFitResolution(40f);
        nextButton.setText("自行標示為已使用");
        nextButton.setGravity(Gravity.CENTER);
        setPadding(nextButton, 25, 0, 25, 0);
        setMargin(nextButton, 0, 0, 0, 50);

        webView = (WebView)addFreeView(new WebView(context),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                nextButton, new int[] { RelativeLayout.ABOVE });
        // These settings let scripts run and open the page zoomed out to fit its full width. They
        // also allow content URIs and pinch zoom, and leave network loads permitted.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setBlockNetworkLoads(false);
        // The 50-unit top and bottom margins match the button's own bottom margin, which keeps
        // even spacing around the page.
        setMargin(webView, 0, 50, 0, 50);
    }
}
