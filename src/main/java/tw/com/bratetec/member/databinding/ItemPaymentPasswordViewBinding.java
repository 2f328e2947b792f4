/*
 * Binds the payment password item layout: a ConstraintLayout root containing a nested
 * passwordLayout, a text view for the number and a cursor view. bind finds the three children by
 * id under the root in the order inputCursor, passwordLayout, tvPasswordNumber. It throws with the
 * first missing id's name, and inflate simply feeds a freshly inflated root into bind.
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

import tw.com.bratetec.member.R;

public final class ItemPaymentPasswordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so callers get only generic View methods without casting.
   */
  @NonNull
  public final View inputCursor;

  /**
   * A ConstraintLayout distinct from the root, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final TextView tvPasswordNumber;

  /**
   * Private; bind is the only caller, after all three lookups succeed.
   */
  private ItemPaymentPasswordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View inputCursor, @NonNull ConstraintLayout passwordLayout,
      @NonNull TextView tvPasswordNumber) {
    this.rootView = rootView;
    this.inputCursor = inputCursor;
    this.passwordLayout = passwordLayout;
    this.tvPasswordNumber = tvPasswordNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Attachment happens in the branch below and
    // fails with a NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.item_payment_password_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPasswordViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    missingId: {
      id = R.id.inputCursor;
      View inputCursor = ViewBindings.findChildViewById(rootView, id);
      if (inputCursor == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      // Searched across the whole subtree under the root, so it need not be a direct child.
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tvPasswordNumber;
      TextView tvPasswordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordNumber == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemPaymentPasswordViewBinding((ConstraintLayout) rootView, inputCursor,
          passwordLayout, tvPasswordNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
