/*
 * Binds the activity_fido_verify layout: a ScrollView root with eight required children. They are
 * two CommonButtons, two EditTexts, a TextView, a LinearLayout, a PaymentPasswordInputDisplayView
 * and a PaymentPasswordInputListenerView. The inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request, and pass the root to bind. bind resolves
 * each child in turn and builds the binding only when all eight are found. Otherwise it throws a
 * NullPointerException naming the first one that is missing.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;
import com.bratetec.member.ui.view.password_input.PaymentPasswordInputDisplayView;
import com.bratetec.member.ui.view.password_input.PaymentPasswordInputListenerView;

import tw.com.bratetec.member.R;

public final class ActivityFidoVerifyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonButton btnNext;

  @NonNull
  public final CommonButton btnSmsCode;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final PaymentPasswordInputDisplayView referCode;

  @NonNull
  public final LinearLayout referCodeBox;

  @NonNull
  public final PaymentPasswordInputListenerView referCodeInputInterceptorView;

  @NonNull
  public final EditText smsCode;

  @NonNull
  public final TextView terms;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked for null.
   */
  private ActivityFidoVerifyBinding(@NonNull ScrollView rootView, @NonNull CommonButton btnNext,
      @NonNull CommonButton btnSmsCode, @NonNull EditText phoneNumber,
      @NonNull PaymentPasswordInputDisplayView referCode, @NonNull LinearLayout referCodeBox,
      @NonNull PaymentPasswordInputListenerView referCodeInputInterceptorView,
      @NonNull EditText smsCode, @NonNull TextView terms) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSmsCode = btnSmsCode;
    this.phoneNumber = phoneNumber;
    this.referCode = referCode;
    this.referCodeBox = referCodeBox;
    this.referCodeInputInterceptorView = referCodeInputInterceptorView;
    this.smsCode = smsCode;
    this.terms = terms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFidoVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFidoVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns this layout's root and not the parent. A caller
    // that asks for attachment must pass a parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_fido_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFidoVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in a fixed order, and id is reassigned before each one. If both
    // smsCode and terms are missing, the exception names smsCode, since the block exits at the
    // first null and never checks terms.
    missingId: {
      id = R.id.btnNext;
      CommonButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSmsCode;
      CommonButton btnSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsCode == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.referCode;
      PaymentPasswordInputDisplayView referCode = ViewBindings.findChildViewById(rootView, id);
      if (referCode == null) {
        break missingId;
      }

      id = R.id.referCodeBox;
      LinearLayout referCodeBox = ViewBindings.findChildViewById(rootView, id);
      if (referCodeBox == null) {
        break missingId;
      }

      id = R.id.referCodeInputInterceptorView;
      PaymentPasswordInputListenerView referCodeInputInterceptorView = ViewBindings.findChildViewById(rootView, id);
      if (referCodeInputInterceptorView == null) {
        break missingId;
      }

      id = R.id.smsCode;
      EditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so the layout's top element must be a ScrollView or this
      // throws ClassCastException. The order of the arguments matches the constructor's parameter
      // list, not the order of the lookups.
      return new ActivityFidoVerifyBinding((ScrollView) rootView, btnNext, btnSmsCode, phoneNumber,
          referCode, referCodeBox, referCodeInputInterceptorView, smsCode, terms);
    }
    // Control reaches here only through a break, so id still holds the ID of the failed lookup,
    // and getResourceName renders it as a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
