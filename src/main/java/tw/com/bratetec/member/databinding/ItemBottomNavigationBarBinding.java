/*
 * Binds the bottom navigation bar item layout, a ConstraintLayout holding an icon and a title,
 * into two public fields. inflate creates the view tree without attaching it, optionally adds it
 * to a parent, and passes the root to bind. If either child is absent, bind fails with a
 * NullPointerException naming the missing id.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ItemBottomNavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonTitle;

  /**
   * Private; bind is the only caller, and only after both children are found.
   */
  private ItemBottomNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonIcon, @NonNull TextView buttonTitle) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonTitle = buttonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null; with it true, a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_bottom_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNavigationBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    missingId: {
      // buttonIcon is looked up first, so when both children are missing the error names
      // buttonIcon.
      id = R.id.buttonIcon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.buttonTitle;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemBottomNavigationBarBinding((ConstraintLayout) rootView, buttonIcon,
          buttonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
