/*
 * Binds the eleven child views of the layout fragment_home_delivery_exchange (ten TextViews and
 * one ImageView) under a RelativeLayout root to public final fields. inflate builds the tree and
 * forwards its root to bind. bind looks up each id in field-name order and then either constructs
 * the binding with all of them or throws, naming the first id it could not find. A returned
 * instance therefore always has every field set, and nothing beyond these references is kept.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

/**
 * Fields are final and set only by the private constructor, which bind alone calls. A binding
 * stays tied to the one tree it was built from.
 */
public final class FragmentHomeDeliveryExchangeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * editBtn and homeDeliveryExchangeBtn are bound as TextView. Code using them gets only TextView
   * methods, whatever the XML element actually is, as long as it is a TextView or a subclass.
   */
  @NonNull
  public final TextView editBtn;

  @NonNull
  public final TextView homeDeliveryAddress;

  @NonNull
  public final TextView homeDeliveryExchangeBtn;

  @NonNull
  public final TextView homeDeliveryExchangeInfo;

  @NonNull
  public final TextView homeDeliveryExchangeNum;

  @NonNull
  public final TextView homeDeliveryExchangeReceiverInfo;

  @NonNull
  public final TextView homeDeliveryName;

  @NonNull
  public final TextView homeDeliveryPhone;

  @NonNull
  public final TextView homeDeliveryProdExchangePoint;

  @NonNull
  public final ImageView homeDeliveryProdImg;

  @NonNull
  public final TextView homeDeliveryProdText;

  /**
   * Argument order must match the variables passed from bind. Ten of them are TextViews, so a
   * mix-up between two would compile and silently wire the wrong views.
   */
  private FragmentHomeDeliveryExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editBtn, @NonNull TextView homeDeliveryAddress,
      @NonNull TextView homeDeliveryExchangeBtn, @NonNull TextView homeDeliveryExchangeInfo,
      @NonNull TextView homeDeliveryExchangeNum,
      @NonNull TextView homeDeliveryExchangeReceiverInfo, @NonNull TextView homeDeliveryName,
      @NonNull TextView homeDeliveryPhone, @NonNull TextView homeDeliveryProdExchangePoint,
      @NonNull ImageView homeDeliveryProdImg, @NonNull TextView homeDeliveryProdText) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.homeDeliveryAddress = homeDeliveryAddress;
    this.homeDeliveryExchangeBtn = homeDeliveryExchangeBtn;
    this.homeDeliveryExchangeInfo = homeDeliveryExchangeInfo;
    this.homeDeliveryExchangeNum = homeDeliveryExchangeNum;
    this.homeDeliveryExchangeReceiverInfo = homeDeliveryExchangeReceiverInfo;
    this.homeDeliveryName = homeDeliveryName;
    this.homeDeliveryPhone = homeDeliveryPhone;
    this.homeDeliveryProdExchangePoint = homeDeliveryProdExchangePoint;
    this.homeDeliveryProdImg = homeDeliveryProdImg;
    this.homeDeliveryProdText = homeDeliveryProdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDeliveryExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same flow as the single-argument overload, but passing parent lets the inflater turn the root
   * element's layout attributes into LayoutParams for that parent.
   */
  @NonNull
  public static FragmentHomeDeliveryExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_delivery_exchange, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    // Attaching here rather than in inflate keeps root as the layout's own view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDeliveryExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the throw. Because lookups run in
    // field-name order, editBtn is reported first when several ids are missing.
    missingId: {
      id = R.id.editBtn;
      // Returns null when no view under rootView has the id. A view of another class under the id
      // surfaces as ClassCastException at this assignment instead.
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.homeDeliveryAddress;
      TextView homeDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.homeDeliveryExchangeBtn;
      TextView homeDeliveryExchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryExchangeBtn == null) {
        break missingId;
      }

      id = R.id.homeDeliveryExchangeInfo;
      TextView homeDeliveryExchangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryExchangeInfo == null) {
        break missingId;
      }

      id = R.id.homeDeliveryExchangeNum;
      TextView homeDeliveryExchangeNum = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryExchangeNum == null) {
        break missingId;
      }

      id = R.id.homeDeliveryExchangeReceiverInfo;
      TextView homeDeliveryExchangeReceiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryExchangeReceiverInfo == null) {
        break missingId;
      }

      id = R.id.homeDeliveryName;
      TextView homeDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryName == null) {
        break missingId;
      }

      id = R.id.homeDeliveryPhone;
      TextView homeDeliveryPhone = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryPhone == null) {
        break missingId;
      }

      id = R.id.homeDeliveryProdExchangePoint;
      TextView homeDeliveryProdExchangePoint = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryProdExchangePoint == null) {
        break missingId;
      }

      id = R.id.homeDeliveryProdImg;
      ImageView homeDeliveryProdImg = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryProdImg == null) {
        break missingId;
      }

      id = R.id.homeDeliveryProdText;
      TextView homeDeliveryProdText = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryProdText == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The RelativeLayout cast comes last, so a wrong
      // root type is detected only here.
      return new FragmentHomeDeliveryExchangeBinding((RelativeLayout) rootView, editBtn,
          homeDeliveryAddress, homeDeliveryExchangeBtn, homeDeliveryExchangeInfo,
          homeDeliveryExchangeNum, homeDeliveryExchangeReceiverInfo, homeDeliveryName,
          homeDeliveryPhone, homeDeliveryProdExchangePoint, homeDeliveryProdImg,
          homeDeliveryProdText);
    }
    // The name comes back as package:type/entry, for instance ending in :id/editBtn. That name is
    // what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
