package tw.com.bratetec.member.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

/**
 * Binds view_shopping_history_empty_list. The layout is inflated into the custom view, which is the root given to bind.
 */
public final class ViewShoppingHistoryEmptyListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgEmptyViewIcon;

  @NonNull
  public final TextView tvEmptyViewHint;

  private ViewShoppingHistoryEmptyListBinding(@NonNull View rootView, @NonNull ImageView imgEmptyViewIcon, @NonNull TextView tvEmptyViewHint) {
    this.rootView = rootView;
    this.imgEmptyViewIcon = imgEmptyViewIcon;
    this.tvEmptyViewHint = tvEmptyViewHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShoppingHistoryEmptyListBinding bind(@NonNull View rootView) {
    int id;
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
