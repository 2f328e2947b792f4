/*
 * Gives typed access to the icon and hint text of view_shopping_history_empty_list after it is
 * merged into a parent. inflate passes that parent to bind, which checks the icon first and the
 * hint second and throws naming whichever is missing first; the parent then serves as the root.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

/**
 * Binds view_shopping_history_empty_list, whose views go straight into ShoppingHistoryEmptyView.
 */
public final class ViewShoppingHistoryEmptyListBinding implements ViewBinding {
  /**
   * Same object as the parent given to inflate, because a merge layout has no root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgEmptyViewIcon;

  @NonNull
  public final TextView tvEmptyViewHint;

  private ViewShoppingHistoryEmptyListBinding(@NonNull View rootView,
      @NonNull ImageView imgEmptyViewIcon, @NonNull TextView tvEmptyViewHint) {
    this.rootView = rootView;
    this.imgEmptyViewIcon = imgEmptyViewIcon;
    this.tvEmptyViewHint = tvEmptyViewHint;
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
  public static ViewShoppingHistoryEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Kept although the parameter is @NonNull, since the annotation only guides tools and callers.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the merged children to it; no separate root view is
    // created.
    inflater.inflate(R.layout.view_shopping_history_empty_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShoppingHistoryEmptyListBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups run inside this labeled block; a break skips the constructor and lands on the
    // throw with id still set.
    missingId: {
      id = R.id.imgEmptyViewIcon;
      ImageView imgEmptyViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyViewIcon == null) {
        break missingId;
      }

      id = R.id.tvEmptyViewHint;
      TextView tvEmptyViewHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewHint == null) {
        break missingId;
      }

      return new ViewShoppingHistoryEmptyListBinding(rootView, imgEmptyViewIcon, tvEmptyViewHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
