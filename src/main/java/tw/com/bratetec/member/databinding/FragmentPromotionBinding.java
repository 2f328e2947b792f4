/*
 * Binds the promotion fragment layout into typed fields: a ConstraintLayout root holding an
 * empty-state text view, a list view and a swipe-refresh container. Callers either inflate, which
 * builds the layout and hands its root to bind, or call bind on a root they already have. bind
 * resolves every child before the constructor runs, so a returned instance never has a null field.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class FragmentPromotionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyView, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params, and attaching is done
    // separately below. A true attachToParent with a null parent fails with a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    missingId: {
      id = R.id.emptyView;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentPromotionBinding((ConstraintLayout) rootView, emptyView, listView,
          swipeRefreshLayout);
    }
    // Reached only after a break, when id holds the first id that was not found. For example, if
    // listView is absent the message ends with a name of the form package:id/listView, and
    // swipeRefreshLayout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
