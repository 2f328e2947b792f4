/*
 * Binds view_card_total_point, which is inflated directly into a parent supplied by the caller,
 * and that parent becomes the root. Bind looks up three child views by id in a fixed order: dali,
 * then mileage, then refuel. It turns each into its own nested binding before building the holder.
 * The first id that is not found stops the sequence and becomes the exception message.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ViewCardTotalPointBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutCardTotalDaliPointBinding daliPointBinding;

  @NonNull
  public final LayoutCardTotalMileagePointBinding mileagePointBinding;

  @NonNull
  public final LayoutCardTotalRefuelPointBinding refuelPointBinding;

  private ViewCardTotalPointBinding(@NonNull View rootView,
      @NonNull LayoutCardTotalDaliPointBinding daliPointBinding,
      @NonNull LayoutCardTotalMileagePointBinding mileagePointBinding,
      @NonNull LayoutCardTotalRefuelPointBinding refuelPointBinding) {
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
  public static ViewCardTotalPointBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and bound from it. This
    // explicit check turns a null into an exception named parent, beyond what the annotation
    // expresses.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it and returns
    // the parent. So bind receives parent rather than a separate inflated view, and getRoot()
    // later returns that same parent.
    inflater.inflate(R.layout.view_card_total_point, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCardTotalPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.daliPointBinding;
      View daliPointBinding = ViewBindings.findChildViewById(rootView, id);
      if (daliPointBinding == null) {
        break missingId;
      }
      // Each child that is found goes to its own binding class's bind. Any exception from that
      // call propagates before the mileage lookup starts.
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
      LayoutCardTotalRefuelPointBinding binding_refuelPointBinding = LayoutCardTotalRefuelPointBinding.bind(refuelPointBinding);

      return new ViewCardTotalPointBinding(rootView, binding_daliPointBinding,
          binding_mileagePointBinding, binding_refuelPointBinding);
    }
    // getResourceName returns the full package:type/name form. For example, a missing mileage
    // child gives a message ending in id/mileagePointBinding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
