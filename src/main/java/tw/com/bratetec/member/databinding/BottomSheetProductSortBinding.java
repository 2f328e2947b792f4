/*
 * Binds the views of the bottom_sheet_product_sort layout to typed fields. Either inflate overload
 * inflates the layout and passes its root to bind. bind finds twelve required child views by id
 * before building an instance, so no field is ever null. Three prefixes, hot, pointAsc and
 * pointDesc, each have a TextView, a LinearLayout and an ImageView. allLinear and allSelect have
 * no TextView of their own, and productAll is a lone TextView. A missing view makes bind throw.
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

public final class BottomSheetProductSortBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, allLinear is final and non-null once bind returns. Unlike the
   * other prefixes, "all" has no matching TextView in this binding.
   */
  @NonNull
  public final LinearLayout allLinear;

  @NonNull
  public final ImageView allSelect;

  @NonNull
  public final TextView hot;

  @NonNull
  public final LinearLayout hotLinear;

  @NonNull
  public final ImageView hotSelect;

  @NonNull
  public final TextView pointAsc;

  @NonNull
  public final LinearLayout pointAscLinear;

  @NonNull
  public final ImageView pointAscSelect;

  @NonNull
  public final TextView pointDesc;

  @NonNull
  public final LinearLayout pointDescLinear;

  @NonNull
  public final ImageView pointDescSelect;

  @NonNull
  public final TextView productAll;

  private BottomSheetProductSortBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allLinear, @NonNull ImageView allSelect, @NonNull TextView hot,
      @NonNull LinearLayout hotLinear, @NonNull ImageView hotSelect, @NonNull TextView pointAsc,
      @NonNull LinearLayout pointAscLinear, @NonNull ImageView pointAscSelect,
      @NonNull TextView pointDesc, @NonNull LinearLayout pointDescLinear,
      @NonNull ImageView pointDescSelect, @NonNull TextView productAll) {
    this.rootView = rootView;
    this.allLinear = allLinear;
    this.allSelect = allSelect;
    this.hot = hot;
    this.hotLinear = hotLinear;
    this.hotSelect = hotSelect;
    this.pointAsc = pointAsc;
    this.pointAscLinear = pointAscLinear;
    this.pointAscSelect = pointAscSelect;
    this.pointDesc = pointDesc;
    this.pointDescLinear = pointDescLinear;
    this.pointDescSelect = pointDescSelect;
    this.productAll = productAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view passed to bind is the root, never the
    // parent. parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.bottom_sheet_product_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductSortBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and is left unchanged by a break, so the error path after this
    // block reads the id of the first missing view. Lookups follow field order and end with
    // productAll.
    missingId: {
      id = R.id.allLinear;
      LinearLayout allLinear = ViewBindings.findChildViewById(rootView, id);
      if (allLinear == null) {
        break missingId;
      }

      id = R.id.allSelect;
      ImageView allSelect = ViewBindings.findChildViewById(rootView, id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.hot;
      TextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.hotLinear;
      LinearLayout hotLinear = ViewBindings.findChildViewById(rootView, id);
      if (hotLinear == null) {
        break missingId;
      }

      id = R.id.hotSelect;
      ImageView hotSelect = ViewBindings.findChildViewById(rootView, id);
      if (hotSelect == null) {
        break missingId;
      }

      id = R.id.pointAsc;
      TextView pointAsc = ViewBindings.findChildViewById(rootView, id);
      if (pointAsc == null) {
        break missingId;
      }

      id = R.id.pointAscLinear;
      LinearLayout pointAscLinear = ViewBindings.findChildViewById(rootView, id);
      if (pointAscLinear == null) {
        break missingId;
      }

      id = R.id.pointAscSelect;
      ImageView pointAscSelect = ViewBindings.findChildViewById(rootView, id);
      if (pointAscSelect == null) {
        break missingId;
      }

      id = R.id.pointDesc;
      TextView pointDesc = ViewBindings.findChildViewById(rootView, id);
      if (pointDesc == null) {
        break missingId;
      }

      id = R.id.pointDescLinear;
      LinearLayout pointDescLinear = ViewBindings.findChildViewById(rootView, id);
      if (pointDescLinear == null) {
        break missingId;
      }

      id = R.id.pointDescSelect;
      ImageView pointDescSelect = ViewBindings.findChildViewById(rootView, id);
      if (pointDescSelect == null) {
        break missingId;
      }

      id = R.id.productAll;
      TextView productAll = ViewBindings.findChildViewById(rootView, id);
      if (productAll == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new BottomSheetProductSortBinding((LinearLayout) rootView, allLinear, allSelect, hot,
          hotLinear, hotSelect, pointAsc, pointAscLinear, pointAscSelect, pointDesc,
          pointDescLinear, pointDescSelect, productAll);
    }
    // Example: if pointDescSelect is the first lookup to return null, id equals
    // R.id.pointDescSelect, and the thrown message ends with a name of the form
    // package:id/pointDescSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
