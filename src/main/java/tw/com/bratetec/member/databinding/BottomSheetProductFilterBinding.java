/*
 * Binds the views of the bottom_sheet_product_filter layout to typed fields. The two inflate
 * overloads inflate that layout and pass its root to bind. bind resolves eighteen required child
 * views by id and calls the private constructor only when all are found. The views form six groups
 * of a TextView, a LinearLayout and an ImageView under the prefixes carLife, coupon, exchange,
 * food, necessary and productAll. A missing view stops bind with an exception naming that view.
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

public final class BottomSheetProductFilterBinding implements ViewBinding {
  /**
   * Root view passed to bind, cast to LinearLayout there. A layout whose top element is another
   * type fails with ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public view fields are final and non-null, because the constructor receives them only from
   * bind after each one passed its null check.
   */
  @NonNull
  public final TextView carLife;

  @NonNull
  public final LinearLayout carLifeLinear;

  @NonNull
  public final ImageView carLifeSelect;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final LinearLayout couponLinear;

  @NonNull
  public final ImageView couponSelect;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final LinearLayout exchangeLinear;

  @NonNull
  public final ImageView exchangeSelect;

  @NonNull
  public final TextView food;

  @NonNull
  public final LinearLayout foodLinear;

  @NonNull
  public final ImageView foodSelect;

  @NonNull
  public final TextView necessary;

  @NonNull
  public final LinearLayout necessaryLinear;

  @NonNull
  public final ImageView necessarySelect;

  @NonNull
  public final TextView productAll;

  @NonNull
  public final LinearLayout productAllLinear;

  @NonNull
  public final ImageView productAllSelect;

  /**
   * Private, so instances come only from bind. It copies each reference into its field without
   * validating it.
   */
  private BottomSheetProductFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carLife, @NonNull LinearLayout carLifeLinear,
      @NonNull ImageView carLifeSelect, @NonNull TextView coupon,
      @NonNull LinearLayout couponLinear, @NonNull ImageView couponSelect,
      @NonNull TextView exchange, @NonNull LinearLayout exchangeLinear,
      @NonNull ImageView exchangeSelect, @NonNull TextView food, @NonNull LinearLayout foodLinear,
      @NonNull ImageView foodSelect, @NonNull TextView necessary,
      @NonNull LinearLayout necessaryLinear, @NonNull ImageView necessarySelect,
      @NonNull TextView productAll, @NonNull LinearLayout productAllLinear,
      @NonNull ImageView productAllSelect) {
    this.rootView = rootView;
    this.carLife = carLife;
    this.carLifeLinear = carLifeLinear;
    this.carLifeSelect = carLifeSelect;
    this.coupon = coupon;
    this.couponLinear = couponLinear;
    this.couponSelect = couponSelect;
    this.exchange = exchange;
    this.exchangeLinear = exchangeLinear;
    this.exchangeSelect = exchangeSelect;
    this.food = food;
    this.foodLinear = foodLinear;
    this.foodSelect = foodSelect;
    this.necessary = necessary;
    this.necessaryLinear = necessaryLinear;
    this.necessarySelect = necessarySelect;
    this.productAll = productAll;
    this.productAllLinear = productAllLinear;
    this.productAllSelect = productAllSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to anything, and its
    // layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout attributes, because the inflater is
    // always told not to attach. Attaching is done by addView below, which keeps the return value
    // the root view rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_product_filter, parent, false);
    // addView is called on parent without a null check, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call and falls through to the exception. id is
    // reassigned before every lookup, so it always names the view that was just found missing.
    missingId: {
      id = R.id.carLife;
      // The order of lookups decides which id is reported. When more than one view is absent, the
      // earliest one in this sequence is the one named.
      TextView carLife = ViewBindings.findChildViewById(rootView, id);
      if (carLife == null) {
        break missingId;
      }

      id = R.id.carLifeLinear;
      LinearLayout carLifeLinear = ViewBindings.findChildViewById(rootView, id);
      if (carLifeLinear == null) {
        break missingId;
      }

      id = R.id.carLifeSelect;
      ImageView carLifeSelect = ViewBindings.findChildViewById(rootView, id);
      if (carLifeSelect == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.couponLinear;
      LinearLayout couponLinear = ViewBindings.findChildViewById(rootView, id);
      if (couponLinear == null) {
        break missingId;
      }

      id = R.id.couponSelect;
      ImageView couponSelect = ViewBindings.findChildViewById(rootView, id);
      if (couponSelect == null) {
        break missingId;
      }

      id = R.id.exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.exchangeLinear;
      LinearLayout exchangeLinear = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLinear == null) {
        break missingId;
      }

      id = R.id.exchangeSelect;
      ImageView exchangeSelect = ViewBindings.findChildViewById(rootView, id);
      if (exchangeSelect == null) {
        break missingId;
      }

      id = R.id.food;
      TextView food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

      id = R.id.foodLinear;
      LinearLayout foodLinear = ViewBindings.findChildViewById(rootView, id);
      if (foodLinear == null) {
        break missingId;
      }

      id = R.id.foodSelect;
      ImageView foodSelect = ViewBindings.findChildViewById(rootView, id);
      if (foodSelect == null) {
        break missingId;
      }

      id = R.id.necessary;
      TextView necessary = ViewBindings.findChildViewById(rootView, id);
      if (necessary == null) {
        break missingId;
      }

      id = R.id.necessaryLinear;
      LinearLayout necessaryLinear = ViewBindings.findChildViewById(rootView, id);
      if (necessaryLinear == null) {
        break missingId;
      }

      id = R.id.necessarySelect;
      ImageView necessarySelect = ViewBindings.findChildViewById(rootView, id);
      if (necessarySelect == null) {
        break missingId;
      }

      id = R.id.productAll;
      TextView productAll = ViewBindings.findChildViewById(rootView, id);
      if (productAll == null) {
        break missingId;
      }

      id = R.id.productAllLinear;
      LinearLayout productAllLinear = ViewBindings.findChildViewById(rootView, id);
      if (productAllLinear == null) {
        break missingId;
      }

      id = R.id.productAllSelect;
      ImageView productAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (productAllSelect == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups returned non-null views, which is what allows the
      // constructor to skip checks.
      return new BottomSheetProductFilterBinding((LinearLayout) rootView, carLife, carLifeLinear,
          carLifeSelect, coupon, couponLinear, couponSelect, exchange, exchangeLinear,
          exchangeSelect, food, foodLinear, foodSelect, necessary, necessaryLinear, necessarySelect,
          productAll, productAllLinear, productAllSelect);
    }
    // Example: if every lookup up to foodLinear succeeds but foodSelect returns null, id equals
    // R.id.foodSelect. The message then ends with a name of the form package:id/foodSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
