/*
 * Binds the activity_default_coupon_compose layout: a ConstraintLayout root holding a ComposeView.
 * The inflate overloads inflate the layout unattached, attach it by hand if asked, and pass the
 * root to bind. bind returns the binding when it finds the ComposeView, and otherwise throws a
 * NullPointerException naming the missing ID.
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

public final class ActivityDefaultCouponComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView couponComposeView;

  private ActivityDefaultCouponComposeBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDefaultCouponComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultCouponComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives this
    // layout's root; a true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_default_coupon_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultCouponComposeBinding bind(@NonNull View rootView) {
    int id;
    // The block is labelled so that a missing couponComposeView skips the constructor and falls
    // through to the error path.
    missingId: {
      id = R.id.couponComposeView;
      ComposeView couponComposeView = ViewBindings.findChildViewById(rootView, id);
      if (couponComposeView == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout.
      return new ActivityDefaultCouponComposeBinding((ConstraintLayout) rootView, couponComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
