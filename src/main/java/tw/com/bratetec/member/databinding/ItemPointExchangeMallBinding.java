/*
 * Binds the point exchange mall item layout into four public fields: a ConstraintLayout root with
 * a card, an item icon, an item name and a brand type image. inflate creates the view tree and
 * passes its root to bind. bind looks up brandTypeImg, itemCard, itemIcon and itemName in that
 * order and constructs the binding only when all four are present. A missing child throws a
 * NullPointerException naming its id, and the root type is checked by the cast at construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ItemPointExchangeMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandTypeImg;

  /**
   * A CardView found anywhere under the root, whether or not itemIcon and itemName sit inside it.
   */
  @NonNull
  public final CardView itemCard;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  /**
   * Private; only bind calls it.
   */
  private ItemPointExchangeMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandTypeImg, @NonNull CardView itemCard, @NonNull ImageView itemIcon,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.brandTypeImg = brandTypeImg;
    this.itemCard = itemCard;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointExchangeMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is detached and lacks container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointExchangeMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below, and a true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_point_exchange_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointExchangeMallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    missingId: {
      id = R.id.brandTypeImg;
      ImageView brandTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (brandTypeImg == null) {
        break missingId;
      }

      id = R.id.itemCard;
      CardView itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new ItemPointExchangeMallBinding((ConstraintLayout) rootView, brandTypeImg, itemCard,
          itemIcon, itemName);
    }
    // For example, if itemCard is missing, brandTypeImg was already found, id is R.id.itemCard,
    // and itemIcon and itemName are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
