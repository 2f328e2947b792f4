/*
 * Binds the refuel-coin discount QR code screen: a ScrollView root holding an included QR code
 * layout and two custom views. bind finds the include's root view and wraps it in its own
 * LayoutQrcodeInfoBinding, so callers reach the nested views through qrcodeViewBinding. It then
 * finds the total-point view and the card-pager view. Any missing view ends in an exception naming
 * its id.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.RefuelDiscountCardTotalPointView;
import com.bratetec.member.ui.view.user_card_pager_view.UserCardPagerView;

import tw.com.bratetec.member.R;

public final class ActivityRefuelCoinDiscountQrcodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding rather than a View. It wraps the view found under the qrcodeViewBinding id.
   */
  @NonNull
  public final LayoutQrcodeInfoBinding qrcodeViewBinding;

  @NonNull
  public final RefuelDiscountCardTotalPointView totalPointView;

  @NonNull
  public final UserCardPagerView userCardPagerView;

  private ActivityRefuelCoinDiscountQrcodeBinding(@NonNull ScrollView rootView,
      @NonNull LayoutQrcodeInfoBinding qrcodeViewBinding,
      @NonNull RefuelDiscountCardTotalPointView totalPointView,
      @NonNull UserCardPagerView userCardPagerView) {
    this.rootView = rootView;
    this.qrcodeViewBinding = qrcodeViewBinding;
    this.totalPointView = totalPointView;
    this.userCardPagerView = userCardPagerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefuelCoinDiscountQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefuelCoinDiscountQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refuel_coin_discount_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefuelCoinDiscountQrcodeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.qrcodeViewBinding;
      View qrcodeViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeViewBinding == null) {
        break missingId;
      }
      // Called as soon as the include is found, before this layout's remaining lookups. Whatever
      // checks LayoutQrcodeInfoBinding.bind makes therefore come ahead of the totalPointView and
      // userCardPagerView checks.
      LayoutQrcodeInfoBinding binding_qrcodeViewBinding = LayoutQrcodeInfoBinding.bind(qrcodeViewBinding);

      id = R.id.totalPointView;
      RefuelDiscountCardTotalPointView totalPointView = ViewBindings.findChildViewById(rootView, id);
      if (totalPointView == null) {
        break missingId;
      }

      id = R.id.userCardPagerView;
      UserCardPagerView userCardPagerView = ViewBindings.findChildViewById(rootView, id);
      if (userCardPagerView == null) {
        break missingId;
      }

      // The cast requires this layout's top-level element to be a ScrollView.
      return new ActivityRefuelCoinDiscountQrcodeBinding((ScrollView) rootView,
          binding_qrcodeViewBinding, totalPointView, userCardPagerView);
    }
    // Example: the include and totalPointView are present but userCardPagerView is absent. id
    // holds the userCardPagerView id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
