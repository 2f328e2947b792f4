/*
 * Binds the exchange-gift screen, whose LinearLayout root holds two ImageViews, two TextViews, an
 * AppCompatTextView, two LinearLayout containers and a ConstraintLayout. inflate creates the tree
 * from activity_refuel_exchange_gift, and bind collects the eight views from it in a fixed order.
 * bind throws on the first view it cannot find, so a returned binding has every field set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityRefuelExchangeGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is camelCase, but the layout id it comes from is barcode_root. Search the XML for
   * barcode_root, not barcodeRoot.
   */
  @NonNull
  public final LinearLayout barcodeRoot;

  /**
   * Typed as AppCompatTextView, not Button. Code that casts it to Button would throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnRefreshQRCode;

  @NonNull
  public final LinearLayout countDownView;

  @NonNull
  public final ImageView giftBarcodeImage;

  @NonNull
  public final ConstraintLayout layoutQRCode;

  @NonNull
  public final ImageView memberBarcodeImage;

  @NonNull
  public final TextView memberBarcodeText;

  @NonNull
  public final TextView tvRefreshTimeLeft;

  /**
   * Stores the views exactly as bind found them. The root arrives already cast to LinearLayout.
   */
  private ActivityRefuelExchangeGiftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barcodeRoot, @NonNull AppCompatTextView btnRefreshQRCode,
      @NonNull LinearLayout countDownView, @NonNull ImageView giftBarcodeImage,
      @NonNull ConstraintLayout layoutQRCode, @NonNull ImageView memberBarcodeImage,
      @NonNull TextView memberBarcodeText, @NonNull TextView tvRefreshTimeLeft) {
    this.rootView = rootView;
    this.barcodeRoot = barcodeRoot;
    this.btnRefreshQRCode = btnRefreshQRCode;
    this.countDownView = countDownView;
    this.giftBarcodeImage = giftBarcodeImage;
    this.layoutQRCode = layoutQRCode;
    this.memberBarcodeImage = memberBarcodeImage;
    this.memberBarcodeText = memberBarcodeText;
    this.tvRefreshTimeLeft = tvRefreshTimeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefuelExchangeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams. Pass the real
    // container through the three-argument form when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefuelExchangeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the LayoutParams type while attachToRoot stays false, so the returned View
    // is the layout's root. The addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_refuel_exchange_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefuelExchangeGiftBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // This is the one lookup in this file whose layout id differs from the field name. Changing
      // barcode_root in the layout requires changing this reference too.
      id = R.id.barcode_root;
      LinearLayout barcodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (barcodeRoot == null) {
        break missingId;
      }

      id = R.id.btnRefreshQRCode;
      AppCompatTextView btnRefreshQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshQRCode == null) {
        break missingId;
      }

      id = R.id.countDownView;
      LinearLayout countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.giftBarcodeImage;
      ImageView giftBarcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (giftBarcodeImage == null) {
        break missingId;
      }

      id = R.id.layoutQRCode;
      ConstraintLayout layoutQRCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQRCode == null) {
        break missingId;
      }

      id = R.id.memberBarcodeImage;
      ImageView memberBarcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (memberBarcodeImage == null) {
        break missingId;
      }

      id = R.id.memberBarcodeText;
      TextView memberBarcodeText = ViewBindings.findChildViewById(rootView, id);
      if (memberBarcodeText == null) {
        break missingId;
      }

      id = R.id.tvRefreshTimeLeft;
      TextView tvRefreshTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTimeLeft == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout's top-level
      // element to be a LinearLayout.
      return new ActivityRefuelExchangeGiftBinding((LinearLayout) rootView, barcodeRoot,
          btnRefreshQRCode, countDownView, giftBarcodeImage, layoutQRCode, memberBarcodeImage,
          memberBarcodeText, tvRefreshTimeLeft);
    }
    // Example: only tvRefreshTimeLeft is missing. The seven earlier lookups succeed, id ends as
    // the tvRefreshTimeLeft id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
