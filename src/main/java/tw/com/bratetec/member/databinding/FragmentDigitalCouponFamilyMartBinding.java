/*
 * Binds the views of a layout whose root is a RelativeLayout and gives callers direct final
 * references to its coupon texts, product image and text, and barcode image and string. The two
 * inflate methods create the tree and pass its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind checks all twelve children in a fixed order and builds the binding only
 * when every one is present; otherwise it throws, naming the first missing view.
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

public final class FragmentDigitalCouponFamilyMartBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView availableDate;

  @NonNull
  public final TextView availableDateText;

  @NonNull
  public final TextView couponDes;

  @NonNull
  public final TextView couponDesText;

  @NonNull
  public final TextView couponNotice;

  @NonNull
  public final TextView digitalCouponFamilyMarPin;

  /**
   * bind only locates this barcode ImageView and sets nothing on it, so its image comes entirely
   * from the code that uses the binding.
   */
  @NonNull
  public final ImageView digitalCouponFamilyMartBarCode;

  @NonNull
  public final TextView digitalCouponFamilyMartBarCodeString;

  @NonNull
  public final ImageView digitalCouponFamilyMartProdImg;

  @NonNull
  public final TextView digitalCouponFamilyMartProdText;

  @NonNull
  public final TextView suitablePlace;

  @NonNull
  public final TextView suitablePlaceText;

  /**
   * Only bind calls this, after confirming each view exists, which is why every parameter can be
   * marked non-null.
   */
  private FragmentDigitalCouponFamilyMartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView availableDate, @NonNull TextView availableDateText,
      @NonNull TextView couponDes, @NonNull TextView couponDesText, @NonNull TextView couponNotice,
      @NonNull TextView digitalCouponFamilyMarPin,
      @NonNull ImageView digitalCouponFamilyMartBarCode,
      @NonNull TextView digitalCouponFamilyMartBarCodeString,
      @NonNull ImageView digitalCouponFamilyMartProdImg,
      @NonNull TextView digitalCouponFamilyMartProdText, @NonNull TextView suitablePlace,
      @NonNull TextView suitablePlaceText) {
    this.rootView = rootView;
    this.availableDate = availableDate;
    this.availableDateText = availableDateText;
    this.couponDes = couponDes;
    this.couponDesText = couponDesText;
    this.couponNotice = couponNotice;
    this.digitalCouponFamilyMarPin = digitalCouponFamilyMarPin;
    this.digitalCouponFamilyMartBarCode = digitalCouponFamilyMartBarCode;
    this.digitalCouponFamilyMartBarCodeString = digitalCouponFamilyMartBarCodeString;
    this.digitalCouponFamilyMartProdImg = digitalCouponFamilyMartProdImg;
    this.digitalCouponFamilyMartProdText = digitalCouponFamilyMartProdText;
    this.suitablePlace = suitablePlace;
    this.suitablePlaceText = suitablePlaceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalCouponFamilyMartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalCouponFamilyMartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params; attaching, if asked
    // for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_digital_coupon_family_mart, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalCouponFamilyMartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first missing view's id
    // in listed order; for example, if couponDes is absent the remaining nine views are never
    // searched.
    missingId: {
      id = R.id.availableDate;
      TextView availableDate = ViewBindings.findChildViewById(rootView, id);
      if (availableDate == null) {
        break missingId;
      }

      id = R.id.availableDateText;
      TextView availableDateText = ViewBindings.findChildViewById(rootView, id);
      if (availableDateText == null) {
        break missingId;
      }

      id = R.id.couponDes;
      TextView couponDes = ViewBindings.findChildViewById(rootView, id);
      if (couponDes == null) {
        break missingId;
      }

      id = R.id.couponDesText;
      TextView couponDesText = ViewBindings.findChildViewById(rootView, id);
      if (couponDesText == null) {
        break missingId;
      }

      id = R.id.couponNotice;
      TextView couponNotice = ViewBindings.findChildViewById(rootView, id);
      if (couponNotice == null) {
        break missingId;
      }

      id = R.id.digitalCouponFamilyMarPin;
      TextView digitalCouponFamilyMarPin = ViewBindings.findChildViewById(rootView, id);
      if (digitalCouponFamilyMarPin == null) {
        break missingId;
      }

      id = R.id.digitalCouponFamilyMartBarCode;
      ImageView digitalCouponFamilyMartBarCode = ViewBindings.findChildViewById(rootView, id);
      if (digitalCouponFamilyMartBarCode == null) {
        break missingId;
      }

      id = R.id.digitalCouponFamilyMartBarCodeString;
      TextView digitalCouponFamilyMartBarCodeString = ViewBindings.findChildViewById(rootView, id);
      if (digitalCouponFamilyMartBarCodeString == null) {
        break missingId;
      }

      id = R.id.digitalCouponFamilyMartProdImg;
      ImageView digitalCouponFamilyMartProdImg = ViewBindings.findChildViewById(rootView, id);
      if (digitalCouponFamilyMartProdImg == null) {
        break missingId;
      }

      id = R.id.digitalCouponFamilyMartProdText;
      TextView digitalCouponFamilyMartProdText = ViewBindings.findChildViewById(rootView, id);
      if (digitalCouponFamilyMartProdText == null) {
        break missingId;
      }

      id = R.id.suitablePlace;
      TextView suitablePlace = ViewBindings.findChildViewById(rootView, id);
      if (suitablePlace == null) {
        break missingId;
      }

      id = R.id.suitablePlaceText;
      TextView suitablePlaceText = ViewBindings.findChildViewById(rootView, id);
      if (suitablePlaceText == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; casting to RelativeLayout throws
      // ClassCastException if bind was handed a root of another type.
      return new FragmentDigitalCouponFamilyMartBinding((RelativeLayout) rootView, availableDate,
          availableDateText, couponDes, couponDesText, couponNotice, digitalCouponFamilyMarPin,
          digitalCouponFamilyMartBarCode, digitalCouponFamilyMartBarCodeString,
          digitalCouponFamilyMartProdImg, digitalCouponFamilyMartProdText, suitablePlace,
          suitablePlaceText);
    }
    // Converts the numeric id into its resource name, for example
    // tw.com.bratetec.member:id/couponNotice, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate either get a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
