/*
 * Wraps the all-products point-mall screen: a ConstraintLayout root holding a sort label, a
 * product GridView, sort and filter button rows and a top row. Callers reach it through inflate,
 * which builds the tree from the layout and delegates to bind, or through bind on an existing
 * view. bind resolves five children by ID in declaration order and throws on the first missing
 * one. frameLayout2 is the root cast again rather than a child, so it is the same object getRoot
 * returns.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class FragmentPointMallAllProductsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return a narrower type than the View declared by
   * ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allProductSortText;

  @NonNull
  public final GridView allProductsGridView;

  @NonNull
  public final LinearLayout allProductsSortBtn;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final LinearLayout productsFilterBtn;

  @NonNull
  public final LinearLayout topLinear;

  private FragmentPointMallAllProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allProductSortText, @NonNull GridView allProductsGridView,
      @NonNull LinearLayout allProductsSortBtn, @NonNull ConstraintLayout frameLayout2,
      @NonNull LinearLayout productsFilterBtn, @NonNull LinearLayout topLinear) {
    this.rootView = rootView;
    this.allProductSortText = allProductSortText;
    this.allProductsGridView = allProductsGridView;
    this.allProductsSortBtn = allProductsSortBtn;
    this.frameLayout2 = frameLayout2;
    this.productsFilterBtn = productsFilterBtn;
    this.topLinear = topLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointMallAllProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointMallAllProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_point_mall_all_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointMallAllProductsBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that its last assigned value survives the break and
    // names the failing lookup in the exception.
    int id;
    missingId: {
      id = R.id.allProductSortText;
      TextView allProductSortText = ViewBindings.findChildViewById(rootView, id);
      if (allProductSortText == null) {
        break missingId;
      }

      id = R.id.allProductsGridView;
      GridView allProductsGridView = ViewBindings.findChildViewById(rootView, id);
      if (allProductsGridView == null) {
        break missingId;
      }

      id = R.id.allProductsSortBtn;
      LinearLayout allProductsSortBtn = ViewBindings.findChildViewById(rootView, id);
      if (allProductsSortBtn == null) {
        break missingId;
      }

      // This casts the root instead of looking it up. A layout whose root is not a
      // ConstraintLayout fails here with ClassCastException, before the remaining lookups run.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.productsFilterBtn;
      LinearLayout productsFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (productsFilterBtn == null) {
        break missingId;
      }

      id = R.id.topLinear;
      LinearLayout topLinear = ViewBindings.findChildViewById(rootView, id);
      if (topLinear == null) {
        break missingId;
      }

      return new FragmentPointMallAllProductsBinding((ConstraintLayout) rootView, allProductSortText,
          allProductsGridView, allProductsSortBtn, frameLayout2, productsFilterBtn, topLinear);
    }
    // The message joins the fixed prefix with the resolved name; for example, a missing topLinear
    // gives a message ending in ":id/topLinear".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
