/*
 * Binds the views of the bottom_sheet_new_notification layout to typed fields. Either inflate
 * overload inflates the layout and hands its root to bind. bind finds six required child views by
 * id and only then builds an instance, so every field is non-null. The views form three TextView
 * and LinearLayout pairs, for cancel, deleteAll and readAll, and bind throws if any one of them is
 * absent.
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

import tw.com.bratetec.member.R;

public final class BottomSheetNewNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout cancelLinear;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final LinearLayout deleteAllLinear;

  @NonNull
  public final TextView readAll;

  @NonNull
  public final LinearLayout readAllLinear;

  private BottomSheetNewNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout cancelLinear, @NonNull TextView deleteAll,
      @NonNull LinearLayout deleteAllLinear, @NonNull TextView readAll,
      @NonNull LinearLayout readAllLinear) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelLinear = cancelLinear;
    this.deleteAll = deleteAll;
    this.deleteAllLinear = deleteAllLinear;
    this.readAll = readAll;
    this.readAllLinear = readAllLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached, and its layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call and is handled by addView below, so inflate
    // returns the inflated root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_new_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNewNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a null result breaks out of this block it holds
    // the id of the missing view. Checking stops at the first failure in the order cancel,
    // cancelLinear, deleteAll, deleteAllLinear, readAll, readAllLinear.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelLinear;
      LinearLayout cancelLinear = ViewBindings.findChildViewById(rootView, id);
      if (cancelLinear == null) {
        break missingId;
      }

      id = R.id.deleteAll;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.deleteAllLinear;
      LinearLayout deleteAllLinear = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllLinear == null) {
        break missingId;
      }

      id = R.id.readAll;
      TextView readAll = ViewBindings.findChildViewById(rootView, id);
      if (readAll == null) {
        break missingId;
      }

      id = R.id.readAllLinear;
      LinearLayout readAllLinear = ViewBindings.findChildViewById(rootView, id);
      if (readAllLinear == null) {
        break missingId;
      }

      return new BottomSheetNewNotificationBinding((LinearLayout) rootView, cancel, cancelLinear,
          deleteAll, deleteAllLinear, readAll, readAllLinear);
    }
    // Example: with only readAllLinear absent, the message is "Missing required view with ID: "
    // followed by a name such as package:id/readAllLinear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
