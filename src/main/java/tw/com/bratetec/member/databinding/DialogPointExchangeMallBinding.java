/*
 * Binds the dialog_point_exchange_mall layout, whose root is a LinearLayout, to nine children:
 * cancel and confirm CommonButtons, a button row, a LinearLayout and three ImageViews named for
 * cards, a point-count TextView and a title. inflate builds the tree and calls bind. bind resolves
 * the nine ids in field order and throws on the first one absent. Every field on a returned
 * instance is non-null and fixed for the binding's lifetime.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;

import tw.com.bratetec.member.R;

public final class DialogPointExchangeMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final LinearLayout buttonsView;

  /**
   * cardDeli, cardSingle and cardUnion are each looked up by their own id and typed as ImageView.
   * A view of another class under one of those ids fails the cast during bind.
   */
  @NonNull
  public final ImageView cardDeli;

  @NonNull
  public final LinearLayout cardLinear;

  @NonNull
  public final ImageView cardSingle;

  @NonNull
  public final ImageView cardUnion;

  @NonNull
  public final TextView pointNum;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private; takes the views bind already found and stores each one once.
   */
  private DialogPointExchangeMallBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnCancel, @NonNull CommonButton btnConfirm,
      @NonNull LinearLayout buttonsView, @NonNull ImageView cardDeli,
      @NonNull LinearLayout cardLinear, @NonNull ImageView cardSingle,
      @NonNull ImageView cardUnion, @NonNull TextView pointNum, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.buttonsView = buttonsView;
    this.cardDeli = cardDeli;
    this.cardLinear = cardLinear;
    this.cardSingle = cardSingle;
    this.cardUnion = cardUnion;
    this.pointNum = pointNum;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointExchangeMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so sizing from a parent's layout params does not
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointExchangeMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the root, not the parent, is bound below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_point_exchange_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointExchangeMallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks decides which id is reported. If cardSingle and pointNum are both
    // missing, the exception names cardSingle, the earlier of the two.
    missingId: {
      id = R.id.btnCancel;
      CommonButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.buttonsView;
      LinearLayout buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.cardDeli;
      ImageView cardDeli = ViewBindings.findChildViewById(rootView, id);
      if (cardDeli == null) {
        break missingId;
      }

      id = R.id.cardLinear;
      LinearLayout cardLinear = ViewBindings.findChildViewById(rootView, id);
      if (cardLinear == null) {
        break missingId;
      }

      id = R.id.cardSingle;
      ImageView cardSingle = ViewBindings.findChildViewById(rootView, id);
      if (cardSingle == null) {
        break missingId;
      }

      id = R.id.cardUnion;
      ImageView cardUnion = ViewBindings.findChildViewById(rootView, id);
      if (cardUnion == null) {
        break missingId;
      }

      id = R.id.pointNum;
      TextView pointNum = ViewBindings.findChildViewById(rootView, id);
      if (pointNum == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root view must be a LinearLayout; otherwise this cast throws even though all nine
      // children were found.
      return new DialogPointExchangeMallBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          buttonsView, cardDeli, cardLinear, cardSingle, cardUnion, pointNum, tvDialogTitle);
    }
    // id still holds the value from the failing lookup when control reaches here, since only a
    // break leaves the block without returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
