/*
 * Shows a web page in a WebView, taking the page title and URL from the Intent extras that
 * createIntent builds. A loading dialog is shown when a load starts and dismissed when the page
 * finishes. Link clicks stay inside the same WebView and show a fresh dialog. Every finish plays a
 * slide-out animation.
 */
package com.bratetec.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratetec.member.ui.dialog.LoadingDialog;
import com.bratetec.member.ui.layout.NaWebViewLayout;

import timber.log.Timber;

import tw.com.bratetec.member.R;

public class NaWebViewActivity extends NaBaseActivity {

    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_URL = "BUNDLE_URL";

    private NaWebViewLayout webViewLayout;
    private WebView webView;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout();
        findView();
        setView();
        setListener();
    }

    private void setLayout() {
        setTitle( getBundleTitle() );
        getMainTabBar().setVisibility(View.GONE);
        getToolbar().showBackButton();

        webViewLayout = new NaWebViewLayout(this);
        setContentView(webViewLayout);
    }

    private void findView() {
        webView = webViewLayout.webView;
    }

    private void setView() {
        dialog = LoadingDialog.show(this);

        // 在 User-Agent 後加上 app 識別字串
        String userAgent = webView.getSettings().getUserAgentString() + " nidboxapp";
        webView.getSettings().setUserAgentString(userAgent);

        // Pages are always fetched from the network rather than from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        String url = getBundleUrl();

        Timber.d("loadUrl %s", url);
        webView.loadUrl(url);
    }

    private void setListener() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                // Dismisses any open dialog before showing a new one, so only one loading dialog
                // is referenced at a time. Returning true means the WebView loads the link itself
                // instead of handing it to another app.
                dismissLoadingDialog();
                dialog = LoadingDialog.show(NaWebViewActivity.this);
                view.loadUrl(url1);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.dismiss();
            }


            // 舊版系統的 WebView 遇到憑證錯誤時取消載入
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On newer systems the default WebViewClient handling applies, and it cancels the
                // load; on Lollipop and older the load is cancelled explicitly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    super.onReceivedSslError(view, handler, error);
                } else {
                    handler.cancel();
                }
            }
        });
    }


    private void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    private String getBundleTitle(){
        return getIntent().getStringExtra(BUNDLE_TITLE);
    }


    private String getBundleUrl(){
        return getIntent().getStringExtra(BUNDLE_URL);
    }


    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, NaWebViewActivity.class);
        intent.putExtra(BUNDLE_TITLE, title);
        intent.putExtra(BUNDLE_URL, url.startsWith("http") ? url : "https://" + url);
        return intent;
    }



    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, including the back button, so leaving this screen always
        // slides out.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
    }

    @Override
    protected void onDestroy() {
        // Closes a still-open loading dialog so its window is not left attached after the activity
        // is destroyed.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
