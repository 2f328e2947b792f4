/*
 * Connects the fragment_brand_exchange_submit layout to typed fields, so callers reach its views
 * without calling findViewById themselves. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each required child by id in a fixed order and hands the results
 * to the private constructor. The first lookup that finds nothing aborts the whole bind with a
 * NullPointerException that names the missing id, so a binding either holds every view or is never
 * created. getRoot then returns the ConstraintLayout that every lookup searched under.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class FragmentBrandExchangeSubmitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ConstraintLayout type rather
   * than the plain View used by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandExchangeRateDali;

  @NonNull
  public final TextView brandExchangeRateFamily;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView btnRefuelCoinExchange;

  @NonNull
  public final ImageView changeIcon;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as TextView here, so callers get only TextView methods through this field.
   */
  @NonNull
  public final TextView etExchangeCount;

  @NonNull
  public final TextView familyExchangePoint;

  /**
   * A ConstraintLayout Guideline. Layout constraints position other views against it, and it is
   * still required by bind like any other child.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * The field name is the camel-case form of the resource id ic_refuel_coin, which bind looks up.
   */
  @NonNull
  public final ImageView icRefuelCoin;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView minus;

  @NonNull
  public final TextView plus;

  /**
   * A Space view, which takes up room but draws nothing. bind still requires it, so removing it
   * from the layout breaks binding.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvCardTypeName;

  @NonNull
  public final TextView tvExchangeRefuelCoin;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeContent1;

  @NonNull
  public final TextView tvNoticeContent2;

  @NonNull
  public final TextView tvNoticeContent3;

  @NonNull
  public final TextView tvNoticeContent4;

  @NonNull
  public final TextView tvNoticeContent5;

  @NonNull
  public final TextView tvNoticeContent6;

  @NonNull
  public final TextView tvNoticeContent7;

  @NonNull
  public final TextView tvNoticeContent8;

  @NonNull
  public final TextView tvNoticeContent9;

  @NonNull
  public final TextView tvNoticeNo0;

  @NonNull
  public final TextView tvNoticeNo1;

  @NonNull
  public final TextView tvNoticeNo2;

  /**
   * Backed by the resource id tvNoticeNo2_1. The underscore is dropped in the field name, so
   * search for that id, not tvNoticeNo21, in the layout.
   */
  @NonNull
  public final TextView tvNoticeNo21;

  @NonNull
  public final TextView tvNoticeNo3;

  @NonNull
  public final TextView tvNoticeNo4;

  @NonNull
  public final TextView tvNoticeNo5;

  @NonNull
  public final TextView tvNoticeNo6;

  @NonNull
  public final TextView tvNoticeNo7;

  @NonNull
  public final TextView tvNoticeNo8;

  @NonNull
  public final TextView tvNoticeNo9;

  @NonNull
  public final TextView tvRefuelCoinCount;

  private FragmentBrandExchangeSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandExchangeRateDali, @NonNull TextView brandExchangeRateFamily,
      @NonNull TextView brandText, @NonNull TextView btnRefuelCoinExchange,
      @NonNull ImageView changeIcon, @NonNull View divider, @NonNull TextView etExchangeCount,
      @NonNull TextView familyExchangePoint, @NonNull Guideline guideline2,
      @NonNull ImageView icRefuelCoin, @NonNull ImageView imageView, @NonNull TextView minus,
      @NonNull TextView plus, @NonNull Space space, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView tvCardTypeName,
      @NonNull TextView tvExchangeRefuelCoin, @NonNull TextView tvNotice,
      @NonNull TextView tvNoticeContent1, @NonNull TextView tvNoticeContent2,
      @NonNull TextView tvNoticeContent3, @NonNull TextView tvNoticeContent4,
      @NonNull TextView tvNoticeContent5, @NonNull TextView tvNoticeContent6,
      @NonNull TextView tvNoticeContent7, @NonNull TextView tvNoticeContent8,
      @NonNull TextView tvNoticeContent9, @NonNull TextView tvNoticeNo0,
      @NonNull TextView tvNoticeNo1, @NonNull TextView tvNoticeNo2,
      @NonNull TextView tvNoticeNo21, @NonNull TextView tvNoticeNo3, @NonNull TextView tvNoticeNo4,
      @NonNull TextView tvNoticeNo5, @NonNull TextView tvNoticeNo6, @NonNull TextView tvNoticeNo7,
      @NonNull TextView tvNoticeNo8, @NonNull TextView tvNoticeNo9,
      @NonNull TextView tvRefuelCoinCount) {
    this.rootView = rootView;
    this.brandExchangeRateDali = brandExchangeRateDali;
    this.brandExchangeRateFamily = brandExchangeRateFamily;
    this.brandText = brandText;
    this.btnRefuelCoinExchange = btnRefuelCoinExchange;
    this.changeIcon = changeIcon;
    this.divider = divider;
    this.etExchangeCount = etExchangeCount;
    this.familyExchangePoint = familyExchangePoint;
    this.guideline2 = guideline2;
    this.icRefuelCoin = icRefuelCoin;
    this.imageView = imageView;
    this.minus = minus;
    this.plus = plus;
    this.space = space;
    this.textView = textView;
    this.textView1 = textView1;
    this.tvCardTypeName = tvCardTypeName;
    this.tvExchangeRefuelCoin = tvExchangeRefuelCoin;
    this.tvNotice = tvNotice;
    this.tvNoticeContent1 = tvNoticeContent1;
    this.tvNoticeContent2 = tvNoticeContent2;
    this.tvNoticeContent3 = tvNoticeContent3;
    this.tvNoticeContent4 = tvNoticeContent4;
    this.tvNoticeContent5 = tvNoticeContent5;
    this.tvNoticeContent6 = tvNoticeContent6;
    this.tvNoticeContent7 = tvNoticeContent7;
    this.tvNoticeContent8 = tvNoticeContent8;
    this.tvNoticeContent9 = tvNoticeContent9;
    this.tvNoticeNo0 = tvNoticeNo0;
    this.tvNoticeNo1 = tvNoticeNo1;
    this.tvNoticeNo2 = tvNoticeNo2;
    this.tvNoticeNo21 = tvNoticeNo21;
    this.tvNoticeNo3 = tvNoticeNo3;
    this.tvNoticeNo4 = tvNoticeNo4;
    this.tvNoticeNo5 = tvNoticeNo5;
    this.tvNoticeNo6 = tvNoticeNo6;
    this.tvNoticeNo7 = tvNoticeNo7;
    this.tvNoticeNo8 = tvNoticeNo8;
    this.tvNoticeNo9 = tvNoticeNo9;
    this.tvRefuelCoinCount = tvRefuelCoinCount;
  }

  /**
   * Returns the same object bind received as rootView, already cast to ConstraintLayout when the
   * binding was built.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater cannot turn the root's layout_ attributes into
   * LayoutParams. The caller's container decides them when the root is added later.
   */
  @NonNull
  public static FragmentBrandExchangeSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandExchangeSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, but still passes parent so LayoutInflater can
    // build matching LayoutParams for the root. Attachment is handled separately just below.
    View root = inflater.inflate(R.layout.fragment_brand_exchange_submit, parent, false);
    // When attachToParent is true the caller must supply a parent; with a null parent, the addView
    // call ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if bind then throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example a fragment's existing view, as long as it
   * contains every required id.
   */
  @NonNull
  public static FragmentBrandExchangeSubmitBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message below reports.
    int id;
    // Each break leaves this block and skips the constructor call, so control reaches the throw at
    // the end only when some view is missing.
    missingId: {
      id = R.id.brandExchangeRateDali;
      // findChildViewById searches beneath rootView and returns null rather than throwing when no
      // view carries the id.
      TextView brandExchangeRateDali = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first miss. If tvNoticeContent3 and
      // tvNoticeNo9 were both absent, id would hold R.id.tvNoticeContent3 at the break, and only
      // that name would appear in the exception.
      if (brandExchangeRateDali == null) {
        break missingId;
      }

      id = R.id.brandExchangeRateFamily;
      TextView brandExchangeRateFamily = ViewBindings.findChildViewById(rootView, id);
      if (brandExchangeRateFamily == null) {
        break missingId;
      }

      id = R.id.brandText;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.btnRefuelCoinExchange;
      TextView btnRefuelCoinExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuelCoinExchange == null) {
        break missingId;
      }

      id = R.id.changeIcon;
      ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etExchangeCount;
      TextView etExchangeCount = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeCount == null) {
        break missingId;
      }

      id = R.id.familyExchangePoint;
      TextView familyExchangePoint = ViewBindings.findChildViewById(rootView, id);
      if (familyExchangePoint == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // The Guideline must be present in the inflated tree with this id, just like the visible
      // views.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Uses the resource id ic_refuel_coin, which differs in spelling from the field icRefuelCoin
      // it fills.
      id = R.id.ic_refuel_coin;
      ImageView icRefuelCoin = ViewBindings.findChildViewById(rootView, id);
      if (icRefuelCoin == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.minus;
      TextView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvCardTypeName;
      TextView tvCardTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeName == null) {
        break missingId;
      }

      id = R.id.tvExchangeRefuelCoin;
      TextView tvExchangeRefuelCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRefuelCoin == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent1;
      TextView tvNoticeContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent1 == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent2;
      TextView tvNoticeContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent2 == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent3;
      TextView tvNoticeContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent3 == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent4;
      TextView tvNoticeContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent4 == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent5;
      TextView tvNoticeContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent5 == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent6;
      TextView tvNoticeContent6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent6 == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent7;
      TextView tvNoticeContent7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent7 == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent8;
      TextView tvNoticeContent8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent8 == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent9;
      TextView tvNoticeContent9 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent9 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo0;
      TextView tvNoticeNo0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo0 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo1;
      TextView tvNoticeNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo1 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo2;
      TextView tvNoticeNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo2 == null) {
        break missingId;
      }

      // The id tvNoticeNo2_1 fills the variable tvNoticeNo21. Renaming either side in the layout
      // changes which constant this line needs.
      id = R.id.tvNoticeNo2_1;
      TextView tvNoticeNo21 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo21 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo3;
      TextView tvNoticeNo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo3 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo4;
      TextView tvNoticeNo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo4 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo5;
      TextView tvNoticeNo5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo5 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo6;
      TextView tvNoticeNo6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo6 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo7;
      TextView tvNoticeNo7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo7 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo8;
      TextView tvNoticeNo8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo8 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo9;
      TextView tvNoticeNo9 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo9 == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinCount;
      TextView tvRefuelCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinCount == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException even though every child was found.
      return new FragmentBrandExchangeSubmitBinding((ConstraintLayout) rootView,
          brandExchangeRateDali, brandExchangeRateFamily, brandText, btnRefuelCoinExchange,
          changeIcon, divider, etExchangeCount, familyExchangePoint, guideline2, icRefuelCoin,
          imageView, minus, plus, space, textView, textView1, tvCardTypeName,
          tvExchangeRefuelCoin, tvNotice, tvNoticeContent1, tvNoticeContent2, tvNoticeContent3,
          tvNoticeContent4, tvNoticeContent5, tvNoticeContent6, tvNoticeContent7, tvNoticeContent8,
          tvNoticeContent9, tvNoticeNo0, tvNoticeNo1, tvNoticeNo2, tvNoticeNo21, tvNoticeNo3,
          tvNoticeNo4, tvNoticeNo5, tvNoticeNo6, tvNoticeNo7, tvNoticeNo8, tvNoticeNo9,
          tvRefuelCoinCount);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // "tw.com.bratetec.member:id/tvNotice" when tvNotice was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that bind, inflate and every field keep their @NonNull
    // contract. The message carries the resource name rather than the bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
