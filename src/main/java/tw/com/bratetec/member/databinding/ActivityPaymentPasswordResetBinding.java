/*
 * Gives typed access to the root and six child views of the activity_payment_password_reset
 * layout. Two of those views share the PaymentPasswordInputDisplayView type and differ only by ID.
 * The inflate overloads create the tree and forward its root to bind, which a caller may also call
 * directly on an existing root. bind returns a fully populated instance or throws, so callers need
 * no null checks on the fields.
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

public final class ActivityPaymentPasswordResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  /**
   * Same type as etPasswordSecond; only the ID used in bind tells the two apart, so swapping those
   * IDs would silently swap the fields.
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
   * Private, so the only way to get an instance is through bind, which passes every view already
   * checked for null.
   */
  private ActivityPaymentPasswordResetBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPaymentPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for adding
    // getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_payment_password_reset, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPasswordResetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The first null lookup leaves the block with id set to that ID. For example, if secondTitle
    // and title are both absent, the exception names secondTitle, since it is looked up before
    // title.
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

      // Casting here means bind throws ClassCastException when given a root that is not a
      // ConstraintLayout.
      return new ActivityPaymentPasswordResetBinding((ConstraintLayout) rootView, btnConfirm,
          etPasswordFirst, etPasswordSecond, passwordInputInterceptorView, secondTitle, title);
    }
    // Only reached by a break; the numeric ID is turned into its resource name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
