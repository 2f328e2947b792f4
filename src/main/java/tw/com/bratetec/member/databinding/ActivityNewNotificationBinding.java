/*
 * Creates a typed holder for the activity_new_notification layout: a ConstraintLayout root with
 * one nested ConstraintLayout, notificationFrg. inflate always hands the new tree to bind. bind
 * resolves that one child and returns the holder, or throws if it is absent.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityNewNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout notificationFrg;

  private ActivityNewNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout notificationFrg) {
    this.rootView = rootView;
    this.notificationFrg = notificationFrg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller decides where the returned root is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off during inflation. The parent only provides layout parameters, and
    // the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_new_notification, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before the lookup keeps the notificationFrg id available to the failure branch
      // if the view is missing.
      id = R.id.notificationFrg;
      ConstraintLayout notificationFrg = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails with ClassCastException if the layout's
      // top element has another type.
      return new ActivityNewNotificationBinding((ConstraintLayout) rootView, notificationFrg);
    }
    // getResourceName gives the id's package:type/name form, which is joined onto the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
