/*
 * Wraps the multiple-part progress layout, whose root is a FrameLayout holding an icon view and a
 * part view. Both inflate overloads and direct callers end in bind, which finds the two children
 * by ID and throws naming the first one missing.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.multiple_part_progressbar.ProgressIconView;
import com.bratetec.member.ui.view.multiple_part_progressbar.ProgressPartView;

import tw.com.bratetec.member.R;

public final class ViewMultiplePartProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressIconView progressIcon;

  @NonNull
  public final ProgressPartView progressPartView;

  private ViewMultiplePartProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressIconView progressIcon, @NonNull ProgressPartView progressPartView) {
    this.rootView = rootView;
    this.progressIcon = progressIcon;
    this.progressPartView = progressPartView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiplePartProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiplePartProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root; a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.view_multiple_part_progress, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiplePartProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressIcon;
      ProgressIconView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.progressPartView;
      ProgressPartView progressPartView = ViewBindings.findChildViewById(rootView, id);
      if (progressPartView == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other view type fails with
      // ClassCastException even when both IDs are found.
      return new ViewMultiplePartProgressBinding((FrameLayout) rootView, progressIcon,
          progressPartView);
    }
    // Reached only by a break, with id holding whichever of progressIcon or progressPartView was
    // searched last and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
