/*
 * Connects the view_bottom_navigation_bar layout to typed fields. Inflate builds the view tree and
 * passes it to bind. Bind finds the RecyclerView by id and stores it, together with the
 * FrameLayout root, in an immutable holder.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class ViewBottomNavigationBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private ViewBottomNavigationBarBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so it is attached at most once, by the addView
    // below. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_bottom_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the constructor. The variable id keeps the last
    // id tried, so the exception below names the missing view.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; any other type throws ClassCastException here.
      return new ViewBottomNavigationBarBinding((FrameLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
