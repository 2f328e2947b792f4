/*
 * Binds the fragment_brand_exchange_result layout, with a ConstraintLayout root, to six children:
 * an ImageView, three TextViews and two plain Views. inflate creates the tree and passes it to
 * bind. bind checks each id in order and returns an instance only when all are present, otherwise
 * it throws with the first missing name.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class FragmentBrandExchangeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvRefuelCoinCount;

  /**
   * upperDivider and view are typed as plain View, so any widget class under those ids satisfies
   * the lookup.
   */
  @NonNull
  public final View upperDivider;

  @NonNull
  public final View view;

  /**
   * Private, so a binding exists only after bind has confirmed all six children.
   */
  private FragmentBrandExchangeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView tvRefuelCoinCount, @NonNull View upperDivider, @NonNull View view) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvRefuelCoinCount = tvRefuelCoinCount;
    this.upperDivider = upperDivider;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandExchangeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree without a parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandExchangeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed here, so the bound view is
    // always the layout root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_brand_exchange_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandExchangeResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Given a layout missing textView3 and view, the lookup of textView3 comes first, so that is
    // the id reported.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvRefuelCoinCount;
      TextView tvRefuelCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelCoinCount == null) {
        break missingId;
      }

      id = R.id.upperDivider;
      View upperDivider = ViewBindings.findChildViewById(rootView, id);
      if (upperDivider == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type passes the child checks but
      // throws ClassCastException here.
      return new FragmentBrandExchangeResultBinding((ConstraintLayout) rootView, imageView2,
          textView2, textView3, tvRefuelCoinCount, upperDivider, view);
    }
    // Only reached through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
