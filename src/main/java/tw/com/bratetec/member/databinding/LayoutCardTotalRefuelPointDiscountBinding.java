/*
 * Binds the views of the layout_card_total_refuel_point_discount layout to typed fields. It does
 * so in the same inflate-then-bind pattern as the non-discount card binding. This layout has no
 * btnDeliMall or btnRefuelCoinExpireDate. Instead it requires tvHintRefuelCoinExpire, a TextView,
 * in addition to the shared coin image, count, description and exchange-rate views. bind either
 * returns an instance with every field set or throws, naming the first missing id.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class LayoutCardTotalRefuelPointDiscountBinding implements ViewBinding {
  /**
   * Inflated root that getRoot returns; it is the same object as refuelPointView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWhatIsRefuelCoin;

  @NonNull
  public final ImageView imgRefuelCoin;

  /**
   * Not looked up as a child; bind fills it with the root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout refuelPointView;

  @NonNull
  public final TextView tvDesRefuelCoinTotal;

  @NonNull
  public final TextView tvHintRefuelCoinExpire;

  @NonNull
  public final TextView tvRefuelCoinCount;

  @NonNull
  public final TextView tvRefuelCoinExchangeRate;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded.
   */
  private LayoutCardTotalRefuelPointDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWhatIsRefuelCoin, @NonNull ImageView imgRefuelCoin,
      @NonNull ConstraintLayout refuelPointView, @NonNull TextView tvDesRefuelCoinTotal,
      @NonNull TextView tvHintRefuelCoinExpire, @NonNull TextView tvRefuelCoinCount,
      @NonNull TextView tvRefuelCoinExchangeRate) {
    this.rootView = rootView;
    this.btnWhatIsRefuelCoin = btnWhatIsRefuelCoin;
    this.imgRefuelCoin = imgRefuelCoin;
    this.refuelPointView = refuelPointView;
    this.tvDesRefuelCoinTotal = tvDesRefuelCoinTotal;
    this.tvHintRefuelCoinExpire = tvHintRefuelCoinExpire;
    this.tvRefuelCoinCount = tvRefuelCoinCount;
    this.tvRefuelCoinExchangeRate = tvRefuelCoinExchangeRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardTotalRefuelPointDiscountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardTotalRefuelPointDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout params here; attachment, if requested, is done by the
    // addView call below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_card_total_refuel_point_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardTotalRefuelPointDiscountBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved so that the throw after the block can report it.
    int id;
    // Each failed lookup breaks out of this labelled block. For example, if tvHintRefuelCoinExpire
    // is absent, the checks for btnWhatIsRefuelCoin and imgRefuelCoin have already passed, id
    // holds tvHintRefuelCoinExpire's id, and the remaining lookups never run.
    missingId: {
      id = R.id.btnWhatIsRefuelCoin;
      Button btnWhatIsRefuelCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatIsRefuelCoin == null) {
        break missingId;
      }

      id = R.id.imgRefuelCoin;
      ImageView imgRefuelCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgRefuelCoin == null) {
        break missingId;
      }

      // The root plays the role of refuelPointView, so the root must be a ConstraintLayout or this
      // cast throws.
      ConstraintLayout refuelPointView = (ConstraintLayout) rootView;

      id = R.id.tvDesRefuelCoinTotal;
      TextView tvDesRefuelCoinTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDesRefuelCoinTotal == null) {
        break missingId;
      }

      id = R.id.tvHintRefuelCoinExpire;
      TextView tvHintRefuelCoinExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvHintRefuelCoinExpire == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinCount;
      TextView tvRefuelCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinCount == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinExchangeRate;
      TextView tvRefuelCoinExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinExchangeRate == null) {
        break missingId;
      }

      return new LayoutCardTotalRefuelPointDiscountBinding((ConstraintLayout) rootView,
          btnWhatIsRefuelCoin, imgRefuelCoin, refuelPointView, tvDesRefuelCoinTotal,
          tvHintRefuelCoinExpire, tvRefuelCoinCount, tvRefuelCoinExchangeRate);
    }
    // Resolves the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout handed to bind lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
