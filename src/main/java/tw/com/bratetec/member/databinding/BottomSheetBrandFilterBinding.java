/*
 * Binds the views of the bottom_sheet_brand_filter layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up eighteen required child views by id and only then calls the private constructor,
 * so every instance holds all of them. The views come in six groups of a TextView, a LinearLayout
 * and an ImageView sharing one name prefix: brandAll, homeDelivery, other, pointExchange,
 * pointRedeem and pointUsage. If any view is missing, bind throws instead of returning a partial
 * binding.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class BottomSheetBrandFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a view that bind has
   * already checked is non-null. Callers can use these fields without null checks for as long as
   * this binding lives.
   */
  @NonNull
  public final TextView brandAll;

  @NonNull
  public final LinearLayout brandAllLinear;

  @NonNull
  public final ImageView brandAllSelect;

  @NonNull
  public final TextView homeDelivery;

  @NonNull
  public final LinearLayout homeDeliveryLinear;

  @NonNull
  public final ImageView homeDeliverySelect;

  @NonNull
  public final TextView other;

  @NonNull
  public final LinearLayout otherLinear;

  @NonNull
  public final ImageView otherSelect;

  @NonNull
  public final TextView pointExchange;

  @NonNull
  public final LinearLayout pointExchangeLinear;

  @NonNull
  public final ImageView pointExchangeSelect;

  @NonNull
  public final TextView pointRedeem;

  @NonNull
  public final LinearLayout pointRedeemLinear;

  @NonNull
  public final ImageView pointRedeemSelect;

  @NonNull
  public final TextView pointUsage;

  @NonNull
  public final LinearLayout pointUsageLinear;

  @NonNull
  public final ImageView pointUsageSelect;

  /**
   * Private, so bind is the only way to build an instance. The constructor only stores references
   * and does no checks of its own.
   */
  private BottomSheetBrandFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView brandAll, @NonNull LinearLayout brandAllLinear,
      @NonNull ImageView brandAllSelect, @NonNull TextView homeDelivery,
      @NonNull LinearLayout homeDeliveryLinear, @NonNull ImageView homeDeliverySelect,
      @NonNull TextView other, @NonNull LinearLayout otherLinear, @NonNull ImageView otherSelect,
      @NonNull TextView pointExchange, @NonNull LinearLayout pointExchangeLinear,
      @NonNull ImageView pointExchangeSelect, @NonNull TextView pointRedeem,
      @NonNull LinearLayout pointRedeemLinear, @NonNull ImageView pointRedeemSelect,
      @NonNull TextView pointUsage, @NonNull LinearLayout pointUsageLinear,
      @NonNull ImageView pointUsageSelect) {
    this.rootView = rootView;
    this.brandAll = brandAll;
    this.brandAllLinear = brandAllLinear;
    this.brandAllSelect = brandAllSelect;
    this.homeDelivery = homeDelivery;
    this.homeDeliveryLinear = homeDeliveryLinear;
    this.homeDeliverySelect = homeDeliverySelect;
    this.other = other;
    this.otherLinear = otherLinear;
    this.otherSelect = otherSelect;
    this.pointExchange = pointExchange;
    this.pointExchangeLinear = pointExchangeLinear;
    this.pointExchangeSelect = pointExchangeSelect;
    this.pointRedeem = pointRedeem;
    this.pointRedeemLinear = pointRedeemLinear;
    this.pointRedeemSelect = pointRedeemSelect;
    this.pointUsage = pointUsage;
    this.pointUsageLinear = pointUsageLinear;
    this.pointUsageSelect = pointUsageSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that bind received, so adding or showing it uses the whole bottom
    // sheet layout.
    return rootView;
  }

  @NonNull
  public static BottomSheetBrandFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout attributes are not resolved against any
    // container and the root is attached nowhere. The caller must add getRoot() to a parent to
    // display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBrandFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes can be resolved against it. Attaching is
    // always left to the explicit addView below, so inflate returns the root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_brand_filter, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBrandFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id always
    // holds the last id tried, so after a break it names the missing view.
    missingId: {
      id = R.id.brandAll;
      // Lookups run in a fixed order and stop at the first null. If several views are missing,
      // only the first one in this order is reported.
      TextView brandAll = ViewBindings.findChildViewById(rootView, id);
      if (brandAll == null) {
        break missingId;
      }

      id = R.id.brandAllLinear;
      LinearLayout brandAllLinear = ViewBindings.findChildViewById(rootView, id);
      if (brandAllLinear == null) {
        break missingId;
      }

      id = R.id.brandAllSelect;
      ImageView brandAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (brandAllSelect == null) {
        break missingId;
      }

      id = R.id.homeDelivery;
      TextView homeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (homeDelivery == null) {
        break missingId;
      }

      id = R.id.homeDeliveryLinear;
      LinearLayout homeDeliveryLinear = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryLinear == null) {
        break missingId;
      }

      id = R.id.homeDeliverySelect;
      ImageView homeDeliverySelect = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliverySelect == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.otherLinear;
      LinearLayout otherLinear = ViewBindings.findChildViewById(rootView, id);
      if (otherLinear == null) {
        break missingId;
      }

      id = R.id.otherSelect;
      ImageView otherSelect = ViewBindings.findChildViewById(rootView, id);
      if (otherSelect == null) {
        break missingId;
      }

      id = R.id.pointExchange;
      TextView pointExchange = ViewBindings.findChildViewById(rootView, id);
      if (pointExchange == null) {
        break missingId;
      }

      id = R.id.pointExchangeLinear;
      LinearLayout pointExchangeLinear = ViewBindings.findChildViewById(rootView, id);
      if (pointExchangeLinear == null) {
        break missingId;
      }

      id = R.id.pointExchangeSelect;
      ImageView pointExchangeSelect = ViewBindings.findChildViewById(rootView, id);
      if (pointExchangeSelect == null) {
        break missingId;
      }

      id = R.id.pointRedeem;
      TextView pointRedeem = ViewBindings.findChildViewById(rootView, id);
      if (pointRedeem == null) {
        break missingId;
      }

      id = R.id.pointRedeemLinear;
      LinearLayout pointRedeemLinear = ViewBindings.findChildViewById(rootView, id);
      if (pointRedeemLinear == null) {
        break missingId;
      }

      id = R.id.pointRedeemSelect;
      ImageView pointRedeemSelect = ViewBindings.findChildViewById(rootView, id);
      if (pointRedeemSelect == null) {
        break missingId;
      }

      id = R.id.pointUsage;
      TextView pointUsage = ViewBindings.findChildViewById(rootView, id);
      if (pointUsage == null) {
        break missingId;
      }

      id = R.id.pointUsageLinear;
      LinearLayout pointUsageLinear = ViewBindings.findChildViewById(rootView, id);
      if (pointUsageLinear == null) {
        break missingId;
      }

      id = R.id.pointUsageSelect;
      ImageView pointUsageSelect = ViewBindings.findChildViewById(rootView, id);
      if (pointUsageSelect == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomSheetBrandFilterBinding((LinearLayout) rootView, brandAll, brandAllLinear,
          brandAllSelect, homeDelivery, homeDeliveryLinear, homeDeliverySelect, other, otherLinear,
          otherSelect, pointExchange, pointExchangeLinear, pointExchangeSelect, pointRedeem,
          pointRedeemLinear, pointRedeemSelect, pointUsage, pointUsageLinear, pointUsageSelect);
    }
    // Example: if brandAll and brandAllLinear are found but brandAllSelect is not, id still equals
    // R.id.brandAllSelect. getResourceName then gives a name of the form
    // package:id/brandAllSelect, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
