/*
 * Binds the dialog_member_page_error_redirect layout: a LinearLayout root with a title, a content
 * text and three TextView fields whose names begin with btn. The inflate overloads create the tree
 * and pass its root to bind. bind looks up all five children in order and builds the binding only
 * when every one is present. Otherwise it throws a NullPointerException with the resource name of
 * the first absent child, so a layout edit that removes or renames an id fails here at bind time.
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

public final class DialogMemberPageErrorRedirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so only TextView members are available without a cast.
   */
  @NonNull
  public final TextView btnDirectToCouponPage;

  @NonNull
  public final TextView btnDirectToMemberCard;

  @NonNull
  public final TextView btnDirectToNpcPay;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogMemberPageErrorRedirectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDirectToCouponPage, @NonNull TextView btnDirectToMemberCard,
      @NonNull TextView btnDirectToNpcPay, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDirectToCouponPage = btnDirectToCouponPage;
    this.btnDirectToMemberCard = btnDirectToMemberCard;
    this.btnDirectToNpcPay = btnDirectToNpcPay;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberPageErrorRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root is detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberPageErrorRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, the view bind must receive.
    // parent, if non-null, supplies layout parameters here.
    View root = inflater.inflate(R.layout.dialog_member_page_error_redirect, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberPageErrorRedirectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The three btn views come first, then content and title. If btnDirectToNpcPay is absent, id
    // is R.id.btnDirectToNpcPay at the break and content and title are never searched.
    missingId: {
      id = R.id.btnDirectToCouponPage;
      TextView btnDirectToCouponPage = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectToCouponPage == null) {
        break missingId;
      }

      id = R.id.btnDirectToMemberCard;
      TextView btnDirectToMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectToMemberCard == null) {
        break missingId;
      }

      id = R.id.btnDirectToNpcPay;
      TextView btnDirectToNpcPay = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectToNpcPay == null) {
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

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new DialogMemberPageErrorRedirectBinding((LinearLayout) rootView,
          btnDirectToCouponPage, btnDirectToMemberCard, btnDirectToNpcPay, tvDialogContent,
          tvDialogTitle);
    }
    // Only a break leads here, and the resource name identifies the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
