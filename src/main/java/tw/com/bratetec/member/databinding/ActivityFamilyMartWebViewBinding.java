/*
 * Binds the activity_family_mart_web_view layout: a ConstraintLayout root holding one WebView. The
 * inflate overloads create the views and call bind, which looks up the WebView by ID and either
 * wraps it with the root or throws, naming the absent resource.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityFamilyMartWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView familyMartWebView;

  private ActivityFamilyMartWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView familyMartWebView) {
    this.rootView = rootView;
    this.familyMartWebView = familyMartWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMartWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMartWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. Attachment follows only when
    // attachToParent is true, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.activity_family_mart_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMartWebViewBinding bind(@NonNull View rootView) {
    int id;
    // If the WebView is absent, the code breaks to the throw below instead of building a binding
    // with a null field.
    missingId: {
      id = R.id.familyMartWebView;
      WebView familyMartWebView = ViewBindings.findChildViewById(rootView, id);
      if (familyMartWebView == null) {
        break missingId;
      }

      return new ActivityFamilyMartWebViewBinding((ConstraintLayout) rootView, familyMartWebView);
    }
    // The resource name gives a readable ID in the exception in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
