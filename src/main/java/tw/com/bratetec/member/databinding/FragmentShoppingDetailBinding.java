/*
 * Binds the shopping detail fragment layout into typed references to its eleven child views. These
 * include a points summary, a duration spinner, a card pager, and a shopping history panel with
 * its header, toggle, list, empty view, hint text and a spacer. inflate builds the layout and
 * delegates to bind, which finds each child under the given root in a fixed order. The instance is
 * constructed only once all eleven are found, so every public field is non-null for the binding's
 * lifetime. The fields are final and set once by the private constructor, which only bind calls.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CardTotalPointView;
import com.bratetec.member.ui.view.ShoppingHistoryEmptyView;
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView;

import tw.com.bratetec.member.R;

public final class FragmentShoppingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnHistoryListToggle;

  @NonNull
  public final CardTotalPointView cardPointDataView;

  @NonNull
  public final Spinner durationSpinner;

  @NonNull
  public final ImageView imgHistoryListToggle;

  @NonNull
  public final ConstraintLayout panelHeader;

  @NonNull
  public final RecyclerView rvShoppingHistory;

  @NonNull
  public final ShoppingHistoryEmptyView shoppingHistoryEmptyView;

  @NonNull
  public final ConstraintLayout shoppingHistoryPanel;

  @NonNull
  public final Space spaceMeasureShoppingHistoryPanel;

  @NonNull
  public final TextView tvShoppingHistoryHint;

  @NonNull
  public final UserCardPagerView userCardPagerView;

  /**
   * Private so instances come only through bind, which supplies views it has already checked for
   * null.
   */
  private FragmentShoppingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnHistoryListToggle, @NonNull CardTotalPointView cardPointDataView,
      @NonNull Spinner durationSpinner, @NonNull ImageView imgHistoryListToggle,
      @NonNull ConstraintLayout panelHeader, @NonNull RecyclerView rvShoppingHistory,
      @NonNull ShoppingHistoryEmptyView shoppingHistoryEmptyView,
      @NonNull ConstraintLayout shoppingHistoryPanel,
      @NonNull Space spaceMeasureShoppingHistoryPanel, @NonNull TextView tvShoppingHistoryHint,
      @NonNull UserCardPagerView userCardPagerView) {
    this.rootView = rootView;
    this.btnHistoryListToggle = btnHistoryListToggle;
    this.cardPointDataView = cardPointDataView;
    this.durationSpinner = durationSpinner;
    this.imgHistoryListToggle = imgHistoryListToggle;
    this.panelHeader = panelHeader;
    this.rvShoppingHistory = rvShoppingHistory;
    this.shoppingHistoryEmptyView = shoppingHistoryEmptyView;
    this.shoppingHistoryPanel = shoppingHistoryPanel;
    this.spaceMeasureShoppingHistoryPanel = spaceMeasureShoppingHistoryPanel;
    this.tvShoppingHistoryHint = tvShoppingHistoryHint;
    this.userCardPagerView = userCardPagerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, though the parent still supplies layout
    // params. The branch below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shopping_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    // Lookups run in the order the fields are declared, and the first absent one decides which id
    // the error names.
    missingId: {
      id = R.id.btnHistoryListToggle;
      View btnHistoryListToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryListToggle == null) {
        break missingId;
      }

      id = R.id.cardPointDataView;
      CardTotalPointView cardPointDataView = ViewBindings.findChildViewById(rootView, id);
      if (cardPointDataView == null) {
        break missingId;
      }

      id = R.id.durationSpinner;
      Spinner durationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (durationSpinner == null) {
        break missingId;
      }

      id = R.id.imgHistoryListToggle;
      ImageView imgHistoryListToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgHistoryListToggle == null) {
        break missingId;
      }

      id = R.id.panelHeader;
      // Found by searching the whole subtree under rootView, so it does not matter whether this
      // view sits inside shoppingHistoryPanel or elsewhere in the layout.
      ConstraintLayout panelHeader = ViewBindings.findChildViewById(rootView, id);
      if (panelHeader == null) {
        break missingId;
      }

      id = R.id.rvShoppingHistory;
      RecyclerView rvShoppingHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvShoppingHistory == null) {
        break missingId;
      }

      id = R.id.shoppingHistoryEmptyView;
      ShoppingHistoryEmptyView shoppingHistoryEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingHistoryEmptyView == null) {
        break missingId;
      }

      id = R.id.shoppingHistoryPanel;
      ConstraintLayout shoppingHistoryPanel = ViewBindings.findChildViewById(rootView, id);
      if (shoppingHistoryPanel == null) {
        break missingId;
      }

      id = R.id.spaceMeasureShoppingHistoryPanel;
      Space spaceMeasureShoppingHistoryPanel = ViewBindings.findChildViewById(rootView, id);
      if (spaceMeasureShoppingHistoryPanel == null) {
        break missingId;
      }

      id = R.id.tvShoppingHistoryHint;
      TextView tvShoppingHistoryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingHistoryHint == null) {
        break missingId;
      }

      id = R.id.userCardPagerView;
      UserCardPagerView userCardPagerView = ViewBindings.findChildViewById(rootView, id);
      if (userCardPagerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another type throws
      // ClassCastException even when all children were found.
      return new FragmentShoppingDetailBinding((ConstraintLayout) rootView, btnHistoryListToggle,
          cardPointDataView, durationSpinner, imgHistoryListToggle, panelHeader, rvShoppingHistory,
          shoppingHistoryEmptyView, shoppingHistoryPanel, spaceMeasureShoppingHistoryPanel,
          tvShoppingHistoryHint, userCardPagerView);
    }
    // id holds the last value assigned before the break. For example, if only userCardPagerView is
    // missing, all ten earlier lookups succeed and the message names its id. If getResourceName
    // cannot resolve the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
