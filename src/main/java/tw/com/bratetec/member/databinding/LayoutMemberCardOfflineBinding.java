/*
 * Binds the four views of the layout_member_card_offline layout: an ImageView, a LinearLayout and
 * two TextViews, all under a LinearLayout root. inflate builds the layout, optionally attaches it,
 * and delegates to bind. bind resolves each view by id in a fixed order and throws, naming the
 * first one it could not find.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class LayoutMemberCardOfflineBinding implements ViewBinding {
  /**
   * Root that getRoot returns; unlike barcodeRoot, it is not looked up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  /**
   * Found as a descendant of the root under the barcode_root id, so it is a different view from
   * rootView.
   */
  @NonNull
  public final LinearLayout barcodeRoot;

  @NonNull
  public final TextView barcodeText;

  @NonNull
  public final TextView barcodeTitle;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private LayoutMemberCardOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull LinearLayout barcodeRoot,
      @NonNull TextView barcodeText, @NonNull TextView barcodeTitle) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.barcodeRoot = barcodeRoot;
    this.barcodeText = barcodeText;
    this.barcodeTitle = barcodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberCardOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberCardOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested; addView below performs the attach and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_member_card_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberCardOfflineBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so that the error after the block names the view that was missing.
    int id;
    // Any null lookup breaks out to the throw; only when all four lookups succeed is the instance
    // returned.
    missingId: {
      id = R.id.barcodeImage;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      // The id is spelled barcode_root while the field is barcodeRoot; the lookup uses the id
      // name.
      id = R.id.barcode_root;
      LinearLayout barcodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (barcodeRoot == null) {
        break missingId;
      }

      id = R.id.barcodeText;
      TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.barcodeTitle;
      TextView barcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a root of another type fails with a
      // ClassCastException after all lookups have passed.
      return new LayoutMemberCardOfflineBinding((LinearLayout) rootView, barcodeImage, barcodeRoot,
          barcodeText, barcodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
