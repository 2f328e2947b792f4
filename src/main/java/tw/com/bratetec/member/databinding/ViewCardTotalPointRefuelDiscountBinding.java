/*
 * Binds view_card_total_point_refuel_discount in the same way as the plain total-point card,
 * except for the refuel slot. Views are inflated into the caller's parent, and that parent then
 * becomes the root. Bind resolves the dali, mileage and refuel children in that order, wrapping
 * each in a nested binding. The refuel child uses the discount variant of its binding. A missing
 * id aborts the process and is reported by name.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ViewCardTotalPointRefuelDiscountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutCardTotalDaliPointBinding daliPointBinding;

  @NonNull
  public final LayoutCardTotalMileagePointBinding mileagePointBinding;

  @NonNull
  public final LayoutCardTotalRefuelPointDiscountBinding refuelPointBinding;

  private ViewCardTotalPointRefuelDiscountBinding(@NonNull View rootView,
      @NonNull LayoutCardTotalDaliPointBinding daliPointBinding,
      @NonNull LayoutCardTotalMileagePointBinding mileagePointBinding,
      @NonNull LayoutCardTotalRefuelPointDiscountBinding refuelPointBinding) {
    this.rootView = rootView;
    this.daliPointBinding = daliPointBinding;
    this.mileagePointBinding = mileagePointBinding;
    this.refuelPointBinding = refuelPointBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardTotalPointRefuelDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because inflate and bind both depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to parent, which is why parent, not a
    // returned child, is the view that gets bound.
    inflater.inflate(R.layout.view_card_total_point_refuel_discount, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCardTotalPointRefuelDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.daliPointBinding;
      View daliPointBinding = ViewBindings.findChildViewById(rootView, id);
      if (daliPointBinding == null) {
        break missingId;
      }
      LayoutCardTotalDaliPointBinding binding_daliPointBinding = LayoutCardTotalDaliPointBinding.bind(daliPointBinding);

      id = R.id.mileagePointBinding;
      View mileagePointBinding = ViewBindings.findChildViewById(rootView, id);
      if (mileagePointBinding == null) {
        break missingId;
      }
      LayoutCardTotalMileagePointBinding binding_mileagePointBinding = LayoutCardTotalMileagePointBinding.bind(mileagePointBinding);

      id = R.id.refuelPointBinding;
      View refuelPointBinding = ViewBindings.findChildViewById(rootView, id);
      if (refuelPointBinding == null) {
        break missingId;
      }
      // Only this step differs from the non-discount card. The child with id refuelPointBinding is
      // bound through LayoutCardTotalRefuelPointDiscountBinding, and the field keeps the name
      // refuelPointBinding.
      LayoutCardTotalRefuelPointDiscountBinding binding_refuelPointBinding = LayoutCardTotalRefuelPointDiscountBinding.bind(refuelPointBinding);

      return new ViewCardTotalPointRefuelDiscountBinding(rootView, binding_daliPointBinding,
          binding_mileagePointBinding, binding_refuelPointBinding);
    }
    // At this point id holds whichever of the three ids failed last. If dali and mileage were
    // found but refuel was not, the message names refuelPointBinding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
