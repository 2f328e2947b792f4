/*
 * Binds the activity_fido_intro layout: a ScrollView root with one CommonButton, btnNext. Both
 * inflate overloads lead to bind, which finds the button and returns a binding that pairs it with
 * the root, or throws.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;

import tw.com.bratetec.member.R;

public final class ActivityFidoIntroBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonButton btnNext;

  private ActivityFidoIntroBinding(@NonNull ScrollView rootView, @NonNull CommonButton btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFidoIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFidoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return this layout's root; attaching
    // is a separate step that requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fido_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFidoIntroBinding bind(@NonNull View rootView) {
    int id;
    // A missing btnNext breaks out of the block, so the constructor never receives a null.
    missingId: {
      id = R.id.btnNext;
      CommonButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new ActivityFidoIntroBinding((ScrollView) rootView, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
