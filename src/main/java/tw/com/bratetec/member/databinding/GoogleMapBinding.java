/*
 * Wraps the map layout, whose root view is itself the map container, in a binding that does no
 * child lookups. bind casts the given root to LinearLayout and stores it in both the private root
 * and the public mapContainer field.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.com.bratetec.member.R;

public final class GoogleMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mapContainer;

  private GoogleMapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mapContainer) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleMapBinding bind(@NonNull View rootView) {
    // Checked explicitly because there is no id lookup that would fail first; the exception
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mapContainer and getRoot return the same object, and a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout mapContainer = (LinearLayout) rootView;

    return new GoogleMapBinding((LinearLayout) rootView, mapContainer);
  }
}
