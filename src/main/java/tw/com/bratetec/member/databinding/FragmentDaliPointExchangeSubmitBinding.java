/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its text views, edit field, image,
 * guideline and spacer as final fields, so callers avoid repeated view lookups. Callers get an
 * instance from one of the two inflate methods, which build the view tree and pass its root to
 * bind, or by calling bind directly on a tree inflated elsewhere. bind checks every expected child
 * in a fixed order and builds the binding only when all of them are found, so every public field
 * is non-null afterwards. Each call returns a new binding over the views it was given.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

public final class FragmentDaliPointExchangeSubmitBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot so the ViewBinding
   * contract returns the concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDaliPointExchange;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etExchangeCount;

  /**
   * bind still looks up this Guideline and the Space below, so removing either from the layout
   * makes binding fail even though they only position other views.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvCardTypeName;

  @NonNull
  public final TextView tvDaliPointCount;

  @NonNull
  public final TextView tvExchangeDaliPoint;

  @NonNull
  public final TextView tvExchangeRefuelCoin;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeContent1;

  @NonNull
  public final TextView tvNoticeContent2;

  @NonNull
  public final TextView tvNoticeContent3;

  @NonNull
  public final TextView tvNoticeNo1;

  @NonNull
  public final TextView tvNoticeNo2;

  @NonNull
  public final TextView tvNoticeNo3;

  /**
   * Private, so an instance exists only through bind, which has already confirmed each argument is
   * non-null; the constructor itself only stores references and does no checks.
   */
  private FragmentDaliPointExchangeSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDaliPointExchange, @NonNull View divider,
      @NonNull EditText etExchangeCount, @NonNull Guideline guideline2,
      @NonNull ImageView imageView, @NonNull Space space, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView tvCardTypeName,
      @NonNull TextView tvDaliPointCount, @NonNull TextView tvExchangeDaliPoint,
      @NonNull TextView tvExchangeRefuelCoin, @NonNull TextView tvNotice,
      @NonNull TextView tvNoticeContent1, @NonNull TextView tvNoticeContent2,
      @NonNull TextView tvNoticeContent3, @NonNull TextView tvNoticeNo1,
      @NonNull TextView tvNoticeNo2, @NonNull TextView tvNoticeNo3) {
    this.rootView = rootView;
    this.btnDaliPointExchange = btnDaliPointExchange;
    this.divider = divider;
    this.etExchangeCount = etExchangeCount;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.space = space;
    this.textView = textView;
    this.textView1 = textView1;
    this.tvCardTypeName = tvCardTypeName;
    this.tvDaliPointCount = tvDaliPointCount;
    this.tvExchangeDaliPoint = tvExchangeDaliPoint;
    this.tvExchangeRefuelCoin = tvExchangeRefuelCoin;
    this.tvNotice = tvNotice;
    this.tvNoticeContent1 = tvNoticeContent1;
    this.tvNoticeContent2 = tvNoticeContent2;
    this.tvNoticeContent3 = tvNoticeContent3;
    this.tvNoticeNo1 = tvNoticeNo1;
    this.tvNoticeNo2 = tvNoticeNo2;
    this.tvNoticeNo3 = tvNoticeNo3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given, so changes made through it show in
    // the live hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentDaliPointExchangeSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the inflated root gets no layout params from
    // any parent and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaliPointExchangeSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false while parent is still passed, so the parent can supply layout
    // params for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_dali_point_exchange_submit, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException before any binding is made.
      parent.addView(root);
    }
    // bind receives the inflated root itself, so its ConstraintLayout cast holds as long as the
    // layout's root element is a ConstraintLayout.
    return bind(root);
  }

  @NonNull
  public static FragmentDaliPointExchangeSubmitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource id in id before searching, so when a view is missing the
    // break leaves id naming that first missing view for the code after this block. Views are
    // checked in the order listed, so if both divider and space are absent the message names
    // divider.
    missingId: {
      id = R.id.btnDaliPointExchange;
      TextView btnDaliPointExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnDaliPointExchange == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etExchangeCount;
      EditText etExchangeCount = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeCount == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvCardTypeName;
      TextView tvCardTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeName == null) {
        break missingId;
      }

      id = R.id.tvDaliPointCount;
      TextView tvDaliPointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaliPointCount == null) {
        break missingId;
      }

      id = R.id.tvExchangeDaliPoint;
      TextView tvExchangeDaliPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeDaliPoint == null) {
        break missingId;
      }

      id = R.id.tvExchangeRefuelCoin;
      TextView tvExchangeRefuelCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRefuelCoin == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent1;
      TextView tvNoticeContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent1 == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent2;
      TextView tvNoticeContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent2 == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent3;
      TextView tvNoticeContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent3 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo1;
      TextView tvNoticeNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo1 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo2;
      TextView tvNoticeNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo2 == null) {
        break missingId;
      }

      id = R.id.tvNoticeNo3;
      TextView tvNoticeNo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNo3 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, which happens only when bind is called directly on
      // some other view.
      return new FragmentDaliPointExchangeSubmitBinding((ConstraintLayout) rootView,
          btnDaliPointExchange, divider, etExchangeCount, guideline2, imageView, space, textView,
          textView1, tvCardTypeName, tvDaliPointCount, tvExchangeDaliPoint, tvExchangeRefuelCoin,
          tvNotice, tvNoticeContent1, tvNoticeContent2, tvNoticeContent3, tvNoticeNo1, tvNoticeNo2,
          tvNoticeNo3);
    }
    // getResourceName turns the int id into a package:type/entry string such as
    // tw.com.bratetec.member:id/divider, so the failure names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in NullPointerException instead of a partly filled binding, so callers
    // never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
