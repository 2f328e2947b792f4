/*
 * Inflates the notification-list layout, or wraps a view that is already inflated, and returns
 * typed references to its root FrameLayout and the RecyclerView inside it. Both inflate overloads
 * end in bind, which looks the list up by ID. The caller gets either a complete binding or an
 * exception.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class FragmentNotificationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView notificationList;

  private FragmentNotificationListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView notificationList) {
    this.rootView = rootView;
    this.notificationList = notificationList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent without adding the view. Attaching happens separately below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notificationList;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNotificationListBinding((FrameLayout) rootView, notificationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
