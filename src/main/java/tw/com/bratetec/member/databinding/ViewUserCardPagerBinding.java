package tw.com.bratetec.member.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

/**
 * Binds view_user_card_pager. The layout is inflated into the custom view, which is the root given to bind.
 */
public final class ViewUserCardPagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardTypeName;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewUserCardPagerBinding(@NonNull View rootView, @NonNull ImageView bgImg, @NonNull TextView tvCardNo, @NonNull TextView tvCardTypeName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.tvCardNo = tvCardNo;
    this.tvCardTypeName = tvCardTypeName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserCardPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvCardTypeName;
      TextView tvCardTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewUserCardPagerBinding(rootView, bgImg, tvCardNo, tvCardTypeName, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
