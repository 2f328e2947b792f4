/*
 * Binds the activity_payment_forget_password_reset layout: a ConstraintLayout root with a
 * CommonButton, two PaymentPasswordInputDisplayView fields, one PaymentPasswordInputListenerView
 * and two TextView titles. inflate builds the tree and passes it to bind. bind resolves the six
 * children in declaration order and fails on the first missing id. All six fields are final and
 * set once, and the holder itself stores no other state.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;
import com.bratetec.member.ui.view.password_input.PaymentPasswordInputDisplayView;
import com.bratetec.member.ui.view.password_input.PaymentPasswordInputListenerView;

import tw.com.bratetec.member.R;

public final class ActivityPaymentForgetPasswordResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final PaymentPasswordInputDisplayView etPasswordFirst;

  @NonNull
  public final PaymentPasswordInputDisplayView etPasswordSecond;

  @NonNull
  public final PaymentPasswordInputListenerView passwordInputInterceptorView;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView title;

  private ActivityPaymentForgetPasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnConfirm, @NonNull PaymentPasswordInputDisplayView etPasswordFirst,
      @NonNull PaymentPasswordInputDisplayView etPasswordSecond,
      @NonNull PaymentPasswordInputListenerView passwordInputInterceptorView,
      @NonNull TextView secondTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPasswordFirst = etPasswordFirst;
    this.etPasswordSecond = etPasswordSecond;
    this.passwordInputInterceptorView = passwordInputInterceptorView;
    this.secondTitle = secondTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentForgetPasswordResetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentForgetPasswordResetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only. Attaching is always deferred to the explicit
    // branch that follows.
    View root = inflater.inflate(R.layout.activity_payment_forget_password_reset, parent, false);
    // A null parent combined with true here throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentForgetPasswordResetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is btnConfirm, etPasswordFirst, etPasswordSecond, passwordInputInterceptorView,
    // secondTitle, title. If etPasswordSecond is missing, id holds its resource, the message names
    // it, and the last three lookups never run.
    missingId: {
      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etPasswordFirst;
      // Both password fields must be PaymentPasswordInputDisplayView instances. Another view type
      // under these ids throws ClassCastException at the assignment.
      PaymentPasswordInputDisplayView etPasswordFirst = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordFirst == null) {
        break missingId;
      }

      id = R.id.etPasswordSecond;
      PaymentPasswordInputDisplayView etPasswordSecond = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordSecond == null) {
        break missingId;
      }

      id = R.id.passwordInputInterceptorView;
      // This lookup expects a PaymentPasswordInputListenerView, a type separate from the two
      // display views above.
      PaymentPasswordInputListenerView passwordInputInterceptorView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputInterceptorView == null) {
        break missingId;
      }

      id = R.id.secondTitle;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException for any other top element,
      // after all six lookups have passed.
      return new ActivityPaymentForgetPasswordResetBinding((ConstraintLayout) rootView, btnConfirm,
          etPasswordFirst, etPasswordSecond, passwordInputInterceptorView, secondTitle, title);
    }
    // id here is the first child that was not found, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
