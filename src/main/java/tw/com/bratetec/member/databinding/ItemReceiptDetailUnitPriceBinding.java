/*
 * Holds typed references to the four text views of the item_receipt_detail_unit_price layout,
 * whose root is a LinearLayout. inflate builds the tree and delegates to bind. bind resolves each
 * child by id and either returns a holder or throws naming the first id it could not find.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ItemReceiptDetailUnitPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmountInL;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnitPrice;

  private ItemReceiptDetailUnitPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmountInL, @NonNull TextView tvProductName,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.tvAmountInL = tvAmountInL;
    this.tvProductName = tvProductName;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptDetailUnitPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptDetailUnitPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_receipt_detail_unit_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptDetailUnitPriceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the missing view. For
    // example, if tvTotalPrice is absent, the message names tvTotalPrice even though tvAmountInL
    // and tvProductName were found.
    missingId: {
      id = R.id.tvAmountInL;
      TextView tvAmountInL = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountInL == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new ItemReceiptDetailUnitPriceBinding((LinearLayout) rootView, tvAmountInL,
          tvProductName, tvTotalPrice, tvUnitPrice);
    }
    // The numeric id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
