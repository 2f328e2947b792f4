/*
 * Binds the shopping-detail screen, whose LinearLayout root holds a TabLayout and a ViewPager2.
 * inflate builds the tree from activity_shopping_detail, and bind finds the two views. bind throws
 * with the missing id's resource name if either view is absent. Nothing here links the tabs to the
 * pager's pages; that is left to the code that uses the binding.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tw.com.bratetec.member.R;

public final class ActivityShoppingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityShoppingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends the LayoutParams type. The following addView attaches the root only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shopping_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Looked up after tabLayout, so when both views are absent the exception names tabLayout.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Returned only if both views were found. rootView must be the layout's LinearLayout root
      // for the cast to succeed.
      return new ActivityShoppingDetailBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // Example: tabLayout is present and viewPager is absent. id holds the viewPager id, and the
    // message ends with a name of the form package:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
