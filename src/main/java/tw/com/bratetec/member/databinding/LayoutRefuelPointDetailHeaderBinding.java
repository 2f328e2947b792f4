/*
 * Binds the views of the layout_refuel_point_detail_header layout: a coin image plus four
 * TextViews for the total description, count, exchange rate and unit. refuelPointView is the
 * ConstraintLayout root itself. The inflate methods produce the root and hand it to bind. bind
 * either returns a fully populated binding or throws, naming the first id it could not resolve.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class LayoutRefuelPointDetailHeaderBinding implements ViewBinding {
  /**
   * Root returned by getRoot and also stored in refuelPointView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRefuelCoin;

  /**
   * Assigned the root in bind rather than a child view.
   */
  @NonNull
  public final ConstraintLayout refuelPointView;

  @NonNull
  public final TextView tvDesRefuelCoinTotal;

  @NonNull
  public final TextView tvRefuelCoinCount;

  @NonNull
  public final TextView tvRefuelCoinExchangeRate;

  @NonNull
  public final TextView tvRefuelCoinUnit;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private LayoutRefuelPointDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRefuelCoin, @NonNull ConstraintLayout refuelPointView,
      @NonNull TextView tvDesRefuelCoinTotal, @NonNull TextView tvRefuelCoinCount,
      @NonNull TextView tvRefuelCoinExchangeRate, @NonNull TextView tvRefuelCoinUnit) {
    this.rootView = rootView;
    this.imgRefuelCoin = imgRefuelCoin;
    this.refuelPointView = refuelPointView;
    this.tvDesRefuelCoinTotal = tvDesRefuelCoinTotal;
    this.tvRefuelCoinCount = tvRefuelCoinCount;
    this.tvRefuelCoinExchangeRate = tvRefuelCoinExchangeRate;
    this.tvRefuelCoinUnit = tvRefuelCoinUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefuelPointDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefuelPointDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the following addView does the attaching and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_refuel_point_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefuelPointDetailHeaderBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup that is in progress into the failure path.
    int id;
    // Each null result breaks to the throw. For example, if only tvRefuelCoinUnit is absent, the
    // first four checks pass and the failure names tvRefuelCoinUnit's id.
    missingId: {
      id = R.id.imgRefuelCoin;
      ImageView imgRefuelCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgRefuelCoin == null) {
        break missingId;
      }

      // The root serves as refuelPointView without a lookup; it must be a ConstraintLayout or this
      // cast throws.
      ConstraintLayout refuelPointView = (ConstraintLayout) rootView;

      id = R.id.tvDesRefuelCoinTotal;
      TextView tvDesRefuelCoinTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDesRefuelCoinTotal == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinCount;
      TextView tvRefuelCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinCount == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinExchangeRate;
      TextView tvRefuelCoinExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinExchangeRate == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinUnit;
      TextView tvRefuelCoinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinUnit == null) {
        break missingId;
      }

      return new LayoutRefuelPointDetailHeaderBinding((ConstraintLayout) rootView, imgRefuelCoin,
          refuelPointView, tvDesRefuelCoinTotal, tvRefuelCoinCount, tvRefuelCoinExchangeRate,
          tvRefuelCoinUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the root passed to bind lacks a required view, identified by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
