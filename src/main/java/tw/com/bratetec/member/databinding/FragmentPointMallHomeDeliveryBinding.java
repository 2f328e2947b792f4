/*
 * Binds the point mall's home-delivery form under a RelativeLayout root. The form has EditTexts
 * for receiver name, phone and street, county and area selector rows that each have a label, an
 * arrow and a bottom line, an info button and a receiver-info label. inflate creates the layout
 * and goes through bind, which resolves thirteen children one by one. bind fails on the first
 * absent child with a NullPointerException naming it. Only bind calls the private constructor, so
 * every public field is non-null once a binding exists.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class FragmentPointMallHomeDeliveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView areaArrow;

  /**
   * Typed as plain View, so bind checks only that a view with this ID exists, whatever its class.
   */
  @NonNull
  public final View areaBottomLine;

  @NonNull
  public final RelativeLayout areaRelative;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final ImageView countyArrow;

  @NonNull
  public final View countyBottomLine;

  @NonNull
  public final RelativeLayout countyRelative;

  @NonNull
  public final TextView countyText;

  @NonNull
  public final TextView homeDeliveryInfoBtn;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView receiverInfo;

  @NonNull
  public final EditText receiverName;

  @NonNull
  public final EditText streetName;

  /**
   * Takes the root plus the thirteen children in the same order bind finds them. Swapping two
   * arguments of the same type, such as the three EditTexts, would still compile but bind the
   * wrong views to the fields.
   */
  private FragmentPointMallHomeDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView areaArrow, @NonNull View areaBottomLine,
      @NonNull RelativeLayout areaRelative, @NonNull TextView areaText,
      @NonNull ImageView countyArrow, @NonNull View countyBottomLine,
      @NonNull RelativeLayout countyRelative, @NonNull TextView countyText,
      @NonNull TextView homeDeliveryInfoBtn, @NonNull EditText phoneNumber,
      @NonNull TextView receiverInfo, @NonNull EditText receiverName,
      @NonNull EditText streetName) {
    this.rootView = rootView;
    this.areaArrow = areaArrow;
    this.areaBottomLine = areaBottomLine;
    this.areaRelative = areaRelative;
    this.areaText = areaText;
    this.countyArrow = countyArrow;
    this.countyBottomLine = countyBottomLine;
    this.countyRelative = countyRelative;
    this.countyText = countyText;
    this.homeDeliveryInfoBtn = homeDeliveryInfoBtn;
    this.phoneNumber = phoneNumber;
    this.receiverInfo = receiverInfo;
    this.receiverName = receiverName;
    this.streetName = streetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointMallHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointMallHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. When attachToParent is true it is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_point_mall_home_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointMallHomeDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. If several views are missing, only the first in this order is
    // reported; for example, areaArrow is reported before areaBottomLine.
    missingId: {
      id = R.id.areaArrow;
      ImageView areaArrow = ViewBindings.findChildViewById(rootView, id);
      if (areaArrow == null) {
        break missingId;
      }

      id = R.id.areaBottomLine;
      View areaBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (areaBottomLine == null) {
        break missingId;
      }

      id = R.id.areaRelative;
      RelativeLayout areaRelative = ViewBindings.findChildViewById(rootView, id);
      if (areaRelative == null) {
        break missingId;
      }

      id = R.id.areaText;
      TextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.countyArrow;
      ImageView countyArrow = ViewBindings.findChildViewById(rootView, id);
      if (countyArrow == null) {
        break missingId;
      }

      id = R.id.countyBottomLine;
      View countyBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (countyBottomLine == null) {
        break missingId;
      }

      id = R.id.countyRelative;
      RelativeLayout countyRelative = ViewBindings.findChildViewById(rootView, id);
      if (countyRelative == null) {
        break missingId;
      }

      id = R.id.countyText;
      TextView countyText = ViewBindings.findChildViewById(rootView, id);
      if (countyText == null) {
        break missingId;
      }

      // Bound as a TextView, so any TextView subclass, such as Button, satisfies the lookup.
      id = R.id.homeDeliveryInfoBtn;
      TextView homeDeliveryInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryInfoBtn == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.receiverInfo;
      TextView receiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (receiverInfo == null) {
        break missingId;
      }

      id = R.id.receiverName;
      EditText receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.streetName;
      EditText streetName = ViewBindings.findChildViewById(rootView, id);
      if (streetName == null) {
        break missingId;
      }

      // The root is cast only here, which assumes the layout's top element is a RelativeLayout; no
      // child field aliases it.
      return new FragmentPointMallHomeDeliveryBinding((RelativeLayout) rootView, areaArrow,
          areaBottomLine, areaRelative, areaText, countyArrow, countyBottomLine, countyRelative,
          countyText, homeDeliveryInfoBtn, phoneNumber, receiverInfo, receiverName, streetName);
    }
    // For example, a missing streetName gives "Missing required view with ID: " followed by the
    // package name and ":id/streetName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
