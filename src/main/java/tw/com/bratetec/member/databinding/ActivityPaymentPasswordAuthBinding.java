/*
 * Gives typed access to the root and six child views of the activity_payment_password_auth layout.
 * The inflate overloads build the view tree and pass its root to bind. A caller can also call bind
 * directly to wrap a root that already exists. bind either returns an instance with every field
 * set or throws, so a returned instance never holds a null view.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ActivityPaymentPasswordAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final LinearLayout btnForgetPassword;

  @NonNull
  public final LinearLayout fidoLayout;

  @NonNull
  public final PaymentPasswordInputDisplayView passwordInputDisplayView;

  @NonNull
  public final PaymentPasswordInputListenerView passwordInputInterceptorView;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, and only after all six lookups have succeeded.
   */
  private ActivityPaymentPasswordAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnConfirm, @NonNull LinearLayout btnForgetPassword,
      @NonNull LinearLayout fidoLayout, @NonNull PaymentPasswordInputDisplayView passwordInputDisplayView,
      @NonNull PaymentPasswordInputListenerView passwordInputInterceptorView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnForgetPassword = btnForgetPassword;
    this.fidoLayout = fidoLayout;
    this.passwordInputDisplayView = passwordInputDisplayView;
    this.passwordInputInterceptorView = passwordInputInterceptorView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentPasswordAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPasswordAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself; parent, when
    // given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.activity_payment_password_auth, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPasswordAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A null lookup breaks out with id still holding that lookup's ID, and later lookups never
    // run. For example, if both fidoLayout and title are absent, the message names fidoLayout,
    // because it is checked first.
    missingId: {
      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnForgetPassword;
      LinearLayout btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.fidoLayout;
      LinearLayout fidoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fidoLayout == null) {
        break missingId;
      }

      id = R.id.passwordInputDisplayView;
      PaymentPasswordInputDisplayView passwordInputDisplayView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputDisplayView == null) {
        break missingId;
      }

      id = R.id.passwordInputInterceptorView;
      PaymentPasswordInputListenerView passwordInputInterceptorView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputInterceptorView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityPaymentPasswordAuthBinding((ConstraintLayout) rootView, btnConfirm,
          btnForgetPassword, fidoLayout, passwordInputDisplayView, passwordInputInterceptorView,
          title);
    }
    // This line is reached only through a break; getResourceName turns the failing ID into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
