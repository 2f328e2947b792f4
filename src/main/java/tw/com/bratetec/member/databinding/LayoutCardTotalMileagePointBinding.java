/*
 * Holds typed references to the views of the layout_card_total_mileage_point layout under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind resolves four
 * children by id and takes shoppingMileageView from the root itself. It builds the holder only
 * when every lookup succeeds and throws naming the first missing id otherwise.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class LayoutCardTotalMileagePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWhatIsShoppingMileage;

  @NonNull
  public final ImageView imgCar;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout shoppingMileageView;

  @NonNull
  public final TextView tvMileageCount;

  @NonNull
  public final TextView tvMileageTotal;

  private LayoutCardTotalMileagePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWhatIsShoppingMileage, @NonNull ImageView imgCar,
      @NonNull ConstraintLayout shoppingMileageView, @NonNull TextView tvMileageCount,
      @NonNull TextView tvMileageTotal) {
    this.rootView = rootView;
    this.btnWhatIsShoppingMileage = btnWhatIsShoppingMileage;
    this.imgCar = imgCar;
    this.shoppingMileageView = shoppingMileageView;
    this.tvMileageCount = tvMileageCount;
    this.tvMileageTotal = tvMileageTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardTotalMileagePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardTotalMileagePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_card_total_mileage_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardTotalMileagePointBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break reports the right view. For example, when
    // btnWhatIsShoppingMileage is found but imgCar is not, the message names imgCar.
    missingId: {
      id = R.id.btnWhatIsShoppingMileage;
      Button btnWhatIsShoppingMileage = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatIsShoppingMileage == null) {
        break missingId;
      }

      id = R.id.imgCar;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      // Taken from the root by cast with no lookup, so it sets no id. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first two lookups.
      ConstraintLayout shoppingMileageView = (ConstraintLayout) rootView;

      id = R.id.tvMileageCount;
      TextView tvMileageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageCount == null) {
        break missingId;
      }

      id = R.id.tvMileageTotal;
      TextView tvMileageTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageTotal == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed. rootView and shoppingMileageView are the same
      // view.
      return new LayoutCardTotalMileagePointBinding((ConstraintLayout) rootView,
          btnWhatIsShoppingMileage, imgCar, shoppingMileageView, tvMileageCount, tvMileageTotal);
    }
    // Turns the last tried id into its resource name so the exception shows which required view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
