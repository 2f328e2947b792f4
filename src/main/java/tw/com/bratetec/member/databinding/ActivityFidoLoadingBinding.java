/*
 * Binds the activity_fido_loading layout: a ConstraintLayout root holding a ProgressBar. The
 * inflate overloads inflate the layout, optionally attach it, and delegate to bind. bind returns
 * the binding when the ProgressBar is present and throws a NullPointerException with its resource
 * name when it is not.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityFidoLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityFidoLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFidoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFidoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the inflated root and not the parent;
    // when attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_fido_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFidoLoadingBinding bind(@NonNull View rootView) {
    int id;
    // progressBar is the only view looked up; a failed lookup jumps past the constructor to the
    // throw.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityFidoLoadingBinding((ConstraintLayout) rootView, progressBar);
    }
    // Only a break reaches this point, so id holds the progressBar ID when the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
