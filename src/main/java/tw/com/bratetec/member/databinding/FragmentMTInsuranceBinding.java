/*
 * Binds the two child views MTImg and MTbtn of the layout fragment_m_t_insurance under a
 * RelativeLayout root. inflate passes the inflated root to bind, which either finds both views or
 * throws naming the missing id, so a returned binding always holds both.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

/**
 * Both fields are final and set once by the private constructor, which only bind calls.
 */
public final class FragmentMTInsuranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView MTImg;

  @NonNull
  public final TextView MTbtn;

  private FragmentMTInsuranceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView MTImg,
      @NonNull TextView MTbtn) {
    this.rootView = rootView;
    this.MTImg = MTImg;
    this.MTbtn = MTbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMTInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMTInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_m_t_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMTInsuranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // MTImg is looked up before MTbtn, so when both are absent only MTImg is named in the
    // exception.
    missingId: {
      id = R.id.MTImg;
      ImageView MTImg = ViewBindings.findChildViewById(rootView, id);
      if (MTImg == null) {
        break missingId;
      }

      id = R.id.MTbtn;
      TextView MTbtn = ViewBindings.findChildViewById(rootView, id);
      if (MTbtn == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a RelativeLayout. Otherwise
      // ClassCastException is raised here after both lookups succeed.
      return new FragmentMTInsuranceBinding((RelativeLayout) rootView, MTImg, MTbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
