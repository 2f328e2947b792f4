/*
 * Turns the activity_my_coupon layout into a holder with its ConstraintLayout root and one nested
 * ConstraintLayout, couponFrg. Each inflate call ends in bind. bind does the single lookup and
 * either returns the holder or throws.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityMyCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout couponFrg;

  private ActivityMyCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponFrg) {
    this.rootView = rootView;
    this.couponFrg = couponFrg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. Attaching happens below only when asked, so
    // both outcomes come back through bind.
    View root = inflater.inflate(R.layout.activity_my_coupon, parent, false);
    // If parent is null while attachToParent is true, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is stored before the lookup, so a miss leaves it pointing at couponFrg for the
      // message after the block.
      id = R.id.couponFrg;
      ConstraintLayout couponFrg = ViewBindings.findChildViewById(rootView, id);
      if (couponFrg == null) {
        break missingId;
      }

      // The root and the child share the ConstraintLayout type, but only the root goes through
      // this cast. A different root element fails with ClassCastException.
      return new ActivityMyCouponBinding((ConstraintLayout) rootView, couponFrg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
