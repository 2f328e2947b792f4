/*
 * Wraps the activity_payment_webview layout, whose top view is itself the WebView, so no child
 * lookup is needed.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import tw.com.bratetec.member.R;

public final class ActivityPaymentWebviewBinding implements ViewBinding {
    private final WebView rootView;
    public final WebView webView;

    private ActivityPaymentWebviewBinding(WebView rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public WebView getRoot() {
        return this.rootView;
    }

    public static ActivityPaymentWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static ActivityPaymentWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_payment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPaymentWebviewBinding bind(View rootView) {
        // An explicit null check is needed here, because casting null below would succeed and
        // leave both fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a WebView; the same object is stored as
        // both rootView and webView.
        WebView webView = (WebView) rootView;
        return new ActivityPaymentWebviewBinding(webView, webView);
    }
}
