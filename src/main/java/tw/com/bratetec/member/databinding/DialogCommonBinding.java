/*
 * Binds the dialog_common layout, a ConstraintLayout root with a title, a content text inside a
 * scroll area and a row with two CommonButton views. Either inflate overload builds the view tree
 * without attaching it through the inflater, optionally adds it to a parent, then calls bind. bind
 * resolves six children one after another and only constructs the binding when all are present.
 * Otherwise it throws a NullPointerException naming the first child it could not find, so a layout
 * edit that drops or renames an id fails at bind time rather than later.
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

public final class DialogCommonBinding implements ViewBinding {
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

  /**
   * Looked up after the two buttons and before the title, matching the order in bind.
   */
  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonsView,
      @NonNull ScrollView contentScrollView, @NonNull CommonButton dialogNegativeButton,
      @NonNull CommonButton dialogPositiveButton, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.contentScrollView = contentScrollView;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not parent. When a
    // parent is given it still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    // A null parent here would throw NullPointerException on addView, so callers asking to attach
    // must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The six lookups run in declaration order. If all but tvDialogTitle are found, every earlier
    // assignment to id is overwritten and id ends as R.id.tvDialogTitle, which the error reports.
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

      id = R.id.tvDialogContent;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown instead of a binding.
      return new DialogCommonBinding((ConstraintLayout) rootView, buttonsView, contentScrollView,
          dialogNegativeButton, dialogPositiveButton, tvDialogContent, tvDialogTitle);
    }
    // Only reached after a break; maps the id to its resource name so the error message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
