/*
 * Binds the dialog_phone_carrier_display layout, whose root is a RelativeLayout, to nine typed
 * child references: a close image button, confirm and delete CommonButtons, a button row, an input
 * field, a barcode ImageView and three TextViews. inflate creates the tree and delegates to bind.
 * bind resolves each id in turn and builds the instance only when all nine are present. Every
 * public field is set once in the private constructor, so a returned binding never holds a null
 * view.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;

import tw.com.bratetec.member.R;

public final class DialogPhoneCarrierDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final CommonButton btnDelete;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final AppCompatEditText etPhoneCarrierInput;

  @NonNull
  public final ImageView imgPhoneCarrierBarcode;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSlash;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogPhoneCarrierDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull CommonButton btnConfirm,
      @NonNull CommonButton btnDelete, @NonNull LinearLayout buttonsView,
      @NonNull AppCompatEditText etPhoneCarrierInput, @NonNull ImageView imgPhoneCarrierBarcode,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvSlash) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.buttonsView = buttonsView;
    this.etPhoneCarrierInput = etPhoneCarrierInput;
    this.imgPhoneCarrierBarcode = imgPhoneCarrierBarcode;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSlash = tvSlash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, typed as RelativeLayout because bind cast it on
    // construction.
    return rootView;
  }

  @NonNull
  public static DialogPhoneCarrierDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached tree with no parent layout params, suited to content handed to a
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneCarrierDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is never used, so the result is always the inflated root and
    // never the parent. That keeps the bind(root) call below correct in both cases.
    View root = inflater.inflate(R.layout.dialog_phone_carrier_display, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true. A null parent here throws NullPointerException
      // before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCarrierDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order. With imgPhoneCarrierBarcode and tvSlash both missing, id still
    // holds imgPhoneCarrierBarcode when the block exits, and that is the name reported.
    missingId: {
      id = R.id.btnClose;
      // The generic result is cast to the declared type at assignment. A view with this id but of
      // another class throws ClassCastException, not the missing-view exception.
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      CommonButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.buttonsView;
      LinearLayout buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.etPhoneCarrierInput;
      AppCompatEditText etPhoneCarrierInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCarrierInput == null) {
        break missingId;
      }

      id = R.id.imgPhoneCarrierBarcode;
      ImageView imgPhoneCarrierBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoneCarrierBarcode == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvSlash;
      TextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      return new DialogPhoneCarrierDisplayBinding((RelativeLayout) rootView, btnClose, btnConfirm,
          btnDelete, buttonsView, etPhoneCarrierInput, imgPhoneCarrierBarcode, tvDialogMessage,
          tvDialogTitle, tvSlash);
    }
    // Converts the numeric id held at exit into its full resource name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
