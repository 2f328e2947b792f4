/*
 * Holds typed references to the views of the item_point_mall_product layout, whose root is a
 * CardView. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child by id in a fixed order, then either builds the holder or throws if any child
 * is missing. All fields are final, so a holder stays tied to the one tree it was bound to, and
 * callers reach that tree through getRoot and the public child fields.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ItemPointMallProductBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as CardView because bind has already cast it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView exchangeBtn;

  @NonNull
  public final TextView exchangePoint;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  private ItemPointMallProductBinding(@NonNull CardView rootView, @NonNull View bottomLine,
      @NonNull TextView exchangeBtn, @NonNull TextView exchangePoint, @NonNull TextView pointText,
      @NonNull ImageView productImg, @NonNull TextView productName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.exchangeBtn = exchangeBtn;
    this.exchangePoint = exchangePoint;
    this.pointText = pointText;
    this.productImg = productImg;
    this.productName = productName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointMallProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointMallProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that attaching happens only in the step below. A given
    // parent still supplies layout params for the root. A true attachToParent needs a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_point_mall_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointMallProductBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the one error path below. id always
    // holds the id tried last, so the first missing view in this order, bottomLine through
    // productName, is the one reported.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.exchangeBtn;
      TextView exchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBtn == null) {
        break missingId;
      }

      id = R.id.exchangePoint;
      TextView exchangePoint = ViewBindings.findChildViewById(rootView, id);
      if (exchangePoint == null) {
        break missingId;
      }

      id = R.id.pointText;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.productImg;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root view is not a CardView.
      return new ItemPointMallProductBinding((CardView) rootView, bottomLine, exchangeBtn,
          exchangePoint, pointText, productImg, productName);
    }
    // getResourceName turns the numeric id into a package:id/productImg style name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
