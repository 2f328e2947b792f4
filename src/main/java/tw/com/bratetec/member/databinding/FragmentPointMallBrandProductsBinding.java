/*
 * Gives typed access to the brand-products point-mall layout. Its LinearLayout root holds a sort
 * button row and label, a product GridView, a category-name label and a CarouselView from the
 * you.thiago.carouselview library. inflate produces the tree and passes it to bind. bind checks
 * five children in order, casts the root for frameLayout3 and throws naming the first absent view.
 * The binding holds no state beyond these final references, which the private constructor sets
 * once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

import you.thiago.carouselview.CarouselView;

public final class FragmentPointMallBrandProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout brandProductSortBtn;

  @NonNull
  public final GridView brandProductsGridView;

  @NonNull
  public final TextView brandSortText;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final LinearLayout frameLayout3;

  @NonNull
  public final TextView prodCatName;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private FragmentPointMallBrandProductsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout brandProductSortBtn, @NonNull GridView brandProductsGridView,
      @NonNull TextView brandSortText, @NonNull CarouselView carouselView,
      @NonNull LinearLayout frameLayout3, @NonNull TextView prodCatName) {
    this.rootView = rootView;
    this.brandProductSortBtn = brandProductSortBtn;
    this.brandProductsGridView = brandProductsGridView;
    this.brandSortText = brandSortText;
    this.carouselView = carouselView;
    this.frameLayout3 = frameLayout3;
    this.prodCatName = prodCatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointMallBrandProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointMallBrandProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) lands here with parent null, so the root is built without container layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_point_mall_brand_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointMallBrandProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brandProductSortBtn;
      LinearLayout brandProductSortBtn = ViewBindings.findChildViewById(rootView, id);
      if (brandProductSortBtn == null) {
        break missingId;
      }

      id = R.id.brandProductsGridView;
      GridView brandProductsGridView = ViewBindings.findChildViewById(rootView, id);
      if (brandProductsGridView == null) {
        break missingId;
      }

      id = R.id.brandSortText;
      TextView brandSortText = ViewBindings.findChildViewById(rootView, id);
      if (brandSortText == null) {
        break missingId;
      }

      id = R.id.carouselView;
      // findChildViewById is generic and takes its type from the assignment. A view with this ID
      // but of another class throws ClassCastException here instead of reaching the null check.
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      // frameLayout3 and rootView are one object; the constructor receives it twice.
      LinearLayout frameLayout3 = (LinearLayout) rootView;

      id = R.id.prodCatName;
      TextView prodCatName = ViewBindings.findChildViewById(rootView, id);
      if (prodCatName == null) {
        break missingId;
      }

      return new FragmentPointMallBrandProductsBinding((LinearLayout) rootView, brandProductSortBtn,
          brandProductsGridView, brandSortText, carouselView, frameLayout3, prodCatName);
    }
    // Reached only through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
