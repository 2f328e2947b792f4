/*
 * Binds the activity_dali_point_exchange layout, a LinearLayout root holding one
 * FragmentContainerView named myNavHostFragment. Inflation goes through the two inflate overloads,
 * and both delegate to bind, which checks the single child and builds the binding or throws.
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

public final class ActivityDaliPointExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView myNavHostFragment;

  private ActivityDaliPointExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView myNavHostFragment) {
    this.rootView = rootView;
    this.myNavHostFragment = myNavHostFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDaliPointExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaliPointExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the returned view is this layout's root;
    // the addView below attaches it only on request and needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.activity_dali_point_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDaliPointExchangeBinding bind(@NonNull View rootView) {
    int id;
    // The only required child is myNavHostFragment; if it is missing, control leaves the block and
    // the code below reports its resource name.
    missingId: {
      id = R.id.myNavHostFragment;
      FragmentContainerView myNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (myNavHostFragment == null) {
        break missingId;
      }

      return new ActivityDaliPointExchangeBinding((LinearLayout) rootView, myNavHostFragment);
    }
    // This is reached only after a break, so id always holds the ID that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
