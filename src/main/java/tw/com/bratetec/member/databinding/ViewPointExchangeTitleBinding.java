/*
 * Wraps the point exchange title layout: a ConstraintLayout root with a coin image and two text
 * views. inflate builds the root detached, attaches it to the parent only when asked, and hands it
 * to bind. bind looks up the three children in order and throws naming the first one missing.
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

public final class ViewPointExchangeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinImageView;

  @NonNull
  public final TextView coinPointUnit;

  @NonNull
  public final TextView refuelCoin;

  private ViewPointExchangeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinImageView, @NonNull TextView coinPointUnit,
      @NonNull TextView refuelCoin) {
    this.rootView = rootView;
    this.coinImageView = coinImageView;
    this.coinPointUnit = coinPointUnit;
    this.refuelCoin = refuelCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointExchangeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPointExchangeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment so bind always receives the inflated root itself, whether or not a
    // parent was given.
    View root = inflater.inflate(R.layout.view_point_exchange_title, parent, false);
    // Attaching on request requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPointExchangeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run coinImageView, coinPointUnit, then refuelCoin; if several are missing, the
      // exception names the earliest, for example coinPointUnit when the last two are both absent.
      id = R.id.coinImageView;
      ImageView coinImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinImageView == null) {
        break missingId;
      }

      id = R.id.coinPointUnit;
      TextView coinPointUnit = ViewBindings.findChildViewById(rootView, id);
      if (coinPointUnit == null) {
        break missingId;
      }

      id = R.id.refuelCoin;
      TextView refuelCoin = ViewBindings.findChildViewById(rootView, id);
      if (refuelCoin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws after all three lookups have
      // succeeded.
      return new ViewPointExchangeTitleBinding((ConstraintLayout) rootView, coinImageView,
          coinPointUnit, refuelCoin);
    }
    // Builds the message from the ID left in id at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
