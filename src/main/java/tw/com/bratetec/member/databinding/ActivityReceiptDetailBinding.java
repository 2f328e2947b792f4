/*
 * Holds typed references to nineteen views of the receipt-detail layout, so callers can set text,
 * visibility and list data without looking views up by id themselves. inflate builds the view tree
 * from activity_receipt_detail and hands its root to bind. bind finds each child view under that
 * root in field order and passes them, with the root, to the private constructor. If any lookup
 * returns null, no binding is created and bind throws instead, so every field of a returned object
 * is non-null. All fields are final and are set once, in the constructor.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ActivityReceiptDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayout customToolbar;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one
   * setVisibility call on groupInvoiceCarrier or groupPaymentMethod shows or hides that whole set
   * of views.
   */
  @NonNull
  public final Group groupInvoiceCarrier;

  @NonNull
  public final Group groupPaymentMethod;

  @NonNull
  public final TextView receiptDesc;

  @NonNull
  public final RecyclerView rvReceiptProducts;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvRandomNumber;

  @NonNull
  public final TextView tvReceiptNumber;

  @NonNull
  public final TextView tvShoppingStation;

  @NonNull
  public final TextView tvShoppingTime;

  @NonNull
  public final TextView tvTitleInvoiceCarrier;

  @NonNull
  public final TextView tvTitlePaymentMethod;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUserInvoiceCarrier;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ActivityReceiptDetailBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView btnClose, @NonNull LinearLayout customToolbar,
      @NonNull Group groupInvoiceCarrier, @NonNull Group groupPaymentMethod,
      @NonNull TextView receiptDesc, @NonNull RecyclerView rvReceiptProducts,
      @NonNull TextView textView10, @NonNull TextView textView5, @NonNull TextView textView7,
      @NonNull TextView textView9, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvRandomNumber, @NonNull TextView tvReceiptNumber,
      @NonNull TextView tvShoppingStation, @NonNull TextView tvShoppingTime,
      @NonNull TextView tvTitleInvoiceCarrier, @NonNull TextView tvTitlePaymentMethod,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvUserInvoiceCarrier) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.customToolbar = customToolbar;
    this.groupInvoiceCarrier = groupInvoiceCarrier;
    this.groupPaymentMethod = groupPaymentMethod;
    this.receiptDesc = receiptDesc;
    this.rvReceiptProducts = rvReceiptProducts;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvRandomNumber = tvRandomNumber;
    this.tvReceiptNumber = tvReceiptNumber;
    this.tvShoppingStation = tvShoppingStation;
    this.tvShoppingTime = tvShoppingTime;
    this.tvTitleInvoiceCarrier = tvTitleInvoiceCarrier;
    this.tvTitlePaymentMethod = tvTitlePaymentMethod;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUserInvoiceCarrier = tvUserInvoiceCarrier;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater turn the root's layout_ attributes into LayoutParams for
    // that parent. attachToRoot is false, so the inflater returns the layout's own root rather
    // than parent. Attaching happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.activity_receipt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Each id is stored before its lookup, so the failure path below can name exactly which view
      // was missing.
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.customToolbar;
      LinearLayout customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.groupInvoiceCarrier;
      Group groupInvoiceCarrier = ViewBindings.findChildViewById(rootView, id);
      if (groupInvoiceCarrier == null) {
        break missingId;
      }

      id = R.id.groupPaymentMethod;
      Group groupPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentMethod == null) {
        break missingId;
      }

      id = R.id.receiptDesc;
      TextView receiptDesc = ViewBindings.findChildViewById(rootView, id);
      if (receiptDesc == null) {
        break missingId;
      }

      id = R.id.rvReceiptProducts;
      RecyclerView rvReceiptProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvReceiptProducts == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvRandomNumber;
      TextView tvRandomNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomNumber == null) {
        break missingId;
      }

      id = R.id.tvReceiptNumber;
      TextView tvReceiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptNumber == null) {
        break missingId;
      }

      id = R.id.tvShoppingStation;
      TextView tvShoppingStation = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingStation == null) {
        break missingId;
      }

      id = R.id.tvShoppingTime;
      TextView tvShoppingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingTime == null) {
        break missingId;
      }

      id = R.id.tvTitleInvoiceCarrier;
      TextView tvTitleInvoiceCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInvoiceCarrier == null) {
        break missingId;
      }

      id = R.id.tvTitlePaymentMethod;
      TextView tvTitlePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvUserInvoiceCarrier;
      TextView tvUserInvoiceCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInvoiceCarrier == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast relies on rootView being the
      // ScrollView at the top of this layout.
      return new ActivityReceiptDetailBinding((ScrollView) rootView, btnClose, customToolbar,
          groupInvoiceCarrier, groupPaymentMethod, receiptDesc, rvReceiptProducts, textView10,
          textView5, textView7, textView9, tvPaymentMethod, tvRandomNumber, tvReceiptNumber,
          tvShoppingStation, tvShoppingTime, tvTitleInvoiceCarrier, tvTitlePaymentMethod,
          tvTotalPrice, tvUserInvoiceCarrier);
    }
    // Example: btnClose is found but customToolbar is not. id still holds the customToolbar id,
    // getResourceName returns a name of the form package:id/customToolbar, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives no partial binding; the only result of a failed lookup is this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
