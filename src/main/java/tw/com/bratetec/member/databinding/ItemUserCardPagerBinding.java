/*
 * Binds the item_user_card_pager layout, whose root is its only bound view, an ImageView. bind
 * does no id lookup: it checks for null and casts the given view, so rootView and imgUserCard
 * refer to the same object.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.com.bratetec.member.R;

public final class ItemUserCardPagerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgUserCard;

  /**
   * Both parameters receive the same view from bind.
   */
  private ItemUserCardPagerBinding(@NonNull ImageView rootView, @NonNull ImageView imgUserCard) {
    this.rootView = rootView;
    this.imgUserCard = imgUserCard;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCardPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCardPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_card_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCardPagerBinding bind(@NonNull View rootView) {
    // There is no child lookup that would fail first, so a null view is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The bound child is the root itself. A root that is not an ImageView throws
    // ClassCastException here.
    ImageView imgUserCard = (ImageView) rootView;

    return new ItemUserCardPagerBinding((ImageView) rootView, imgUserCard);
  }
}
