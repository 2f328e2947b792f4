/*
 * Binds the large-icon variant of the bottom navigation bar item, which inflates a different
 * layout but exposes the same two fields, buttonIcon and buttonTitle. The two binding classes
 * share no type beyond ViewBinding, so code handling both variants has to branch on the class or
 * read the fields separately. bind checks both children before building the instance.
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

public final class ItemBottomNavigationBarIconLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonTitle;

  /**
   * Private; instances come from bind only, after both views were found.
   */
  private ItemBottomNavigationBarIconLargeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemBottomNavigationBarIconLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavigationBarIconLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_bottom_navigation_bar_icon_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNavigationBarIconLargeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    missingId: {
      id = R.id.buttonIcon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      // Reached only when buttonIcon was found, so a failure here names buttonTitle.
      id = R.id.buttonTitle;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      return new ItemBottomNavigationBarIconLargeBinding((ConstraintLayout) rootView, buttonIcon,
          buttonTitle);
    }
    // Converts the numeric id to its resource name for the message. An id the resources cannot
    // name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
