/*
 * Binds the point-exchange-mall layout to typed fields: filter and sort button rows, a brand
 * GridView, a top row and the ConstraintLayout root. inflate builds the view tree and passes it to
 * bind. bind looks each child up in a fixed order and stops at the first missing one, throwing
 * with that view's resource name. frameLayout is not looked up: it is the root itself, cast, so it
 * and getRoot return the same object.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class FragmentPointExchangeMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout brandFilterBtn;

  @NonNull
  public final GridView brandGridView;

  @NonNull
  public final LinearLayout brandSortBtn;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final LinearLayout topLinear;

  private FragmentPointExchangeMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout brandFilterBtn, @NonNull GridView brandGridView,
      @NonNull LinearLayout brandSortBtn, @NonNull ConstraintLayout frameLayout,
      @NonNull LinearLayout topLinear) {
    this.rootView = rootView;
    this.brandFilterBtn = brandFilterBtn;
    this.brandGridView = brandGridView;
    this.brandSortBtn = brandSortBtn;
    this.frameLayout = frameLayout;
    this.topLinear = topLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointExchangeMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointExchangeMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding happens on the next lines, so the
    // same bind path serves both attached and detached views.
    View root = inflater.inflate(R.layout.fragment_point_exchange_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointExchangeMallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code while id still
    // holds the ID that failed. For example, if brandGridView is absent, id equals
    // R.id.brandGridView and the message names it.
    missingId: {
      id = R.id.brandFilterBtn;
      LinearLayout brandFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterBtn == null) {
        break missingId;
      }

      id = R.id.brandGridView;
      GridView brandGridView = ViewBindings.findChildViewById(rootView, id);
      if (brandGridView == null) {
        break missingId;
      }

      id = R.id.brandSortBtn;
      LinearLayout brandSortBtn = ViewBindings.findChildViewById(rootView, id);
      if (brandSortBtn == null) {
        break missingId;
      }

      // The root is reused rather than searched because findChildViewById only looks among the
      // root's descendants, so a lookup of the root's own ID would return null.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.topLinear;
      LinearLayout topLinear = ViewBindings.findChildViewById(rootView, id);
      if (topLinear == null) {
        break missingId;
      }

      return new FragmentPointExchangeMallBinding((ConstraintLayout) rootView, brandFilterBtn,
          brandGridView, brandSortBtn, frameLayout, topLinear);
    }
    // getResourceName yields the full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
