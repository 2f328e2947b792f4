/*
 * Gives typed access to the activity_payment_forget_password_otp_validation layout: a
 * ConstraintLayout root with two CommonButton views, one EditText and seven TextView fields. Both
 * inflate overloads finish in bind. bind resolves each of the ten children in declaration order
 * and stops at the first one that is missing. The holder is created only when every lookup
 * succeeds, so no field is ever null on a returned object.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;

import tw.com.bratetec.member.R;

public final class ActivityPaymentForgetPasswordOtpValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final CommonButton btnResendValidationOtp;

  @NonNull
  public final EditText etValidationOtp;

  /**
   * textView12 through textView16 keep the layout's own ids as field names. They are bound exactly
   * like the named views.
   */
  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvCountDownTimeLeft;

  @NonNull
  public final TextView tvHint;

  private ActivityPaymentForgetPasswordOtpValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnConfirm, @NonNull CommonButton btnResendValidationOtp,
      @NonNull EditText etValidationOtp, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView tvCountDownTimeLeft, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnResendValidationOtp = btnResendValidationOtp;
    this.etValidationOtp = etValidationOtp;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.tvCountDownTimeLeft = tvCountDownTimeLeft;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentForgetPasswordOtpValidationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentForgetPasswordOtpValidationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only lends layout parameters, and the decision to
    // add the view is made just below.
    View root = inflater.inflate(R.layout.activity_payment_forget_password_otp_validation, parent, false);
    // Requesting attachment with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentForgetPasswordOtpValidationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run in the field order, each recording its id first. For example, if textView14
    // is missing, btnConfirm, btnResendValidationOtp, etValidationOtp, textView12 and textView13
    // are found. id is then left at R.id.textView14, and the four later lookups never run.
    missingId: {
      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnResendValidationOtp;
      CommonButton btnResendValidationOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendValidationOtp == null) {
        break missingId;
      }

      id = R.id.etValidationOtp;
      // The found view must be an EditText or a subclass of it. Any other type throws
      // ClassCastException on this assignment rather than a missing-view error.
      EditText etValidationOtp = ViewBindings.findChildViewById(rootView, id);
      if (etValidationOtp == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimeLeft;
      TextView tvCountDownTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // This cast needs a ConstraintLayout root. It runs only after all ten children are found, so
      // a wrong root type surfaces last.
      return new ActivityPaymentForgetPasswordOtpValidationBinding((ConstraintLayout) rootView,
          btnConfirm, btnResendValidationOtp, etValidationOtp, textView12, textView13, textView14,
          textView15, textView16, tvCountDownTimeLeft, tvHint);
    }
    // Reached only from a break. The message names the first child id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
