/*
 * Keeps direct references to the views of the credit_card_view layout so callers reach them
 * without repeated lookups. Both inflate overloads create the layout and hand its root to bind.
 * bind finds each required child in a fixed order and passes them all to the private constructor,
 * and it can also be called on a view that is already inflated. All fields are final and set once,
 * so an instance stays tied to the one view tree it was built from.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CreditCardImageView;

import tw.com.bratetec.member.R;

public final class CreditCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final CreditCardImageView imgCreditCard;

  @NonNull
  public final ConstraintLayout rootV;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCreditCardNo;

  private CreditCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8,
      @NonNull CreditCardImageView imgCreditCard, @NonNull ConstraintLayout rootV,
      @NonNull TextView tvCardName, @NonNull TextView tvCreditCardNo) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.imgCreditCard = imgCreditCard;
    this.rootV = rootV;
    this.tvCardName = tvCardName;
    this.tvCreditCardNo = tvCreditCardNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind must receive. A non-null parent still supplies layout parameters, and
    // attaching is done separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.credit_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first absent view. If guideline6 and guideline7 are found but guideline8
    // is not, id still holds R.id.guideline8 when the break runs, so the message names guideline8.
    missingId: {
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.imgCreditCard;
      CreditCardImageView imgCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCreditCard == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      ConstraintLayout rootV = (ConstraintLayout) rootView;

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCreditCardNo;
      TextView tvCreditCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardNo == null) {
        break missingId;
      }

      return new CreditCardViewBinding((ConstraintLayout) rootView, guideline6, guideline7,
          guideline8, imgCreditCard, rootV, tvCardName, tvCreditCardNo);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
