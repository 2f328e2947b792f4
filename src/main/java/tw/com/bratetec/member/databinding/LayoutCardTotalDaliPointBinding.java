/*
 * Holds typed references to the views of the layout_card_total_dali_point layout under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind takes daliPointView
 * straight from the root, because it is the root, and resolves the other five views by id in a
 * fixed order. It returns the holder only when all five are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class LayoutCardTotalDaliPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout daliPointView;

  @NonNull
  public final ImageView imgDaliPoint;

  @NonNull
  public final TextView tvDaliPointCount;

  @NonNull
  public final TextView tvDaliPointExchangeRate;

  @NonNull
  public final TextView tvDesDaliPointTotal;

  /**
   * A Space child resolved by id like the others; the holder only keeps a typed reference to it.
   */
  @NonNull
  public final Space viewTopEndAnchor;

  private LayoutCardTotalDaliPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout daliPointView, @NonNull ImageView imgDaliPoint,
      @NonNull TextView tvDaliPointCount, @NonNull TextView tvDaliPointExchangeRate,
      @NonNull TextView tvDesDaliPointTotal, @NonNull Space viewTopEndAnchor) {
    this.rootView = rootView;
    this.daliPointView = daliPointView;
    this.imgDaliPoint = imgDaliPoint;
    this.tvDaliPointCount = tvDaliPointCount;
    this.tvDaliPointExchangeRate = tvDaliPointExchangeRate;
    this.tvDesDaliPointTotal = tvDesDaliPointTotal;
    this.viewTopEndAnchor = viewTopEndAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardTotalDaliPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardTotalDaliPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done explicitly. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_card_total_dali_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardTotalDaliPointBinding bind(@NonNull View rootView) {
    int id;
    // daliPointView is assigned before any lookup, so it can never be the reported missing view.
    // The labeled block routes each failed lookup to the throw below.
    missingId: {
      // Throws ClassCastException at once if the root is not a ConstraintLayout, before any child
      // is searched.
      ConstraintLayout daliPointView = (ConstraintLayout) rootView;

      id = R.id.imgDaliPoint;
      ImageView imgDaliPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgDaliPoint == null) {
        break missingId;
      }

      id = R.id.tvDaliPointCount;
      TextView tvDaliPointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaliPointCount == null) {
        break missingId;
      }

      id = R.id.tvDaliPointExchangeRate;
      TextView tvDaliPointExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDaliPointExchangeRate == null) {
        break missingId;
      }

      id = R.id.tvDesDaliPointTotal;
      TextView tvDesDaliPointTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDesDaliPointTotal == null) {
        break missingId;
      }

      id = R.id.viewTopEndAnchor;
      // Last lookup. If only this view is missing, id still holds R.id.viewTopEndAnchor when
      // control leaves the block.
      Space viewTopEndAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewTopEndAnchor == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. rootView is passed for both the root and
      // daliPointView.
      return new LayoutCardTotalDaliPointBinding((ConstraintLayout) rootView, daliPointView,
          imgDaliPoint, tvDaliPointCount, tvDaliPointExchangeRate, tvDesDaliPointTotal,
          viewTopEndAnchor);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
