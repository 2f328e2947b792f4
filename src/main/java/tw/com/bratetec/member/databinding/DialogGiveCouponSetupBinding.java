/*
 * Gives typed access to the views of the dialog_give_coupon_setup layout: a LinearLayout root with
 * a title, a phone number input field and a button row holding cancel and confirm CommonButton
 * views. inflate creates the tree and delegates to bind. bind resolves five children in order and
 * builds the binding only when all exist. A missing child makes bind throw a NullPointerException
 * carrying that child's resource name.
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

public final class DialogGiveCouponSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final LinearLayout buttonsView;

  /**
   * Holds the text the user enters; reading it is left to the caller.
   */
  @NonNull
  public final AppCompatEditText etPhoneNumberInput;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogGiveCouponSetupBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnCancel, @NonNull CommonButton btnConfirm,
      @NonNull LinearLayout buttonsView, @NonNull AppCompatEditText etPhoneNumberInput,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.buttonsView = buttonsView;
    this.etPhoneNumberInput = etPhoneNumberInput;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveCouponSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root stays detached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveCouponSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which is what bind
    // needs. parent, if given, only supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.dialog_give_coupon_setup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveCouponSetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Buttons are checked first, then buttonsView, input and title. With btnConfirm absent, id is
    // R.id.btnConfirm at the break and the last three lookups are skipped.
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

      id = R.id.etPhoneNumberInput;
      AppCompatEditText etPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new DialogGiveCouponSetupBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          buttonsView, etPhoneNumberInput, tvDialogTitle);
    }
    // The resource name replaces the numeric id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
