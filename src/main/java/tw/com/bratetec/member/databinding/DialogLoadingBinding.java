/*
 * Binds the dialog_loading layout, a ConstraintLayout root with a progress container and a message
 * text. inflate creates the tree and passes its root to bind. bind requires both children and
 * otherwise throws a NullPointerException naming the absent one.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final TextView tvMsg;

  private DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout progressBarContainer, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.progressBarContainer = progressBarContainer;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // casts. Attaching, if requested, follows on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only two lookups: if progressBarContainer is absent, tvMsg is never searched and the error
    // names progressBarContainer.
    missingId: {
      id = R.id.progressBarContainer;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogLoadingBinding((ConstraintLayout) rootView, progressBarContainer, tvMsg);
    }
    // Runs only after a break, turning id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
