/*
 * Binds view_coupon_given_icon, a LinearLayout root holding an ImageView with id
 * notificationDeleteImg. Inflate creates the tree, adds it to a parent when requested, and passes
 * it to bind. Bind finds the image by id or fails with an exception that names the missing id.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ViewCouponGivenIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationDeleteImg;

  private ViewCouponGivenIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationDeleteImg) {
    this.rootView = rootView;
    this.notificationDeleteImg = notificationDeleteImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponGivenIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponGivenIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so layout params come from parent while a
    // single addView below controls attachment. A true flag with a null parent fails in that
    // addView.
    View root = inflater.inflate(R.layout.view_coupon_given_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponGivenIconBinding bind(@NonNull View rootView) {
    int id;
    // Break leaves the block when the image is absent, so the constructor is reached only with a
    // non-null child.
    missingId: {
      id = R.id.notificationDeleteImg;
      ImageView notificationDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (notificationDeleteImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewCouponGivenIconBinding((LinearLayout) rootView, notificationDeleteImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
