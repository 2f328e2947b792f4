/*
 * Collects the pager, background image and two card texts that view_user_card_pager adds to a
 * parent. inflate merges the layout into that parent and calls bind on it; bind looks up the four
 * ids in a fixed order and builds the binding only when all are found, otherwise it throws naming
 * the first absent id. The parent doubles as the root returned by getRoot.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

/**
 * Binds view_user_card_pager, whose views go straight into UserCardPagerView (which reaches
 * bind(View) by reflection).
 */
public final class ViewUserCardPagerBinding implements ViewBinding {
  /**
   * The parent the merge layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextView tvCardTypeName;

  @NonNull
  public final TextView tvCardNo;

  private ViewUserCardPagerBinding(@NonNull View rootView,
      @NonNull ViewPager2 viewPager, @NonNull ImageView bgImg, @NonNull TextView tvCardTypeName,
      @NonNull TextView tvCardNo) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.bgImg = bgImg;
    this.tvCardTypeName = tvCardTypeName;
    this.tvCardNo = tvCardNo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a <merge>: it is inflated straight into parent, and parent becomes the root given
   * to bind.
   */
  @NonNull
  public static ViewUserCardPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the children to parent, which is what
    // a merge layout requires.
    inflater.inflate(R.layout.view_user_card_pager, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUserCardPagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is viewPager, bgImg, tvCardTypeName, tvCardNo; if both text views were absent
    // the error names tvCardTypeName, the first reached.
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.tvCardTypeName;
      TextView tvCardTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeName == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      return new ViewUserCardPagerBinding(rootView, viewPager, bgImg, tvCardTypeName, tvCardNo);
    }
    // The id left from the failed step is turned into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
