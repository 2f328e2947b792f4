/*
 * Holds the tab text and divider found inside a parent that view_shopping_detail_tab was merged
 * into. inflate merges the layout into the parent and hands that parent to bind, which looks each
 * view up by id and fails with the resource name of the first one absent.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

/**
 * Binds view_shopping_detail_tab, whose views go straight into ShoppingDetailTabView.
 */
public final class ViewShoppingDetailTabBinding implements ViewBinding {
  /**
   * The parent the layout was merged into, not a view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTabText;

  @NonNull
  public final View divider;

  private ViewShoppingDetailTabBinding(@NonNull View rootView,
      @NonNull TextView tvTabText, @NonNull View divider) {
    this.rootView = rootView;
    this.tvTabText = tvTabText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a <merge>: it is inflated straight into parent, and parent becomes the root given
   * to bind.
   */
  @NonNull
  public static ViewShoppingDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so null is caught here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_shopping_detail_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShoppingDetailTabBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.tvTabText;
      TextView tvTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ViewShoppingDetailTabBinding(rootView, tvTabText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
