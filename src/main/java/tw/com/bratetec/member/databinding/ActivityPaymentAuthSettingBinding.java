/*
 * Maps the activity_payment_auth_setting layout, a ScrollView root, onto nine typed fields: two
 * ConstraintLayout rows, three image views and four text views. inflate creates the tree and hands
 * it to bind. bind looks each child up in a fixed order, stopping at the first missing one. The
 * holder is built only after all nine are found, so every public field is non-null once the object
 * exists. Callers read the fields and getRoot() directly; the class keeps no other state.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityPaymentAuthSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout btnEnableBiometric;

  @NonNull
  public final ConstraintLayout btnResetPassword;

  @NonNull
  public final ImageView imgBiometric;

  /**
   * This field is typed AppCompatImageView while the other two images are plain ImageView. The
   * lookup for it therefore needs that subclass in the layout.
   */
  @NonNull
  public final AppCompatImageView imgBiometricEnableState;

  @NonNull
  public final ImageView imgResetPassword;

  @NonNull
  public final TextView tvDescriptionBiometric;

  @NonNull
  public final TextView tvDescriptionResetPassword;

  @NonNull
  public final TextView tvTitleBiometric;

  @NonNull
  public final TextView tvTitleResetPassword;

  private ActivityPaymentAuthSettingBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout btnEnableBiometric, @NonNull ConstraintLayout btnResetPassword,
      @NonNull ImageView imgBiometric, @NonNull AppCompatImageView imgBiometricEnableState,
      @NonNull ImageView imgResetPassword, @NonNull TextView tvDescriptionBiometric,
      @NonNull TextView tvDescriptionResetPassword, @NonNull TextView tvTitleBiometric,
      @NonNull TextView tvTitleResetPassword) {
    this.rootView = rootView;
    this.btnEnableBiometric = btnEnableBiometric;
    this.btnResetPassword = btnResetPassword;
    this.imgBiometric = imgBiometric;
    this.imgBiometricEnableState = imgBiometricEnableState;
    this.imgResetPassword = imgResetPassword;
    this.tvDescriptionBiometric = tvDescriptionBiometric;
    this.tvDescriptionResetPassword = tvDescriptionResetPassword;
    this.tvTitleBiometric = tvTitleBiometric;
    this.tvTitleResetPassword = tvTitleResetPassword;
  }

  /**
   * The return type is narrowed to ScrollView, so callers get the concrete root type without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentAuthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentAuthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. The parent only informs layout parameters, and
    // adding happens below when requested.
    View root = inflater.inflate(R.layout.activity_payment_auth_setting, parent, false);
    // With a null parent, a true attachToParent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentAuthSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in the order the fields are declared. Each one first records its id, so
    // the break reports exactly the first miss. For example, if imgBiometric is absent, the two
    // button rows are found, id is left at R.id.imgBiometric, and the remaining six lookups are
    // skipped.
    missingId: {
      id = R.id.btnEnableBiometric;
      ConstraintLayout btnEnableBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableBiometric == null) {
        break missingId;
      }

      id = R.id.btnResetPassword;
      ConstraintLayout btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.imgBiometric;
      ImageView imgBiometric = ViewBindings.findChildViewById(rootView, id);
      if (imgBiometric == null) {
        break missingId;
      }

      id = R.id.imgBiometricEnableState;
      // findChildViewById returns whatever type the assignment asks for. A plain ImageView under
      // this id would fail here with ClassCastException rather than returning null.
      AppCompatImageView imgBiometricEnableState = ViewBindings.findChildViewById(rootView, id);
      if (imgBiometricEnableState == null) {
        break missingId;
      }

      id = R.id.imgResetPassword;
      ImageView imgResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgResetPassword == null) {
        break missingId;
      }

      id = R.id.tvDescriptionBiometric;
      TextView tvDescriptionBiometric = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionBiometric == null) {
        break missingId;
      }

      id = R.id.tvDescriptionResetPassword;
      TextView tvDescriptionResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionResetPassword == null) {
        break missingId;
      }

      id = R.id.tvTitleBiometric;
      TextView tvTitleBiometric = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBiometric == null) {
        break missingId;
      }

      id = R.id.tvTitleResetPassword;
      TextView tvTitleResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResetPassword == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast. Any other root type throws ClassCastException
      // after all lookups have succeeded.
      return new ActivityPaymentAuthSettingBinding((ScrollView) rootView, btnEnableBiometric,
          btnResetPassword, imgBiometric, imgBiometricEnableState, imgResetPassword,
          tvDescriptionBiometric, tvDescriptionResetPassword, tvTitleBiometric,
          tvTitleResetPassword);
    }
    // Only the break reaches this point. id then holds the first child that was not found, named
    // in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
