/*
 * Binds the views of the layout_qrcode_info layout: an alert icon, a QR code image, three
 * countdown TextViews and an update-hint TextView. qrcodeView is the ConstraintLayout root itself.
 * inflate builds the layout and passes the root to bind. bind resolves each child by id and
 * throws, naming the first one it cannot find.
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

public final class LayoutQrcodeInfoBinding implements ViewBinding {
  /**
   * Root that getRoot returns; qrcodeView refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgQRCode;

  /**
   * Holds the root cast to ConstraintLayout rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout qrcodeView;

  @NonNull
  public final TextView tvQRCodeCountDowPrefix;

  @NonNull
  public final TextView tvQRCodeCountDowSuffix;

  @NonNull
  public final TextView tvQRCodeCountDowTime;

  @NonNull
  public final TextView tvQRCodeUpdateHint;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private LayoutQrcodeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAlert,
      @NonNull ImageView imgQRCode, @NonNull ConstraintLayout qrcodeView,
      @NonNull TextView tvQRCodeCountDowPrefix, @NonNull TextView tvQRCodeCountDowSuffix,
      @NonNull TextView tvQRCodeCountDowTime, @NonNull TextView tvQRCodeUpdateHint) {
    this.rootView = rootView;
    this.imgAlert = imgAlert;
    this.imgQRCode = imgQRCode;
    this.qrcodeView = qrcodeView;
    this.tvQRCodeCountDowPrefix = tvQRCodeCountDowPrefix;
    this.tvQRCodeCountDowSuffix = tvQRCodeCountDowSuffix;
    this.tvQRCodeCountDowTime = tvQRCodeCountDowTime;
    this.tvQRCodeUpdateHint = tvQRCodeUpdateHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQrcodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the caller must attach
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQrcodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true, addView attaches the
    // root and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_qrcode_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQrcodeInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception can name the missing view.
    int id;
    // A failed lookup jumps out of this block; the countdown views are checked prefix, suffix,
    // time, then the update hint, so a layout missing both the suffix and the time reports the
    // suffix.
    missingId: {
      id = R.id.imgAlert;
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      ImageView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      // The root is used as qrcodeView directly, so a root that is not a ConstraintLayout throws a
      // ClassCastException at this point.
      ConstraintLayout qrcodeView = (ConstraintLayout) rootView;

      id = R.id.tvQRCodeCountDowPrefix;
      TextView tvQRCodeCountDowPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCodeCountDowPrefix == null) {
        break missingId;
      }

      id = R.id.tvQRCodeCountDowSuffix;
      TextView tvQRCodeCountDowSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCodeCountDowSuffix == null) {
        break missingId;
      }

      id = R.id.tvQRCodeCountDowTime;
      TextView tvQRCodeCountDowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCodeCountDowTime == null) {
        break missingId;
      }

      id = R.id.tvQRCodeUpdateHint;
      TextView tvQRCodeUpdateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCodeUpdateHint == null) {
        break missingId;
      }

      return new LayoutQrcodeInfoBinding((ConstraintLayout) rootView, imgAlert, imgQRCode,
          qrcodeView, tvQRCodeCountDowPrefix, tvQRCodeCountDowSuffix, tvQRCodeCountDowTime,
          tvQRCodeUpdateHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when a lookup returned null; the message carries that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
