/*
 * Binds the dialog_phone_carrier_edit layout to a RelativeLayout root and seven children: a close
 * image button, delete and update CommonButtons, a button row, an input field and two TextViews.
 * The two inflate overloads differ only in parent and attach handling; both end in bind. bind
 * verifies each id in a fixed order and throws on the first missing one, so a returned binding
 * always has every field set.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;

import tw.com.bratetec.member.R;

public final class DialogPhoneCarrierEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final CommonButton btnDelete;

  @NonNull
  public final CommonButton btnUpdate;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final AppCompatEditText etPhoneCarrierInput;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSlash;

  /**
   * Reached only from bind, with arguments already checked for null.
   */
  private DialogPhoneCarrierEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull CommonButton btnDelete,
      @NonNull CommonButton btnUpdate, @NonNull LinearLayout buttonsView,
      @NonNull AppCompatEditText etPhoneCarrierInput, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvSlash) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.buttonsView = buttonsView;
    this.etPhoneCarrierInput = etPhoneCarrierInput;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSlash = tvSlash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneCarrierEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created without parent-derived layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneCarrierEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. Attachment,
    // if requested, happens separately, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_phone_carrier_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCarrierEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if only btnUpdate is missing, btnClose and btnDelete resolve first and the
    // exception names btnUpdate.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      CommonButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      CommonButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.buttonsView;
      LinearLayout buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.etPhoneCarrierInput;
      AppCompatEditText etPhoneCarrierInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCarrierInput == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvSlash;
      TextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the child checks above do not
      // test the root's own type.
      return new DialogPhoneCarrierEditBinding((RelativeLayout) rootView, btnClose, btnDelete,
          btnUpdate, buttonsView, etPhoneCarrierInput, tvDialogTitle, tvSlash);
    }
    // Runs only after a break, when id still holds the value that produced a null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
