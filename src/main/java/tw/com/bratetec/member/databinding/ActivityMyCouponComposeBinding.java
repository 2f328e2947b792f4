/*
 * Binds the activity_my_coupon_compose layout, whose ConstraintLayout root holds a ComposeView
 * named couponComposeView. The inflate overloads create the views and optionally attach them to a
 * parent. Every path then goes through bind, which looks up the ComposeView and keeps it with the
 * root.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityMyCouponComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView couponComposeView;

  private ActivityMyCouponComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView couponComposeView) {
    this.rootView = rootView;
    this.couponComposeView = couponComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The views come back detached and without
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the layout's size attributes resolve
    // against it while this method decides on attaching.
    View root = inflater.inflate(R.layout.activity_my_coupon_compose, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponComposeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Because id is assigned first, a failed lookup leaves the couponComposeView id in place for
      // the exception text.
      id = R.id.couponComposeView;
      ComposeView couponComposeView = ViewBindings.findChildViewById(rootView, id);
      if (couponComposeView == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a ConstraintLayout. Otherwise a
      // ClassCastException is thrown before any holder exists.
      return new ActivityMyCouponComposeBinding((ConstraintLayout) rootView, couponComposeView);
    }
    // Reached only through the break. The message is built from the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
