/*
 * Binds the activity_fido_activated layout: a LinearLayout root with one CommonButton, btnNext.
 * The inflate overloads inflate the layout unattached, add it to the parent when asked, and then
 * call bind, which returns the binding or throws when the button is missing.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;

import tw.com.bratetec.member.R;

public final class ActivityFidoActivatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnNext;

  private ActivityFidoActivatedBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFidoActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFidoActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the returned root is always this layout's
    // own; the optional addView below then needs a parent.
    View root = inflater.inflate(R.layout.activity_fido_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFidoActivatedBinding bind(@NonNull View rootView) {
    int id;
    // btnNext is the single required child; a null lookup result exits the block and reaches the
    // error path with id still set to it.
    missingId: {
      id = R.id.btnNext;
      CommonButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new ActivityFidoActivatedBinding((LinearLayout) rootView, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
