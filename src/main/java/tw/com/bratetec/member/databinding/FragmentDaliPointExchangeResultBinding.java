/*
 * Gives typed access to the root ConstraintLayout and eight child views of the
 * fragment_dali_point_exchange_result layout. inflate hands the inflated root to bind, which
 * resolves each child by ID in order and constructs the binding only when all are present; the
 * first missing ID is reported by name in a NullPointerException.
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

public final class FragmentDaliPointExchangeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class under R.id.bottomDivider satisfies the lookup;
   * the same holds for upperDivider and view.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvDaliPointCount;

  @NonNull
  public final TextView tvRefuelCoinCount;

  @NonNull
  public final View upperDivider;

  /**
   * Named view because its layout ID is view; it is a child found by that ID and distinct from
   * rootView.
   */
  @NonNull
  public final View view;

  private FragmentDaliPointExchangeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView imageView2, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView tvDaliPointCount,
      @NonNull TextView tvRefuelCoinCount, @NonNull View upperDivider, @NonNull View view) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvDaliPointCount = tvDaliPointCount;
    this.tvRefuelCoinCount = tvRefuelCoinCount;
    this.upperDivider = upperDivider;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaliPointExchangeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaliPointExchangeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dali_point_exchange_result, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check; the view is added before bind runs, so a failed bind leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaliPointExchangeResultBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its ID can be reported.
    int id;
    // The ImageView and TextView lookups fail with ClassCastException if the view under that ID
    // has another class, while the View-typed ones accept any class; a missing view instead breaks
    // out with id set to that view's ID.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvDaliPointCount;
      TextView tvDaliPointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaliPointCount == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinCount;
      TextView tvRefuelCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinCount == null) {
        break missingId;
      }

      id = R.id.upperDivider;
      View upperDivider = ViewBindings.findChildViewById(rootView, id);
      if (upperDivider == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Four TextView arguments and three View arguments sit side by side, so their order must
      // match the constructor exactly; a swap compiles but puts views in the wrong fields.
      return new FragmentDaliPointExchangeResultBinding((ConstraintLayout) rootView, bottomDivider,
          imageView2, textView2, textView3, tvDaliPointCount, tvRefuelCoinCount, upperDivider, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
