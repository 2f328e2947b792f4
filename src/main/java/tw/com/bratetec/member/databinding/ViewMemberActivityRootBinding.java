/*
 * Holds typed references to the views of the member root layout, found once by ID so callers need
 * no repeated lookups. The layout is inflated straight into a caller-supplied parent, and that
 * parent becomes the binding's root, so the binding cannot exist without a container. inflate adds
 * the layout to the parent and hands the parent to bind. bind looks up every listed ID in a fixed
 * order, then either builds the binding from the full set or throws on the first ID it cannot
 * find. Every public field is final and non-null once construction succeeds.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.banner.Banner;
import com.bratetec.member.ui.view.multiple_part_progressbar.MultiplePartProgressbar;
import com.bratetec.member.ui.view.multiple_part_progressbar.ProgressBackgroundView;

import tw.com.bratetec.member.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; all other access goes
 * through the public final fields.
 */
public final class ViewMemberActivityRootBinding implements ViewBinding {
  /**
   * The container the layout was inflated into, not a view from the layout; getRoot returns this,
   * which is why it is kept apart from the ScrollView field named rootView.
   */
  @NonNull
  private final View rootView_;

  @NonNull
  public final View applyCreditCardFirstGiftZone;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView bannerCard;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes every view it
   * references, so callers can show or hide a set of views together through this one field.
   */
  @NonNull
  public final Group barcodeLayout;

  @NonNull
  public final ImageView btnLightSwitch;

  @NonNull
  public final ImageView btnRefreshBarcode;

  @NonNull
  public final TextView btnSwitchCard;

  @NonNull
  public final LinearLayout cardParent;

  /**
   * Another Group, with the same visibility rule as barcodeLayout.
   */
  @NonNull
  public final Group cardTitleLayout;

  @NonNull
  public final ImageView coinImageView;

  @NonNull
  public final LinearLayout coinLayout;

  /**
   * Guidelines are invisible layout anchors; moving one at runtime shifts every view constrained
   * to it.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView imgBarcode;

  @NonNull
  public final ImageView imgBlueArrow;

  @NonNull
  public final ImageView imgCreditCardFirstUseGift;

  @NonNull
  public final ImageView imgGreenArrow;

  @NonNull
  public final ImageView imgMiles;

  @NonNull
  public final ImageView imgUserCard;

  @NonNull
  public final MultiplePartProgressbar mileageProgressbar;

  @NonNull
  public final LinearLayout milesLayout;

  @NonNull
  public final View milesZone;

  @NonNull
  public final ProgressBackgroundView progressBackground;

  @NonNull
  public final View refuelCoinZone;

  /**
   * The ScrollView carrying the layout ID rootView, found among the parent's descendants; it is
   * distinct from rootView_ and is not what getRoot returns, so scrolling calls must use this
   * field.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RecyclerView rvCenterButtons;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvBarcodeText;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvMilesCount;

  @NonNull
  public final TextView tvRefuelCoinCash;

  @NonNull
  public final TextView tvRefuelCoinCount;

  /**
   * Private so the only way to get a binding is through bind, which has already checked that no
   * argument is null. Parameter order must match the call in bind: many parameters share a type,
   * so a swap would still compile but bind the wrong view to a field.
   */
  private ViewMemberActivityRootBinding(@NonNull View rootView_,
      @NonNull View applyCreditCardFirstGiftZone, @NonNull Banner banner,
      @NonNull CardView bannerCard, @NonNull Group barcodeLayout, @NonNull ImageView btnLightSwitch,
      @NonNull ImageView btnRefreshBarcode, @NonNull TextView btnSwitchCard,
      @NonNull LinearLayout cardParent, @NonNull Group cardTitleLayout,
      @NonNull ImageView coinImageView, @NonNull LinearLayout coinLayout,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull ImageView imgBarcode, @NonNull ImageView imgBlueArrow,
      @NonNull ImageView imgCreditCardFirstUseGift, @NonNull ImageView imgGreenArrow,
      @NonNull ImageView imgMiles, @NonNull ImageView imgUserCard,
      @NonNull MultiplePartProgressbar mileageProgressbar, @NonNull LinearLayout milesLayout,
      @NonNull View milesZone, @NonNull ProgressBackgroundView progressBackground,
      @NonNull View refuelCoinZone, @NonNull ScrollView rootView,
      @NonNull RecyclerView rvCenterButtons, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView8, @NonNull TextView tvBarcodeText, @NonNull TextView tvCardNo,
      @NonNull TextView tvCardTitle, @NonNull TextView tvMilesCount,
      @NonNull TextView tvRefuelCoinCash, @NonNull TextView tvRefuelCoinCount) {
    this.rootView_ = rootView_;
    this.applyCreditCardFirstGiftZone = applyCreditCardFirstGiftZone;
    this.banner = banner;
    this.bannerCard = bannerCard;
    this.barcodeLayout = barcodeLayout;
    this.btnLightSwitch = btnLightSwitch;
    this.btnRefreshBarcode = btnRefreshBarcode;
    this.btnSwitchCard = btnSwitchCard;
    this.cardParent = cardParent;
    this.cardTitleLayout = cardTitleLayout;
    this.coinImageView = coinImageView;
    this.coinLayout = coinLayout;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.imgBarcode = imgBarcode;
    this.imgBlueArrow = imgBlueArrow;
    this.imgCreditCardFirstUseGift = imgCreditCardFirstUseGift;
    this.imgGreenArrow = imgGreenArrow;
    this.imgMiles = imgMiles;
    this.imgUserCard = imgUserCard;
    this.mileageProgressbar = mileageProgressbar;
    this.milesLayout = milesLayout;
    this.milesZone = milesZone;
    this.progressBackground = progressBackground;
    this.refuelCoinZone = refuelCoinZone;
    this.rootView = rootView;
    this.rvCenterButtons = rvCenterButtons;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.tvBarcodeText = tvBarcodeText;
    this.tvCardNo = tvCardNo;
    this.tvCardTitle = tvCardTitle;
    this.tvMilesCount = tvMilesCount;
    this.tvRefuelCoinCash = tvRefuelCoinCash;
    this.tvRefuelCoinCount = tvRefuelCoinCount;
  }

  /**
   * Returns the parent given to inflate or the view given to bind, never the inflated ScrollView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  /**
   * Requires a real parent because the layout is attached to it at once and the parent then
   * becomes the binding root; there is no overload that inflates without a container.
   */
  @NonNull
  public static ViewMemberActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the parameter name before inflating, so a null parent never reaches
    // LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the new views to parent; its return value is not
    // needed because bind searches from parent.
    inflater.inflate(R.layout.view_member_activity_root, parent);
    // Lookup starts at parent and cannot tell which children came from this layout, so a view with
    // the same ID already inside parent can be matched instead.
    return bind(parent);
  }

  /**
   * Accepts any view whose descendants contain all the listed IDs, and that view itself becomes
   * the root. Each step stores its ID in id before searching, so when a search fails the labeled
   * break leaves id naming exactly the missing view.
   */
  @NonNull
  public static ViewMemberActivityRootBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be turned
    // into the error message.
    int id;
    // Every null check below breaks out of this block; only reaching its end, with all views
    // found, returns a binding.
    missingId: {
      // Lookups run in this order and stop at the first miss, so when several IDs are absent only
      // the earliest is reported; for example, if both imgBarcode and tvCardNo are missing, the
      // exception names imgBarcode.
      id = R.id.applyCreditCardFirstGiftZone;
      View applyCreditCardFirstGiftZone = ViewBindings.findChildViewById(rootView, id);
      if (applyCreditCardFirstGiftZone == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_card;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.barcodeLayout;
      Group barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      id = R.id.btnLightSwitch;
      ImageView btnLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnLightSwitch == null) {
        break missingId;
      }

      id = R.id.btnRefreshBarcode;
      ImageView btnRefreshBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshBarcode == null) {
        break missingId;
      }

      id = R.id.btnSwitchCard;
      TextView btnSwitchCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCard == null) {
        break missingId;
      }

      id = R.id.cardParent;
      LinearLayout cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.cardTitleLayout;
      Group cardTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleLayout == null) {
        break missingId;
      }

      id = R.id.coinImageView;
      ImageView coinImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinImageView == null) {
        break missingId;
      }

      id = R.id.coinLayout;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.imgBarcode;
      ImageView imgBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcode == null) {
        break missingId;
      }

      id = R.id.imgBlueArrow;
      ImageView imgBlueArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueArrow == null) {
        break missingId;
      }

      id = R.id.imgCreditCardFirstUseGift;
      ImageView imgCreditCardFirstUseGift = ViewBindings.findChildViewById(rootView, id);
      if (imgCreditCardFirstUseGift == null) {
        break missingId;
      }

      id = R.id.imgGreenArrow;
      ImageView imgGreenArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgGreenArrow == null) {
        break missingId;
      }

      id = R.id.imgMiles;
      ImageView imgMiles = ViewBindings.findChildViewById(rootView, id);
      if (imgMiles == null) {
        break missingId;
      }

      id = R.id.imgUserCard;
      ImageView imgUserCard = ViewBindings.findChildViewById(rootView, id);
      if (imgUserCard == null) {
        break missingId;
      }

      id = R.id.mileageProgressbar;
      MultiplePartProgressbar mileageProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mileageProgressbar == null) {
        break missingId;
      }

      id = R.id.milesLayout;
      LinearLayout milesLayout = ViewBindings.findChildViewById(rootView, id);
      if (milesLayout == null) {
        break missingId;
      }

      id = R.id.milesZone;
      View milesZone = ViewBindings.findChildViewById(rootView, id);
      if (milesZone == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      ProgressBackgroundView progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.refuelCoinZone;
      View refuelCoinZone = ViewBindings.findChildViewById(rootView, id);
      if (refuelCoinZone == null) {
        break missingId;
      }

      // Named rootView1 because the parameter already uses rootView; the parameter is where the
      // search starts, while this local is the ScrollView stored in the rootView field.
      id = R.id.rootView;
      ScrollView rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.rvCenterButtons;
      RecyclerView rvCenterButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvCenterButtons == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvBarcodeText;
      TextView tvBarcodeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeText == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvMilesCount;
      TextView tvMilesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMilesCount == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinCash;
      TextView tvRefuelCoinCash = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinCash == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinCount;
      TextView tvRefuelCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinCount == null) {
        break missingId;
      }

      // The first argument is the search root, which becomes rootView_ and getRoot's result;
      // rootView1 fills the ScrollView field.
      return new ViewMemberActivityRootBinding(rootView, applyCreditCardFirstGiftZone, banner,
          bannerCard, barcodeLayout, btnLightSwitch, btnRefreshBarcode, btnSwitchCard, cardParent,
          cardTitleLayout, coinImageView, coinLayout, guideline3, guideline4, guideline5,
          guideline6, imgBarcode, imgBlueArrow, imgCreditCardFirstUseGift, imgGreenArrow, imgMiles,
          imgUserCard, mileageProgressbar, milesLayout, milesZone, progressBackground,
          refuelCoinZone, rootView1, rvCenterButtons, textView4, textView5, textView8,
          tvBarcodeText, tvCardNo, tvCardTitle, tvMilesCount, tvRefuelCoinCash, tvRefuelCoinCount);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name in package:type/entry form, so the message shows the layout ID by name rather than as a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException that carries the ID name, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
