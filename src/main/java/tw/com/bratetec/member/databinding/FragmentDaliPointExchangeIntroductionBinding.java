/*
 * Gives typed access to the root ConstraintLayout and six child views of the
 * fragment_dali_point_exchange_introduction layout. inflate passes the inflated root to bind,
 * which finds each child by ID in declaration order, stops at the first absent one and throws a
 * NullPointerException carrying its resource name, and otherwise calls the private constructor
 * once with all of them. The fields are final, so a binding always reflects the tree it was built
 * from.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentDaliPointExchangeIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoToDaliPointExchangeSubmitPage;

  @NonNull
  public final CardTotalPointView cardPointDataView;

  @NonNull
  public final LinearLayout panelView;

  @NonNull
  public final TextView tvMiddleIntroHint;

  @NonNull
  public final TextView tvUpperIntroHint;

  @NonNull
  public final UserCardPagerView userCardPagerView;

  private FragmentDaliPointExchangeIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoToDaliPointExchangeSubmitPage,
      @NonNull CardTotalPointView cardPointDataView, @NonNull LinearLayout panelView,
      @NonNull TextView tvMiddleIntroHint, @NonNull TextView tvUpperIntroHint,
      @NonNull UserCardPagerView userCardPagerView) {
    this.rootView = rootView;
    this.btnGoToDaliPointExchangeSubmitPage = btnGoToDaliPointExchangeSubmitPage;
    this.cardPointDataView = cardPointDataView;
    this.panelView = panelView;
    this.tvMiddleIntroHint = tvMiddleIntroHint;
    this.tvUpperIntroHint = tvUpperIntroHint;
    this.userCardPagerView = userCardPagerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaliPointExchangeIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaliPointExchangeIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only guides layout parameters here; attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_dali_point_exchange_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaliPointExchangeIntroductionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its ID can be reported.
    int id;
    // id is set before each lookup so that after a break it still names the failing view; for
    // example, with panelView absent the first two lookups pass, id holds R.id.panelView and the
    // remaining three are skipped.
    missingId: {
      id = R.id.btnGoToDaliPointExchangeSubmitPage;
      TextView btnGoToDaliPointExchangeSubmitPage = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToDaliPointExchangeSubmitPage == null) {
        break missingId;
      }

      id = R.id.cardPointDataView;
      CardTotalPointView cardPointDataView = ViewBindings.findChildViewById(rootView, id);
      if (cardPointDataView == null) {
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

      id = R.id.tvUpperIntroHint;
      TextView tvUpperIntroHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUpperIntroHint == null) {
        break missingId;
      }

      id = R.id.userCardPagerView;
      UserCardPagerView userCardPagerView = ViewBindings.findChildViewById(rootView, id);
      if (userCardPagerView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a ConstraintLayout;
      // the three TextView arguments share a type, so their order must match the constructor or
      // values would silently land in the wrong fields.
      return new FragmentDaliPointExchangeIntroductionBinding((ConstraintLayout) rootView,
          btnGoToDaliPointExchangeSubmitPage, cardPointDataView, panelView, tvMiddleIntroHint,
          tvUpperIntroHint, userCardPagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
