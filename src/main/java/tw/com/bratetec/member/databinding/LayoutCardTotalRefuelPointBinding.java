/*
 * Binds the views of the layout_card_total_refuel_point layout to typed, non-null fields so
 * callers can use them without repeated lookups. There are two ways in. The inflate methods build
 * the layout, optionally add it to a parent, and then hand the root to bind. Alternatively, bind
 * can be called directly on a root that was inflated elsewhere. bind resolves every required child
 * by id and builds the object only when all of them are found; otherwise it throws an exception
 * naming the first id that was missing.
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

public final class LayoutCardTotalRefuelPointBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind also stores this same object
   * in refuelPointView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeliMall;

  @NonNull
  public final Button btnRefuelCoinExpireDate;

  @NonNull
  public final Button btnWhatIsRefuelCoin;

  @NonNull
  public final ImageView imgRefuelCoin;

  /**
   * Refers to the root itself rather than to a child, so it always holds the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout refuelPointView;

  @NonNull
  public final TextView tvDesRefuelCoinTotal;

  @NonNull
  public final TextView tvRefuelCoinCount;

  @NonNull
  public final TextView tvRefuelCoinExchangeRate;

  /**
   * The constructor is private, so bind is the only place instances are created, and every field
   * has already been checked for null before this runs.
   */
  private LayoutCardTotalRefuelPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeliMall, @NonNull Button btnRefuelCoinExpireDate,
      @NonNull Button btnWhatIsRefuelCoin, @NonNull ImageView imgRefuelCoin,
      @NonNull ConstraintLayout refuelPointView, @NonNull TextView tvDesRefuelCoinTotal,
      @NonNull TextView tvRefuelCoinCount, @NonNull TextView tvRefuelCoinExchangeRate) {
    this.rootView = rootView;
    this.btnDeliMall = btnDeliMall;
    this.btnRefuelCoinExpireDate = btnRefuelCoinExpireDate;
    this.btnWhatIsRefuelCoin = btnWhatIsRefuelCoin;
    this.imgRefuelCoin = imgRefuelCoin;
    this.refuelPointView = refuelPointView;
    this.tvDesRefuelCoinTotal = tvDesRefuelCoinTotal;
    this.tvRefuelCoinCount = tvRefuelCoinCount;
    this.tvRefuelCoinExchangeRate = tvRefuelCoinExchangeRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardTotalRefuelPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardTotalRefuelPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachToParent is true, so here parent
    // only supplies layout params and the attaching happens in the addView call below. parent must
    // be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_card_total_refuel_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardTotalRefuelPointBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still identifies the view
    // that was not found.
    int id;
    // A null result from any lookup breaks out of this block, skipping the constructor and
    // reaching the throw. Lookups run in a fixed order, so the first missing id is the one
    // reported. Example: if btnDeliMall is found but btnRefuelCoinExpireDate is not, id still
    // holds btnRefuelCoinExpireDate's id when the break happens.
    missingId: {
      id = R.id.btnDeliMall;
      Button btnDeliMall = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliMall == null) {
        break missingId;
      }

      id = R.id.btnRefuelCoinExpireDate;
      Button btnRefuelCoinExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuelCoinExpireDate == null) {
        break missingId;
      }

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

      // The root itself serves as refuelPointView, so it is cast rather than looked up; a root
      // that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout refuelPointView = (ConstraintLayout) rootView;

      id = R.id.tvDesRefuelCoinTotal;
      TextView tvDesRefuelCoinTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDesRefuelCoinTotal == null) {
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

      return new LayoutCardTotalRefuelPointBinding((ConstraintLayout) rootView, btnDeliMall,
          btnRefuelCoinExpireDate, btnWhatIsRefuelCoin, imgRefuelCoin, refuelPointView,
          tvDesRefuelCoinTotal, tvRefuelCoinCount, tvRefuelCoinExchangeRate);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, meaning the supplied layout lacks one of the views this class
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
