/*
 * Holds typed references to the root and 31 child views of the activity_payment_qrcode layout. The
 * child views include nested ConstraintLayouts, a ComposeView, a progress bar and ConstraintLayout
 * helper views. An inflate overload builds the tree and forwards its root to bind, or a caller can
 * call bind directly on a root it already has. bind looks up every view by ID in one fixed order.
 * It either returns an instance in which no field is null or throws naming the first ID it could
 * not find.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.RedeemRefuelCoinCheckBoxView;

import tw.com.bratetec.member.R;

public final class ActivityPaymentQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the ID's capitalised spelling exactly, unlike most other fields, because
   * R.id.CouponIcon is spelled the same way.
   */
  @NonNull
  public final AppCompatImageView CouponIcon;

  @NonNull
  public final TextView CouponIconText;

  /**
   * Barrier and the two Guideline fields are ConstraintLayout helper views. Because they are
   * Views, bind finds them like any other child, and bind throws if the layout lacks any of them.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btnGotoCouponPage;

  @NonNull
  public final ImageView btnPhoneCarrierAction;

  @NonNull
  public final RedeemRefuelCoinCheckBoxView btnRedeemWithRefuelCoin;

  @NonNull
  public final AppCompatTextView btnRefreshQRCode;

  @NonNull
  public final LinearLayout countDownView;

  /**
   * Bound from R.id.coupon_layout. The snake_case IDs coupon_layout, discount_layout and
   * mobile_code_layout become camelCase fields, so searching the layout for the field name will
   * not find these IDs.
   */
  @NonNull
  public final ConstraintLayout couponLayout;

  /**
   * A ComposeView, so what it shows is supplied through Compose content set on it, not through
   * child views declared under this ID.
   */
  @NonNull
  public final ComposeView creditCardLayout;

  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final LinearLayout errorRefreshButton;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imgQRCode;

  @NonNull
  public final AppCompatImageView ivMobileCode;

  @NonNull
  public final ConstraintLayout layoutQRCode;

  @NonNull
  public final LinearLayout layoutQRCodeError;

  /**
   * line, line1 and topBgGuideline are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout mobileCodeLayout;

  @NonNull
  public final ProgressBar qrcodeProgressBar;

  @NonNull
  public final View topBgGuideline;

  @NonNull
  public final TextView tvCouponDescription;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvMobileCode;

  @NonNull
  public final TextView tvMobileCodeTitle;

  @NonNull
  public final TextView tvRedeem;

  /**
   * Despite its tv prefix, this field is an AppCompatImageView, not a TextView, so text methods
   * are not available on it.
   */
  @NonNull
  public final AppCompatImageView tvRedeemIcon;

  @NonNull
  public final TextView tvRefreshTimeLeft;

  @NonNull
  public final TextView tvRefuelCoinCount;

  /**
   * Private, so instances come only from bind. The 31 view parameters follow the same order as the
   * lookups there.
   */
  private ActivityPaymentQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView CouponIcon, @NonNull TextView CouponIconText,
      @NonNull Barrier barrier, @NonNull ImageView btnGotoCouponPage,
      @NonNull ImageView btnPhoneCarrierAction,
      @NonNull RedeemRefuelCoinCheckBoxView btnRedeemWithRefuelCoin,
      @NonNull AppCompatTextView btnRefreshQRCode, @NonNull LinearLayout countDownView,
      @NonNull ConstraintLayout couponLayout, @NonNull ComposeView creditCardLayout,
      @NonNull ConstraintLayout discountLayout, @NonNull LinearLayout errorRefreshButton,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull ImageView imgQRCode, @NonNull AppCompatImageView ivMobileCode,
      @NonNull ConstraintLayout layoutQRCode, @NonNull LinearLayout layoutQRCodeError,
      @NonNull View line, @NonNull View line1, @NonNull ConstraintLayout mobileCodeLayout,
      @NonNull ProgressBar qrcodeProgressBar, @NonNull View topBgGuideline,
      @NonNull TextView tvCouponDescription, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvMobileCode, @NonNull TextView tvMobileCodeTitle,
      @NonNull TextView tvRedeem, @NonNull AppCompatImageView tvRedeemIcon,
      @NonNull TextView tvRefreshTimeLeft, @NonNull TextView tvRefuelCoinCount) {
    this.rootView = rootView;
    this.CouponIcon = CouponIcon;
    this.CouponIconText = CouponIconText;
    this.barrier = barrier;
    this.btnGotoCouponPage = btnGotoCouponPage;
    this.btnPhoneCarrierAction = btnPhoneCarrierAction;
    this.btnRedeemWithRefuelCoin = btnRedeemWithRefuelCoin;
    this.btnRefreshQRCode = btnRefreshQRCode;
    this.countDownView = countDownView;
    this.couponLayout = couponLayout;
    this.creditCardLayout = creditCardLayout;
    this.discountLayout = discountLayout;
    this.errorRefreshButton = errorRefreshButton;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.imgQRCode = imgQRCode;
    this.ivMobileCode = ivMobileCode;
    this.layoutQRCode = layoutQRCode;
    this.layoutQRCodeError = layoutQRCodeError;
    this.line = line;
    this.line1 = line1;
    this.mobileCodeLayout = mobileCodeLayout;
    this.qrcodeProgressBar = qrcodeProgressBar;
    this.topBgGuideline = topBgGuideline;
    this.tvCouponDescription = tvCouponDescription;
    this.tvCouponTitle = tvCouponTitle;
    this.tvMobileCode = tvMobileCode;
    this.tvMobileCodeTitle = tvMobileCodeTitle;
    this.tvRedeem = tvRedeem;
    this.tvRedeemIcon = tvRedeemIcon;
    this.tvRefreshTimeLeft = tvRefreshTimeLeft;
    this.tvRefuelCoinCount = tvRefuelCoinCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, which bind does not search for itself, so it differs
    // from the nested ConstraintLayout fields.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must place getRoot() in a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root and parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.activity_payment_qrcode, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it; the
    // root is added before bind checks any view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each lookup sets id before searching, and a null result breaks to the code after the block
    // with that id still set. All 31 lookups must succeed for the constructor to run.
    missingId: {
      // findChildViewById searches the views below rootView, so views sitting inside nested
      // layouts such as couponLayout are found as well.
      id = R.id.CouponIcon;
      AppCompatImageView CouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (CouponIcon == null) {
        break missingId;
      }

      id = R.id.CouponIconText;
      TextView CouponIconText = ViewBindings.findChildViewById(rootView, id);
      if (CouponIconText == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnGotoCouponPage;
      ImageView btnGotoCouponPage = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoCouponPage == null) {
        break missingId;
      }

      id = R.id.btnPhoneCarrierAction;
      ImageView btnPhoneCarrierAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCarrierAction == null) {
        break missingId;
      }

      id = R.id.btnRedeemWithRefuelCoin;
      RedeemRefuelCoinCheckBoxView btnRedeemWithRefuelCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemWithRefuelCoin == null) {
        break missingId;
      }

      id = R.id.btnRefreshQRCode;
      AppCompatTextView btnRefreshQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshQRCode == null) {
        break missingId;
      }

      id = R.id.countDownView;
      LinearLayout countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.creditCardLayout;
      ComposeView creditCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLayout == null) {
        break missingId;
      }

      // Ten lookups come before this one. If discount_layout is absent, the message names it and
      // none of the later twenty IDs are checked.
      id = R.id.discount_layout;
      ConstraintLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.errorRefreshButton;
      LinearLayout errorRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRefreshButton == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      ImageView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.ivMobileCode;
      AppCompatImageView ivMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileCode == null) {
        break missingId;
      }

      id = R.id.layoutQRCode;
      ConstraintLayout layoutQRCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQRCode == null) {
        break missingId;
      }

      id = R.id.layoutQRCodeError;
      LinearLayout layoutQRCodeError = ViewBindings.findChildViewById(rootView, id);
      if (layoutQRCodeError == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Another snake_case ID mapped to a camelCase field; renaming the ID in the layout also
      // means changing this constant.
      id = R.id.mobile_code_layout;
      ConstraintLayout mobileCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeLayout == null) {
        break missingId;
      }

      id = R.id.qrcodeProgressBar;
      ProgressBar qrcodeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeProgressBar == null) {
        break missingId;
      }

      id = R.id.topBgGuideline;
      View topBgGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBgGuideline == null) {
        break missingId;
      }

      id = R.id.tvCouponDescription;
      TextView tvCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDescription == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvMobileCode;
      TextView tvMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileCode == null) {
        break missingId;
      }

      id = R.id.tvMobileCodeTitle;
      TextView tvMobileCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tvRedeemIcon;
      AppCompatImageView tvRedeemIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemIcon == null) {
        break missingId;
      }

      id = R.id.tvRefreshTimeLeft;
      TextView tvRefreshTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinCount;
      TextView tvRefuelCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinCount == null) {
        break missingId;
      }

      // Many parameters share a type; for example, ten are TextView. An argument placed out of
      // order would still compile but would store a view in the wrong field, so this list must
      // keep the constructor's order.
      return new ActivityPaymentQrcodeBinding((ConstraintLayout) rootView, CouponIcon,
          CouponIconText, barrier, btnGotoCouponPage, btnPhoneCarrierAction,
          btnRedeemWithRefuelCoin, btnRefreshQRCode, countDownView, couponLayout, creditCardLayout,
          discountLayout, errorRefreshButton, guidelineBottom, guidelineTop, imgQRCode, ivMobileCode,
          layoutQRCode, layoutQRCodeError, line, line1, mobileCodeLayout, qrcodeProgressBar,
          topBgGuideline, tvCouponDescription, tvCouponTitle, tvMobileCode, tvMobileCodeTitle,
          tvRedeem, tvRedeemIcon, tvRefreshTimeLeft, tvRefuelCoinCount);
    }
    // Only reached through a break. id holds the ID whose lookup returned null, and
    // getResourceName converts it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names just one ID, even when several views are absent, because the lookups
    // stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
