/*
 * Gives typed access to the views of the dialog_bind_card_success layout: a ConstraintLayout root
 * holding a button row, a scroll area, two CommonButton views and a title text. The inflate
 * overloads create the layout and pass its root to bind. bind looks up the five children in a
 * fixed order and builds the instance only if every one is found. Code that already holds an
 * inflated root can call bind directly, and the final fields keep each instance tied to one view
 * tree.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CommonButton;

import tw.com.bratetec.member.R;

public final class DialogBindCardSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final CommonButton dialogNegativeButton;

  @NonNull
  public final CommonButton dialogPositiveButton;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogBindCardSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsView, @NonNull ScrollView contentScrollView,
      @NonNull CommonButton dialogNegativeButton, @NonNull CommonButton dialogPositiveButton,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.contentScrollView = contentScrollView;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root is not attached anywhere and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent, and
    // that root is what bind expects.
    View root = inflater.inflate(R.layout.dialog_bind_card_success, parent, false);
    // parent is dereferenced here, so a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindCardSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first absent view ends the search. If buttonsView and contentScrollView exist but
    // dialogNegativeButton does not, id is left at R.id.dialogNegativeButton, and the later views
    // are never looked up.
    missingId: {
      id = R.id.buttonsView;
      LinearLayout buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.dialogNegativeButton;
      CommonButton dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialogPositiveButton;
      CommonButton dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; a different root type makes this cast throw
      // ClassCastException.
      return new DialogBindCardSuccessBinding((ConstraintLayout) rootView, buttonsView,
          contentScrollView, dialogNegativeButton, dialogPositiveButton, tvDialogTitle);
    }
    // Only a break reaches this point; the resource name makes the message name the view instead
    // of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
