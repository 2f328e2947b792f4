/*
 * Binds the six child views of the layout fragment_new_notification_detail (five TextViews and one
 * ImageView) under a RelativeLayout root to public final fields. inflate creates the tree and
 * forwards its root to bind. bind looks up every id in field-name order and builds the binding
 * only if all six exist; otherwise it throws with the name of the first missing one. Nothing else
 * is stored, so the binding is a fixed set of view references for one tree.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

/**
 * getRoot returns the stored RelativeLayout. All other fields are the children found by bind and
 * never change after construction.
 */
public final class FragmentNewNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationDetailButton;

  @NonNull
  public final ImageView notificationDetailImg;

  @NonNull
  public final TextView notificationDetailTime;

  @NonNull
  public final TextView notificationDetailTitle;

  @NonNull
  public final TextView notificationDetailType;

  /**
   * Private, so every instance passes through the checks in bind. The TextView arguments share a
   * type, so their order must match the call in bind exactly.
   */
  private FragmentNewNotificationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notificationContent, @NonNull TextView notificationDetailButton,
      @NonNull ImageView notificationDetailImg, @NonNull TextView notificationDetailTime,
      @NonNull TextView notificationDetailTitle, @NonNull TextView notificationDetailType) {
    this.rootView = rootView;
    this.notificationContent = notificationContent;
    this.notificationDetailButton = notificationDetailButton;
    this.notificationDetailImg = notificationDetailImg;
    this.notificationDetailTime = notificationDetailTime;
    this.notificationDetailTitle = notificationDetailTitle;
    this.notificationDetailType = notificationDetailType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams of the parent's type
    // while keeping root as the layout's own view. A true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_new_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNotificationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out here, past the return, to the throw. The order
    // notificationContent, notificationDetailButton, Img, Time, Title, Type decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.notificationContent;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notificationDetailButton;
      TextView notificationDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailButton == null) {
        break missingId;
      }

      id = R.id.notificationDetailImg;
      ImageView notificationDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailImg == null) {
        break missingId;
      }

      id = R.id.notificationDetailTime;
      TextView notificationDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailTime == null) {
        break missingId;
      }

      id = R.id.notificationDetailTitle;
      TextView notificationDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailTitle == null) {
        break missingId;
      }

      id = R.id.notificationDetailType;
      TextView notificationDetailType = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailType == null) {
        break missingId;
      }

      // Reached only after all six views were found. The cast here is where a root that is not a
      // RelativeLayout fails.
      return new FragmentNewNotificationDetailBinding((RelativeLayout) rootView, notificationContent,
          notificationDetailButton, notificationDetailImg, notificationDetailTime,
          notificationDetailTitle, notificationDetailType);
    }
    // The resolved name has the form package:id/entry, for instance ending in
    // :id/notificationDetailImg, and becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
