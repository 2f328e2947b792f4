/*
 * Binds the single WebView child of the activity_recaptcha_v3_web_view layout, whose top view is a
 * ConstraintLayout; bind looks up that one id and throws a NullPointerException naming it if it is
 * absent.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityRecaptchaV3WebViewBinding implements ViewBinding {
    public final WebView recaptchaV3WebView;
    private final ConstraintLayout rootView;

    private ActivityRecaptchaV3WebViewBinding(ConstraintLayout rootView, WebView recaptchaV3WebView) {
        this.rootView = rootView;
        this.recaptchaV3WebView = recaptchaV3WebView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRecaptchaV3WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRecaptchaV3WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_recaptcha_v3_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRecaptchaV3WebViewBinding bind(View rootView) {
        // With only one required view there is no labeled block, so the missing-view check is
        // written inline.
        int id = R.id.recaptchaV3WebView;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the top view is not a ConstraintLayout; the lookup above
        // throws the same if the id belongs to a view that is not a WebView.
        return new ActivityRecaptchaV3WebViewBinding((ConstraintLayout) rootView, webView);
    }
}
