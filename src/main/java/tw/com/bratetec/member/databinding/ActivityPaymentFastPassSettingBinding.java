/*
 * Binds the activity_payment_fast_pass_setting layout: a ConstraintLayout root holding two
 * CommonButton views and a title TextView. inflate creates the tree and hands it to bind. bind
 * finds the three children in a fixed order, stopping at the first one that is missing. The holder
 * is built only after all three lookups succeed.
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

import tw.com.bratetec.member.R;

public final class ActivityPaymentFastPassSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnBindCard;

  @NonNull
  public final CommonButton btnEnableBiometricPass;

  @NonNull
  public final TextView tvTitle;

  private ActivityPaymentFastPassSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnBindCard, @NonNull CommonButton btnEnableBiometricPass,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBindCard = btnBindCard;
    this.btnEnableBiometricPass = btnEnableBiometricPass;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentFastPassSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload uses a null parent and does not attach, so the caller must
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentFastPassSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attaching is left to the explicit addView
    // that follows.
    View root = inflater.inflate(R.layout.activity_payment_fast_pass_setting, parent, false);
    // This branch calls addView on the parent, so a null parent with true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentFastPassSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go btnBindCard, btnEnableBiometricPass, then tvTitle. If btnEnableBiometricPass is
    // absent, id stays at its resource, the message names it, and tvTitle is never searched for.
    missingId: {
      id = R.id.btnBindCard;
      // The result is cast to CommonButton on assignment. A different view type under this id
      // throws ClassCastException instead of taking the break.
      CommonButton btnBindCard = ViewBindings.findChildViewById(rootView, id);
      if (btnBindCard == null) {
        break missingId;
      }

      id = R.id.btnEnableBiometricPass;
      CommonButton btnEnableBiometricPass = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableBiometricPass == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another top element fails with
      // ClassCastException here.
      return new ActivityPaymentFastPassSettingBinding((ConstraintLayout) rootView, btnBindCard,
          btnEnableBiometricPass, tvTitle);
    }
    // getResourceName converts the id left by the failed lookup into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
