/*
 * Holds typed references to the views of the item_shopping_history_shopping_mileage layout, whose
 * root is a ConstraintLayout. Compared with the other shopping history rows bound here, it adds an
 * ImageView, imgArrow. The inflate overloads create the tree and delegate to bind. bind resolves
 * seven children in order and builds an immutable holder, or throws if any child is missing,
 * naming the first missing id.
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

public final class ItemShoppingHistoryShoppingMileageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Image child resolved by id R.id.imgArrow, typed as ImageView.
   */
  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountSource;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvStation;

  private ItemShoppingHistoryShoppingMileageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView imgArrow, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountSource, @NonNull TextView tvDatetime, @NonNull TextView tvSource,
      @NonNull TextView tvStation) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgArrow = imgArrow;
    this.tvAmount = tvAmount;
    this.tvAmountSource = tvAmountSource;
    this.tvDatetime = tvDatetime;
    this.tvSource = tvSource;
    this.tvStation = tvStation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingHistoryShoppingMileageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingHistoryShoppingMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done afterwards. A true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_shopping_history_shopping_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingHistoryShoppingMileageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the child that
    // failed. For example, if divider and imgArrow are found but tvAmount is not, the message
    // names tvAmount and no later lookups run.
    missingId: {
      id = R.id.divider;
      // Searches below rootView only and returns null when the id is absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountSource;
      TextView tvAmountSource = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSource == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvStation;
      TextView tvStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStation == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. Throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ItemShoppingHistoryShoppingMileageBinding((ConstraintLayout) rootView, divider,
          imgArrow, tvAmount, tvAmountSource, tvDatetime, tvSource, tvStation);
    }
    // The resource name of the failed id, in package:id/name form, makes the exception point at
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
