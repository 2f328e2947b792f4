/*
 * Binds the product-detail screen under a RelativeLayout root. The screen has a product image,
 * name and content text, a TabLayout, a scroll view, a coin image and labels, minus and plus
 * labels, an exchange count and an exchange button. inflate builds the layout, then bind resolves
 * sixteen children in field order. bind either returns a binding holding all of them or throws
 * naming the first missing ID. Nothing is cached; each bind call repeats the lookups on the view
 * it is given.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import tw.com.bratetec.member.R;

public final class FragmentProductDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * centerSpace and divider are plain Views: bind checks only that a view with each ID exists, not
   * its class.
   */
  @NonNull
  public final View centerSpace;

  @NonNull
  public final ImageView coinImageView;

  @NonNull
  public final TextView coinUnit;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView exchangeBtn;

  @NonNull
  public final TextView exchangeNum;

  @NonNull
  public final TextView minus;

  /**
   * Typed as the platform ScrollView. The androidx NestedScrollView does not extend it, so one
   * placed under this ID would fail the cast in bind.
   */
  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final TextView plus;

  @NonNull
  public final ImageView proCatTypeImage;

  @NonNull
  public final ImageView prodImg;

  @NonNull
  public final TextView prodName;

  /**
   * TabLayout comes from the Material Components library, so that dependency must be present for
   * this class to load.
   */
  @NonNull
  public final TabLayout productDetailTabs;

  @NonNull
  public final TextView refuelCoin;

  @NonNull
  public final RelativeLayout test;

  /**
   * Takes the root and the sixteen children in bind's order. Eight of the children are TextViews,
   * so swapping two of those arguments would compile but bind the wrong views to the fields.
   */
  private FragmentProductDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerSpace, @NonNull ImageView coinImageView, @NonNull TextView coinUnit,
      @NonNull TextView contentText, @NonNull View divider, @NonNull TextView exchangeBtn,
      @NonNull TextView exchangeNum, @NonNull TextView minus, @NonNull ScrollView nestedScrollView,
      @NonNull TextView plus, @NonNull ImageView proCatTypeImage, @NonNull ImageView prodImg,
      @NonNull TextView prodName, @NonNull TabLayout productDetailTabs,
      @NonNull TextView refuelCoin, @NonNull RelativeLayout test) {
    this.rootView = rootView;
    this.centerSpace = centerSpace;
    this.coinImageView = coinImageView;
    this.coinUnit = coinUnit;
    this.contentText = contentText;
    this.divider = divider;
    this.exchangeBtn = exchangeBtn;
    this.exchangeNum = exchangeNum;
    this.minus = minus;
    this.nestedScrollView = nestedScrollView;
    this.plus = plus;
    this.proCatTypeImage = proCatTypeImage;
    this.prodImg = prodImg;
    this.prodName = prodName;
    this.productDetailTabs = productDetailTabs;
    this.refuelCoin = refuelCoin;
    this.test = test;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached and has no container layout
    // parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. With attachToParent true it is added to parent
    // afterwards, so parent must then not be null.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching. When a lookup returns null, the break leaves id
    // at that view's ID for the message below.
    missingId: {
      id = R.id.centerSpace;
      View centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.coinImageView;
      ImageView coinImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinImageView == null) {
        break missingId;
      }

      id = R.id.coinUnit;
      TextView coinUnit = ViewBindings.findChildViewById(rootView, id);
      if (coinUnit == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exchangeBtn;
      TextView exchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBtn == null) {
        break missingId;
      }

      id = R.id.exchangeNum;
      TextView exchangeNum = ViewBindings.findChildViewById(rootView, id);
      if (exchangeNum == null) {
        break missingId;
      }

      id = R.id.minus;
      TextView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.proCatTypeImage;
      ImageView proCatTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (proCatTypeImage == null) {
        break missingId;
      }

      id = R.id.prodImg;
      ImageView prodImg = ViewBindings.findChildViewById(rootView, id);
      if (prodImg == null) {
        break missingId;
      }

      id = R.id.prodName;
      TextView prodName = ViewBindings.findChildViewById(rootView, id);
      if (prodName == null) {
        break missingId;
      }

      id = R.id.productDetailTabs;
      TabLayout productDetailTabs = ViewBindings.findChildViewById(rootView, id);
      if (productDetailTabs == null) {
        break missingId;
      }

      id = R.id.refuelCoin;
      TextView refuelCoin = ViewBindings.findChildViewById(rootView, id);
      if (refuelCoin == null) {
        break missingId;
      }

      // This is the last lookup: if every earlier one succeeded and test is missing, the message
      // names ":id/test".
      id = R.id.test;
      RelativeLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the only check of the root's type, and it runs after all
      // sixteen lookups have succeeded.
      return new FragmentProductDetailBinding((RelativeLayout) rootView, centerSpace,
          coinImageView, coinUnit, contentText, divider, exchangeBtn, exchangeNum, minus,
          nestedScrollView, plus, proCatTypeImage, prodImg, prodName, productDetailTabs,
          refuelCoin, test);
    }
    // getResourceName returns the "package:id/entry" form, which the NullPointerException message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
