/*
 * Wraps a layout whose root is itself the refresh button, an AppCompatTextView. bind does no ID
 * lookup, so the only failures are a null root or a root of another type.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import tw.com.bratetec.member.R;

public final class ViewQrcodeRefreshBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView; the field lets callers refer to the button by name.
   */
  @NonNull
  public final AppCompatTextView btnRefreshQRCode;

  private ViewQrcodeRefreshBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView btnRefreshQRCode) {
    this.rootView = rootView;
    this.btnRefreshQRCode = btnRefreshQRCode;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrcodeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQrcodeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_qrcode_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQrcodeRefreshBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a binding with null fields could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompatTextView; no child search is made,
    // so any such text view is accepted.
    AppCompatTextView btnRefreshQRCode = (AppCompatTextView) rootView;

    return new ViewQrcodeRefreshBinding((AppCompatTextView) rootView, btnRefreshQRCode);
  }
}
