/*
 * Binds the activity_coupon layout: a ConstraintLayout root with two AppCompatTextView buttons, a
 * FrameLayout list container and a LinearLayout tab bar. Both inflate overloads inflate the layout
 * unattached and then hand it to bind. bind resolves all four children and builds the binding only
 * when every one of them is present.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonCoupon;

  @NonNull
  public final AppCompatTextView buttonTicket;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout tabBar;

  private ActivityCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonCoupon, @NonNull AppCompatTextView buttonTicket,
      @NonNull FrameLayout listContainer, @NonNull LinearLayout tabBar) {
    this.rootView = rootView;
    this.buttonCoupon = buttonCoupon;
    this.buttonTicket = buttonTicket;
    this.listContainer = listContainer;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout parameters; attaching is left to the
    // explicit addView step, which runs only when attachToParent is true and then needs a parent.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is reassigned before each one. If both listContainer and
    // tabBar are absent, the error names listContainer, because the block exits at the first miss.
    missingId: {
      id = R.id.buttonCoupon;
      AppCompatTextView buttonCoupon = ViewBindings.findChildViewById(rootView, id);
      if (buttonCoupon == null) {
        break missingId;
      }

      id = R.id.buttonTicket;
      AppCompatTextView buttonTicket = ViewBindings.findChildViewById(rootView, id);
      if (buttonTicket == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityCouponBinding((ConstraintLayout) rootView, buttonCoupon, buttonTicket,
          listContainer, tabBar);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
