/*
 * Binds the activity_brand_point_exchange layout, whose root is a LinearLayout holding one
 * FragmentContainerView. Both inflate overloads end in bind, and bind can also take a root that is
 * already inflated. bind finds the container by ID and returns a binding that holds the root and
 * that view, or throws.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityBrandPointExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView brandPointExchangeNavHostFragment;

  private ActivityBrandPointExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView brandPointExchangeNavHostFragment) {
    this.rootView = rootView;
    this.brandPointExchangeNavHostFragment = brandPointExchangeNavHostFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandPointExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandPointExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that the inflater returns the layout's own root and
    // not the parent. Attaching, when asked for, is done by hand on the next line, so a caller
    // that passes true must also pass a parent.
    View root = inflater.inflate(R.layout.activity_brand_point_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandPointExchangeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the shared throw below, and id still
    // names the view that was not found.
    missingId: {
      id = R.id.brandPointExchangeNavHostFragment;
      FragmentContainerView brandPointExchangeNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (brandPointExchangeNavHostFragment == null) {
        break missingId;
      }

      return new ActivityBrandPointExchangeBinding((LinearLayout) rootView,
          brandPointExchangeNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
