/*
 * Binds the dialog_maintain_img layout, a FrameLayout root holding a single image. inflate passes
 * the new root to bind. bind checks that the image is present and throws a NullPointerException
 * naming it if not.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class DialogMaintainImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView maintainImage;

  /**
   * Only one child, so the binding carries just the root and the image.
   */
  private DialogMaintainImgBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView maintainImage) {
    this.rootView = rootView;
    this.maintainImage = maintainImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaintainImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaintainImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, not parent. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_maintain_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaintainImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With a single lookup, any failure here always reports maintainImage.
    missingId: {
      id = R.id.maintainImage;
      ImageView maintainImage = ViewBindings.findChildViewById(rootView, id);
      if (maintainImage == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast throws ClassCastException.
      return new DialogMaintainImgBinding((FrameLayout) rootView, maintainImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
