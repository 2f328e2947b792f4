/*
 * Binds view_coupon_image, a ConstraintLayout root containing an ImageView with id couponImg.
 * Inflate and bind follow the same path as the other single-child binders. The view is inflated
 * detached, optionally added to parent, and then the child is resolved by id. If the child is
 * missing, an exception names it.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ViewCouponImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView couponImg;

  private ViewCouponImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView couponImg) {
    this.rootView = rootView;
    this.couponImg = couponImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while leaving attach false gives the root parent-derived layout params
    // without adding it twice. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.view_coupon_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // couponImg is the only required child, so the exception below can only ever name this id.
      id = R.id.couponImg;
      ImageView couponImg = ViewBindings.findChildViewById(rootView, id);
      if (couponImg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other view
      // type.
      return new ViewCouponImageBinding((ConstraintLayout) rootView, couponImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
