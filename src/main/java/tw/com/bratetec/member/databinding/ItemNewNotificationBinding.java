/*
 * Binds the notification list item layout: a LinearLayout root with title, content, time and type
 * text views, a read-marker image, an arrow image and a bottom divider. inflate creates the tree,
 * and bind resolves all seven children in declaration order, throwing on the first absent id. An
 * instance therefore exists only when every field is non-null. The private constructor just stores
 * the references, and getRoot hands back the LinearLayout root.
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

import tw.com.bratetec.member.R;

public final class ItemNewNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only generic View properties are available without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final ImageView notificationArrow;

  /**
   * An ImageView like notificationArrow; both are found by id, so their positions inside the root
   * do not matter.
   */
  @NonNull
  public final ImageView notificationIsRead;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final TextView notificationType;

  private ItemNewNotificationBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView msgContent, @NonNull TextView msgTitle,
      @NonNull ImageView notificationArrow, @NonNull ImageView notificationIsRead,
      @NonNull TextView notificationTime, @NonNull TextView notificationType) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.msgContent = msgContent;
    this.msgTitle = msgTitle;
    this.notificationArrow = notificationArrow;
    this.notificationIsRead = notificationIsRead;
    this.notificationTime = notificationTime;
    this.notificationType = notificationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewNotificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    missingId: {
      // bottomLine is checked first, so if both it and msgTitle are missing, only bottomLine is
      // reported.
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.msgContent;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msgTitle;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.notificationArrow;
      ImageView notificationArrow = ViewBindings.findChildViewById(rootView, id);
      if (notificationArrow == null) {
        break missingId;
      }

      id = R.id.notificationIsRead;
      ImageView notificationIsRead = ViewBindings.findChildViewById(rootView, id);
      if (notificationIsRead == null) {
        break missingId;
      }

      id = R.id.notificationTime;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notificationType;
      TextView notificationType = ViewBindings.findChildViewById(rootView, id);
      if (notificationType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // when all seven children exist.
      return new ItemNewNotificationBinding((LinearLayout) rootView, bottomLine, msgContent,
          msgTitle, notificationArrow, notificationIsRead, notificationTime, notificationType);
    }
    // For example, if only notificationType is missing, six lookups succeed, id ends as
    // R.id.notificationType, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
