/*
 * Gives typed, non-null access to the root ConstraintLayout and each child view of the
 * fragment_brand_point_exchange_introduction layout. Control runs from either inflate overload
 * into bind, which looks up every child by ID in a fixed order and only then calls the private
 * constructor, so an instance exists only when all lookups succeed. If any child is absent, bind
 * stops at the first one and throws a NullPointerException naming that ID. The references are
 * final and set once, so the object is a fixed snapshot of one inflated view tree and holds no
 * other state.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CardTotalPointView;
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView;

import tw.com.bratetec.member.R;

/**
 * Implements ViewBinding so that generic code can call getRoot without knowing this concrete
 * layout type.
 */
public final class FragmentBrandPointExchangeIntroductionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind supplies it by casting the view it was
   * given, so it is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved in bind through R.id.brandExchangeRateDali, so the layout must declare that ID
   * somewhere beneath the root or binding fails.
   */
  @NonNull
  public final TextView brandExchangeRateDali;

  @NonNull
  public final TextView brandExchangeRateFamily;

  @NonNull
  public final TextView btnGoToBrandExchangeSubmitPage;

  /**
   * The lookup assigns straight into this type, so a view under R.id.cardPointDataView of any
   * other class makes bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CardTotalPointView cardPointDataView;

  /**
   * Looked up by the layout ID ic_refuel_coin; in this field name the underscores are dropped and
   * the letters after them capitalised.
   */
  @NonNull
  public final ImageView icRefuelCoin;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout panelView;

  @NonNull
  public final TextView tvMiddleIntroHint;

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
   * Filled from R.id.tvNoticeNo2_1, not from an ID spelled tvNoticeNo21; the underscore is dropped
   * only in the field name, and in the lookup order it sits between tvNoticeNo2 and tvNoticeNo3.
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
  public final TextView tvUpperIntroHint;

  @NonNull
  public final UserCardPagerView userCardPagerView;

  /**
   * Only stores what it receives and checks nothing, so the non-null promise on every field rests
   * on bind having rejected each null lookup first.
   */
  private FragmentBrandPointExchangeIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandExchangeRateDali, @NonNull TextView brandExchangeRateFamily,
      @NonNull TextView btnGoToBrandExchangeSubmitPage,
      @NonNull CardTotalPointView cardPointDataView, @NonNull ImageView icRefuelCoin,
      @NonNull ImageView imageView, @NonNull LinearLayout panelView,
      @NonNull TextView tvMiddleIntroHint, @NonNull TextView tvNotice,
      @NonNull TextView tvNoticeContent1, @NonNull TextView tvNoticeContent2,
      @NonNull TextView tvNoticeContent3, @NonNull TextView tvNoticeContent4,
      @NonNull TextView tvNoticeContent5, @NonNull TextView tvNoticeContent6,
      @NonNull TextView tvNoticeContent7, @NonNull TextView tvNoticeContent8,
      @NonNull TextView tvNoticeContent9, @NonNull TextView tvNoticeNo0,
      @NonNull TextView tvNoticeNo1, @NonNull TextView tvNoticeNo2,
      @NonNull TextView tvNoticeNo21, @NonNull TextView tvNoticeNo3,
      @NonNull TextView tvNoticeNo4, @NonNull TextView tvNoticeNo5,
      @NonNull TextView tvNoticeNo6, @NonNull TextView tvNoticeNo7,
      @NonNull TextView tvNoticeNo8, @NonNull TextView tvNoticeNo9,
      @NonNull TextView tvUpperIntroHint, @NonNull UserCardPagerView userCardPagerView) {
    this.rootView = rootView;
    this.brandExchangeRateDali = brandExchangeRateDali;
    this.brandExchangeRateFamily = brandExchangeRateFamily;
    this.btnGoToBrandExchangeSubmitPage = btnGoToBrandExchangeSubmitPage;
    this.cardPointDataView = cardPointDataView;
    this.icRefuelCoin = icRefuelCoin;
    this.imageView = imageView;
    this.panelView = panelView;
    this.tvMiddleIntroHint = tvMiddleIntroHint;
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
    this.tvUpperIntroHint = tvUpperIntroHint;
    this.userCardPagerView = userCardPagerView;
  }

  /**
   * Returns the exact view passed to bind, narrowed to ConstraintLayout, which callers use as the
   * whole inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout parameters are not resolved against any container and the
   * returned tree is detached; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentBrandPointExchangeIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater build layout parameters suited to that container while attachment
   * is left to attachToParent; when attachToParent is true, parent must be non-null because
   * addView is called on it without a check.
   */
  @NonNull
  public static FragmentBrandPointExchangeIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which bind needs in order to cast it and search beneath it.
    View root = inflater.inflate(R.layout.fragment_brand_point_exchange_introduction, parent, false);
    // Adding happens before bind runs, so if bind then throws for a missing child the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as well as one from inflate; each child is searched for
   * beneath rootView with ViewBindings.findChildViewById and must be present and of the declared
   * class.
   */
  @NonNull
  public static FragmentBrandPointExchangeIntroductionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its ID can be reported.
    int id;
    // Labeled block: each step stores its ID in id before looking it up, so a break leaves id
    // naming exactly the absent view and later views are not searched. For example, if tvNotice is
    // missing, the first eight lookups succeed, the ninth sets id to R.id.tvNotice and breaks, and
    // the exception reports that name.
    missingId: {
      id = R.id.brandExchangeRateDali;
      TextView brandExchangeRateDali = ViewBindings.findChildViewById(rootView, id);
      if (brandExchangeRateDali == null) {
        break missingId;
      }

      id = R.id.brandExchangeRateFamily;
      TextView brandExchangeRateFamily = ViewBindings.findChildViewById(rootView, id);
      if (brandExchangeRateFamily == null) {
        break missingId;
      }

      id = R.id.btnGoToBrandExchangeSubmitPage;
      TextView btnGoToBrandExchangeSubmitPage = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToBrandExchangeSubmitPage == null) {
        break missingId;
      }

      id = R.id.cardPointDataView;
      CardTotalPointView cardPointDataView = ViewBindings.findChildViewById(rootView, id);
      if (cardPointDataView == null) {
        break missingId;
      }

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

      id = R.id.panelView;
      LinearLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.tvMiddleIntroHint;
      TextView tvMiddleIntroHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleIntroHint == null) {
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

      // Note the underscore: this ID differs from the field name, and the constructor receives the
      // result in its tvNoticeNo21 slot.
      id = R.id.tvNoticeNo2_1;
      TextView tvNoticeNo2_1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo2_1 == null) {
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

      id = R.id.tvUpperIntroHint;
      TextView tvUpperIntroHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUpperIntroHint == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required child was found.
      id = R.id.userCardPagerView;
      UserCardPagerView userCardPagerView = ViewBindings.findChildViewById(rootView, id);
      if (userCardPagerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout. The
      // arguments must follow the constructor's parameter order exactly, since many neighbours
      // share the TextView type and a swap would still compile but put views in the wrong fields.
      return new FragmentBrandPointExchangeIntroductionBinding((ConstraintLayout) rootView,
          brandExchangeRateDali, brandExchangeRateFamily, btnGoToBrandExchangeSubmitPage,
          cardPointDataView, icRefuelCoin, imageView, panelView, tvMiddleIntroHint, tvNotice,
          tvNoticeContent1, tvNoticeContent2, tvNoticeContent3, tvNoticeContent4, tvNoticeContent5,
          tvNoticeContent6, tvNoticeContent7, tvNoticeContent8, tvNoticeContent9, tvNoticeNo0,
          tvNoticeNo1, tvNoticeNo2, tvNoticeNo2_1, tvNoticeNo3, tvNoticeNo4, tvNoticeNo5,
          tvNoticeNo6, tvNoticeNo7, tvNoticeNo8, tvNoticeNo9, tvUpperIntroHint, userCardPagerView);
    }
    // Reached only after a break; getResourceName turns the numeric id into a package:id/name
    // string such as one ending in id/tvNotice, and throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
