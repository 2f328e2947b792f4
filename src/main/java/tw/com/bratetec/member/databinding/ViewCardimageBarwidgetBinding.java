/*
 * Binds view_cardimage_barwidget, whose root is a single ImageView. Because of that, bind does no
 * id lookup and has no missing-view error path.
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

public final class ViewCardimageBarwidgetBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgUserCard;

  private ViewCardimageBarwidgetBinding(@NonNull ImageView rootView,
      @NonNull ImageView imgUserCard) {
    this.rootView = rootView;
    this.imgUserCard = imgUserCard;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardimageBarwidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardimageBarwidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only when asked. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_cardimage_barwidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardimageBarwidgetBinding bind(@NonNull View rootView) {
    // Since nothing is looked up by id, this explicit check is the only validation of the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imgUserCard and the root are the same ImageView object. A root of any other type throws
    // ClassCastException here.
    ImageView imgUserCard = (ImageView) rootView;

    return new ViewCardimageBarwidgetBinding((ImageView) rootView, imgUserCard);
  }
}
