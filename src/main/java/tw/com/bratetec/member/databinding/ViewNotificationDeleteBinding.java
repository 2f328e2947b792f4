/*
 * Wraps the notification delete layout, a ConstraintLayout root holding one delete image. Both
 * inflate overloads create the root detached and pass it to bind, which either finds the image by
 * ID or throws with its resource name.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ViewNotificationDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView notificationDeleteImg;

  private ViewNotificationDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView notificationDeleteImg) {
    this.rootView = rootView;
    this.notificationDeleteImg = notificationDeleteImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_notification_delete, parent, false);
    // Attaching on request requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notificationDeleteImg;
      ImageView notificationDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (notificationDeleteImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after the image
      // lookup has succeeded.
      return new ViewNotificationDeleteBinding((ConstraintLayout) rootView, notificationDeleteImg);
    }
    // With a single lookup, id here always names notificationDeleteImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
