/*
 * Gives typed access to the root and six child views of the activity_payment_password_setup
 * layout. Two of those views, etPasswordFirst and etPasswordSecond, share the same type. Both
 * inflate overloads end in bind, which a caller can also use on a root it already holds. bind
 * looks up each view in a fixed order and either builds an instance with no null field or throws
 * naming the first missing ID.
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

public final class ActivityPaymentPasswordSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  /**
   * Shares its type with etPasswordSecond, so the compiler cannot catch a mix-up; the IDs in bind
   * alone decide which view lands in which field.
   */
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

  /**
   * Private, so only bind creates instances, after each of the six lookups has returned a view.
   */
  private ActivityPaymentPasswordSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnConfirm,
      @NonNull PaymentPasswordInputDisplayView etPasswordFirst,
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
  public static ActivityPaymentPasswordSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no container layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPasswordSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; parent, if any, contributes
    // only layout params.
    View root = inflater.inflate(R.layout.activity_payment_password_setup, parent, false);
    // Manual attaching needs a non-null parent, because addView is invoked on it when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPasswordSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Breaking out keeps id at the failing lookup, and the remaining lookups are skipped. For
    // example, with etPasswordFirst missing, the message names etPasswordFirst even if later views
    // are also missing.
    missingId: {
      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etPasswordFirst;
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

      // The cast requires the root passed to bind to be a ConstraintLayout; any other view type
      // throws ClassCastException.
      return new ActivityPaymentPasswordSetupBinding((ConstraintLayout) rootView, btnConfirm,
          etPasswordFirst, etPasswordSecond, passwordInputInterceptorView, secondTitle, title);
    }
    // Only a break reaches this line; the resource name of id makes the exception point at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
