/*
 * Holds a single WebView that fills the layout, with JavaScript enabled and pages opened zoomed
 * out to their full width.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evlavan.views.FreeLayout;

/**
 * A web page filling the whole content area.
 */
public class NaWebViewLayout extends FreeLayout {

    public WebView webView;

    public NaWebViewLayout(Context context) {
        super(context);

        setFreeLayoutFF();

        webView = (WebView)addFreeView(new WebView(context),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport on the next line, this opens wide pages zoomed out to
        // fit the view's width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }
}
