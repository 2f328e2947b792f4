/*
 * Binds the dialog_main_page_ad layout, a RelativeLayout root with a close image, a rounded ad
 * image and a see more text. The inflate overloads create the tree and call bind. bind resolves
 * the three children in order, and the first one absent ends binding with a NullPointerException
 * naming it.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import tw.com.bratetec.member.R;

public final class DialogMainPageAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adCloseBtn;

  /**
   * A RoundedImageView, not a plain ImageView; the lookup and field type must match the layout's
   * view class.
   */
  @NonNull
  public final RoundedImageView mainPageAdImg;

  @NonNull
  public final TextView seeMore;

  private DialogMainPageAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adCloseBtn,
      @NonNull RoundedImageView mainPageAdImg, @NonNull TextView seeMore) {
    this.rootView = rootView;
    this.adCloseBtn = adCloseBtn;
    this.mainPageAdImg = mainPageAdImg;
    this.seeMore = seeMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainPageAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainPageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater so the layout root itself is returned for bind. A non-null
    // parent is required below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_main_page_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainPageAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is adCloseBtn, mainPageAdImg, seeMore. If only seeMore is absent, id is R.id.seeMore
    // when the break leaves the block.
    missingId: {
      id = R.id.adCloseBtn;
      ImageView adCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (adCloseBtn == null) {
        break missingId;
      }

      id = R.id.mainPageAdImg;
      RoundedImageView mainPageAdImg = ViewBindings.findChildViewById(rootView, id);
      if (mainPageAdImg == null) {
        break missingId;
      }

      id = R.id.seeMore;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new DialogMainPageAdBinding((RelativeLayout) rootView, adCloseBtn, mainPageAdImg,
          seeMore);
    }
    // Reached only after a failed lookup; the id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
