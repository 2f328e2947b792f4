/*
 * Binds the toast_layout layout, whose LinearLayout root doubles as toastLayout and which contains
 * a single required TextView called text. inflate builds the layout and calls bind. bind throws,
 * naming the id, if text is missing.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ToastLayoutBinding implements ViewBinding {
  /**
   * Root that getRoot returns; toastLayout holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout toastLayout;

  /**
   * Private; the only caller is bind.
   */
  private ToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull LinearLayout toastLayout) {
    this.rootView = rootView;
    this.text = text;
    this.toastLayout = toastLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and the caller must place it, for example as a toast's
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    // text is the only looked-up view, so any failure here reports its id.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws a
      // ClassCastException here.
      LinearLayout toastLayout = (LinearLayout) rootView;

      return new ToastLayoutBinding((LinearLayout) rootView, text, toastLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when text was not found under the root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
