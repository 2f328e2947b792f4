/*
 * Binds the views of the layout_member_card_online layout to typed fields under a LinearLayout
 * root. This layout adds a carrier area (two ImageViews and a TextView) and a QR code image with
 * text and title, alongside a child found under the barcode_root id. Callers obtain an instance
 * through inflate, which delegates to bind, or by calling bind on an existing root. bind checks
 * each id in turn and either returns a fully populated binding or throws, naming the missing id.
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

public final class LayoutMemberCardOnlineBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is distinct from barcodeRoot, which is a child.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the barcode_root id below the root rather than being the root itself.
   */
  @NonNull
  public final LinearLayout barcodeRoot;

  /**
   * Declared as an ImageView despite the btn prefix, so any click handling has to be attached to
   * it as a view.
   */
  @NonNull
  public final ImageView btnPhoneCarrierAction;

  @NonNull
  public final ImageView btnPhoneCarrierState;

  @NonNull
  public final TextView carrierContent;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final TextView qrcodeText;

  @NonNull
  public final TextView qrcodeTitle;

  /**
   * Private; reached only from bind once all seven lookups have returned non-null views.
   */
  private LayoutMemberCardOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barcodeRoot, @NonNull ImageView btnPhoneCarrierAction,
      @NonNull ImageView btnPhoneCarrierState, @NonNull TextView carrierContent,
      @NonNull ImageView qrcodeImage, @NonNull TextView qrcodeText, @NonNull TextView qrcodeTitle) {
    this.rootView = rootView;
    this.barcodeRoot = barcodeRoot;
    this.btnPhoneCarrierAction = btnPhoneCarrierAction;
    this.btnPhoneCarrierState = btnPhoneCarrierState;
    this.carrierContent = carrierContent;
    this.qrcodeImage = qrcodeImage;
    this.qrcodeText = qrcodeText;
    this.qrcodeTitle = qrcodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberCardOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberCardOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the explicit addView below handles attaching, which is
    // why parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_member_card_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberCardOnlineBinding bind(@NonNull View rootView) {
    // Records which id is being resolved so that the failure path can name it.
    int id;
    // Lookups follow field order and stop at the first null. Example: if qrcodeImage is missing,
    // the four earlier views were found, id equals qrcodeImage's id, and qrcodeText and
    // qrcodeTitle are never looked up.
    missingId: {
      id = R.id.barcode_root;
      LinearLayout barcodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (barcodeRoot == null) {
        break missingId;
      }

      id = R.id.btnPhoneCarrierAction;
      ImageView btnPhoneCarrierAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCarrierAction == null) {
        break missingId;
      }

      id = R.id.btnPhoneCarrierState;
      ImageView btnPhoneCarrierState = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCarrierState == null) {
        break missingId;
      }

      id = R.id.carrierContent;
      TextView carrierContent = ViewBindings.findChildViewById(rootView, id);
      if (carrierContent == null) {
        break missingId;
      }

      id = R.id.qrcodeImage;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.qrcodeText;
      TextView qrcodeText = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeText == null) {
        break missingId;
      }

      id = R.id.qrcodeTitle;
      TextView qrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the bound root to be a LinearLayout.
      return new LayoutMemberCardOnlineBinding((LinearLayout) rootView, barcodeRoot,
          btnPhoneCarrierAction, btnPhoneCarrierState, carrierContent, qrcodeImage, qrcodeText,
          qrcodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resource name of the view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
