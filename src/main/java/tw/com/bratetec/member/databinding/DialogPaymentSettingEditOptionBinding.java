/*
 * Holds typed references to the views of the dialog_payment_setting_edit_option layout: a
 * LinearLayout root, three CommonButton children and a title TextView. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up every required child by id and either
 * returns a filled instance or throws, naming the first id it could not find.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;

import tw.com.bratetec.member.R;

public final class DialogPaymentSettingEditOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final CommonButton btnDeleteConfig;

  @NonNull
  public final CommonButton btnResetPaymentConfig;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPaymentSettingEditOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnCancel, @NonNull CommonButton btnDeleteConfig,
      @NonNull CommonButton btnResetPaymentConfig, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteConfig = btnDeleteConfig;
    this.btnResetPaymentConfig = btnResetPaymentConfig;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentSettingEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached, so the caller
    // must place getRoot() in a container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentSettingEditOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the returned view is the layout root itself while parent
    // only supplies layout params. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_payment_setting_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentSettingEditOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. If both btnDeleteConfig and tvDialogTitle are absent, the
    // message names only btnDeleteConfig.
    missingId: {
      id = R.id.btnCancel;
      CommonButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDeleteConfig;
      CommonButton btnDeleteConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteConfig == null) {
        break missingId;
      }

      id = R.id.btnResetPaymentConfig;
      CommonButton btnResetPaymentConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPaymentConfig == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails here with
      // ClassCastException rather than the missing-view error.
      return new DialogPaymentSettingEditOptionBinding((LinearLayout) rootView, btnCancel,
          btnDeleteConfig, btnResetPaymentConfig, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
