/*
 * Binds a layout that consists of a single TextView used as a button. bind does no child lookups:
 * it casts the root to TextView and uses that one view for both the root and btnCenterButton.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.com.bratetec.member.R;

public final class ItemMemberCenterButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnCenterButton;

  private ItemMemberCenterButtonBinding(@NonNull TextView rootView,
      @NonNull TextView btnCenterButton) {
    this.rootView = rootView;
    this.btnCenterButton = btnCenterButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_center_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterButtonBinding bind(@NonNull View rootView) {
    // Checked explicitly since there is no lookup that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btnCenterButton and getRoot refer to the same view, and a root of any other type throws
    // ClassCastException.
    TextView btnCenterButton = (TextView) rootView;

    return new ItemMemberCenterButtonBinding((TextView) rootView, btnCenterButton);
  }
}
