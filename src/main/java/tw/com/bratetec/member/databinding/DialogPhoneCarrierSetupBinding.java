/*
 * Binds the dialog_phone_carrier_setup layout, with a LinearLayout root, to six children: cancel
 * and confirm CommonButtons, a button row, an input field, a title and a slash TextView. Both
 * inflate overloads produce a root view and hand it to bind. bind checks each required id in order
 * and constructs the binding only when none is missing.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;

import tw.com.bratetec.member.R;

public final class DialogPhoneCarrierSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final AppCompatEditText etPhoneCarrierInput;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSlash;

  /**
   * Only bind calls this, and only after all six lookups returned non-null views.
   */
  private DialogPhoneCarrierSetupBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnCancel, @NonNull CommonButton btnConfirm,
      @NonNull LinearLayout buttonsView, @NonNull AppCompatEditText etPhoneCarrierInput,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvSlash) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.buttonsView = buttonsView;
    this.etPhoneCarrierInput = etPhoneCarrierInput;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSlash = tvSlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives the LinearLayout root that bind cast, letting callers use it without another cast.
    return rootView;
  }

  @NonNull
  public static DialogPhoneCarrierSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneCarrierSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated but not attached, so the value passed to bind is always the layout
    // root. Attachment is a separate step that assumes a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_carrier_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCarrierSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With btnCancel present but btnConfirm missing, the block exits after the second lookup, and
    // the exception names btnConfirm.
    missingId: {
      id = R.id.btnCancel;
      CommonButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      // A root of any type other than LinearLayout passes every child check above but throws
      // ClassCastException here.
      return new DialogPhoneCarrierSetupBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          buttonsView, etPhoneCarrierInput, tvDialogTitle, tvSlash);
    }
    // Resolves the id left by the failing step to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
