/*
 * Holds typed references to the 33 child views of the layout
 * fragment_digital_coupon_home_delivery, under a RelativeLayout root, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds every required child by id in a fixed order and hands all of them to the
 * private constructor. If any child is absent, bind throws instead of returning a partial object,
 * so every public field of a returned instance is set. getRoot returns the same view that bind
 * received, and the class keeps no other state.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.bratetec.member.R;

/**
 * Meets the ViewBinding contract through getRoot. All fields are final and set once in the
 * constructor, so an instance never switches to another view tree.
 */
public final class FragmentDigitalCouponHomeDeliveryBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts its argument to RelativeLayout before
   * storing it here, so the root element of the layout must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and each public field below matches one id that bind looks up. Each is assigned exactly
   * once and is non-null whenever construction succeeds.
   */
  @NonNull
  public final TextView bookDate;

  @NonNull
  public final TextView bookDateText;

  @NonNull
  public final TextView couponHomeDeliveryProdNum;

  @NonNull
  public final TextView couponHomeDeliveryProdText;

  @NonNull
  public final ImageView dateImg;

  @NonNull
  public final ImageView homeDeliveryProdImg;

  /**
   * The four innerCircle image views are declared and looked up in name order (Four, One, Three,
   * Two), not numeric order. Nothing in this class links them to one another.
   */
  @NonNull
  public final ImageView innerCircleFour;

  @NonNull
  public final ImageView innerCircleOne;

  @NonNull
  public final ImageView innerCircleThree;

  @NonNull
  public final ImageView innerCircleTwo;

  /**
   * lineOne, lineThree and lineTwo are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView orderArrived;

  @NonNull
  public final TextView orderDeliveryCompany;

  @NonNull
  public final TextView orderDeliveryNumText;

  @NonNull
  public final TextView orderDeliveryNumTwo;

  @NonNull
  public final TextView orderReceivedDate;

  @NonNull
  public final TextView orderSent;

  @NonNull
  public final TextView orderSentDate;

  @NonNull
  public final TextView orderSuccess;

  @NonNull
  public final TextView orderSuccessDate;

  @NonNull
  public final TextView prodQty;

  @NonNull
  public final TextView receiverAddress;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverPhone;

  @NonNull
  public final TextView serialNum;

  @NonNull
  public final TextView serialNumText;

  @NonNull
  public final ImageView statusImg;

  /**
   * Bound from the id status_linearlayout. The underscore id becomes a camel-case field name here,
   * as status_one, status_three and status_two do for the three RelativeLayout fields below.
   */
  @NonNull
  public final LinearLayout statusLinearlayout;

  @NonNull
  public final RelativeLayout statusOne;

  @NonNull
  public final RelativeLayout statusThree;

  @NonNull
  public final RelativeLayout statusTwo;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * argument order must match the variables bind passes in. Many arguments share the type
   * TextView, so swapping two of them would still compile but would wire the wrong views.
   */
  private FragmentDigitalCouponHomeDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookDate, @NonNull TextView bookDateText,
      @NonNull TextView couponHomeDeliveryProdNum, @NonNull TextView couponHomeDeliveryProdText,
      @NonNull ImageView dateImg, @NonNull ImageView homeDeliveryProdImg,
      @NonNull ImageView innerCircleFour, @NonNull ImageView innerCircleOne,
      @NonNull ImageView innerCircleThree, @NonNull ImageView innerCircleTwo,
      @NonNull View lineOne, @NonNull View lineThree, @NonNull View lineTwo,
      @NonNull TextView orderArrived, @NonNull TextView orderDeliveryCompany,
      @NonNull TextView orderDeliveryNumText, @NonNull TextView orderDeliveryNumTwo,
      @NonNull TextView orderReceivedDate, @NonNull TextView orderSent,
      @NonNull TextView orderSentDate, @NonNull TextView orderSuccess,
      @NonNull TextView orderSuccessDate, @NonNull TextView prodQty,
      @NonNull TextView receiverAddress, @NonNull TextView receiverName,
      @NonNull TextView receiverPhone, @NonNull TextView serialNum,
      @NonNull TextView serialNumText, @NonNull ImageView statusImg,
      @NonNull LinearLayout statusLinearlayout, @NonNull RelativeLayout statusOne,
      @NonNull RelativeLayout statusThree, @NonNull RelativeLayout statusTwo) {
    this.rootView = rootView;
    this.bookDate = bookDate;
    this.bookDateText = bookDateText;
    this.couponHomeDeliveryProdNum = couponHomeDeliveryProdNum;
    this.couponHomeDeliveryProdText = couponHomeDeliveryProdText;
    this.dateImg = dateImg;
    this.homeDeliveryProdImg = homeDeliveryProdImg;
    this.innerCircleFour = innerCircleFour;
    this.innerCircleOne = innerCircleOne;
    this.innerCircleThree = innerCircleThree;
    this.innerCircleTwo = innerCircleTwo;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.orderArrived = orderArrived;
    this.orderDeliveryCompany = orderDeliveryCompany;
    this.orderDeliveryNumText = orderDeliveryNumText;
    this.orderDeliveryNumTwo = orderDeliveryNumTwo;
    this.orderReceivedDate = orderReceivedDate;
    this.orderSent = orderSent;
    this.orderSentDate = orderSentDate;
    this.orderSuccess = orderSuccess;
    this.orderSuccessDate = orderSuccessDate;
    this.prodQty = prodQty;
    this.receiverAddress = receiverAddress;
    this.receiverName = receiverName;
    this.receiverPhone = receiverPhone;
    this.serialNum = serialNum;
    this.serialNumText = serialNumText;
    this.statusImg = statusImg;
    this.statusLinearlayout = statusLinearlayout;
    this.statusOne = statusOne;
    this.statusThree = statusThree;
    this.statusTwo = statusTwo;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, the inflater does not turn the
   * layout_* attributes of the root element into LayoutParams, so whoever adds the view later must
   * supply them.
   */
  @NonNull
  public static FragmentDigitalCouponHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalCouponHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams of the
    // parent's type from the root element. Attaching separately below keeps root as the layout's
    // own RelativeLayout; inflating with attachToRoot true would instead return the parent.
    View root = inflater.inflate(R.layout.fragment_digital_coupon_home_delivery, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating of its own, so it works on any already inflated tree whose root is a
   * RelativeLayout holding all 33 ids.
   */
  @NonNull
  public static FragmentDigitalCouponHomeDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit. Any break skips the return at its end and
    // lands on the throw after the block. Lookups run in field-name order, so when several views
    // are absent, say bookDate and serialNum, only bookDate is reported.
    missingId: {
      id = R.id.bookDate;
      // findChildViewById returns null when no view under rootView carries the id, which is what
      // the null checks rely on. Its generic result is cast to the local variable's type, so a
      // view of another class under this id fails with ClassCastException rather than with the
      // missing-view message.
      TextView bookDate = ViewBindings.findChildViewById(rootView, id);
      if (bookDate == null) {
        break missingId;
      }

      id = R.id.bookDateText;
      TextView bookDateText = ViewBindings.findChildViewById(rootView, id);
      if (bookDateText == null) {
        break missingId;
      }

      id = R.id.couponHomeDeliveryProdNum;
      TextView couponHomeDeliveryProdNum = ViewBindings.findChildViewById(rootView, id);
      if (couponHomeDeliveryProdNum == null) {
        break missingId;
      }

      id = R.id.couponHomeDeliveryProdText;
      TextView couponHomeDeliveryProdText = ViewBindings.findChildViewById(rootView, id);
      if (couponHomeDeliveryProdText == null) {
        break missingId;
      }

      id = R.id.dateImg;
      ImageView dateImg = ViewBindings.findChildViewById(rootView, id);
      if (dateImg == null) {
        break missingId;
      }

      id = R.id.homeDeliveryProdImg;
      ImageView homeDeliveryProdImg = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryProdImg == null) {
        break missingId;
      }

      id = R.id.innerCircleFour;
      ImageView innerCircleFour = ViewBindings.findChildViewById(rootView, id);
      if (innerCircleFour == null) {
        break missingId;
      }

      id = R.id.innerCircleOne;
      ImageView innerCircleOne = ViewBindings.findChildViewById(rootView, id);
      if (innerCircleOne == null) {
        break missingId;
      }

      id = R.id.innerCircleThree;
      ImageView innerCircleThree = ViewBindings.findChildViewById(rootView, id);
      if (innerCircleThree == null) {
        break missingId;
      }

      id = R.id.innerCircleTwo;
      ImageView innerCircleTwo = ViewBindings.findChildViewById(rootView, id);
      if (innerCircleTwo == null) {
        break missingId;
      }

      // Because lineOne is declared as View, any view class carrying this id passes, unlike the
      // TextView and ImageView lookups.
      id = R.id.lineOne;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineThree;
      View lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.orderArrived;
      TextView orderArrived = ViewBindings.findChildViewById(rootView, id);
      if (orderArrived == null) {
        break missingId;
      }

      id = R.id.orderDeliveryCompany;
      TextView orderDeliveryCompany = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryCompany == null) {
        break missingId;
      }

      id = R.id.orderDeliveryNumText;
      TextView orderDeliveryNumText = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryNumText == null) {
        break missingId;
      }

      id = R.id.orderDeliveryNumTwo;
      TextView orderDeliveryNumTwo = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryNumTwo == null) {
        break missingId;
      }

      id = R.id.orderReceivedDate;
      TextView orderReceivedDate = ViewBindings.findChildViewById(rootView, id);
      if (orderReceivedDate == null) {
        break missingId;
      }

      id = R.id.orderSent;
      TextView orderSent = ViewBindings.findChildViewById(rootView, id);
      if (orderSent == null) {
        break missingId;
      }

      id = R.id.orderSentDate;
      TextView orderSentDate = ViewBindings.findChildViewById(rootView, id);
      if (orderSentDate == null) {
        break missingId;
      }

      id = R.id.orderSuccess;
      TextView orderSuccess = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccess == null) {
        break missingId;
      }

      id = R.id.orderSuccessDate;
      TextView orderSuccessDate = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessDate == null) {
        break missingId;
      }

      id = R.id.prodQty;
      TextView prodQty = ViewBindings.findChildViewById(rootView, id);
      if (prodQty == null) {
        break missingId;
      }

      id = R.id.receiverAddress;
      TextView receiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (receiverAddress == null) {
        break missingId;
      }

      id = R.id.receiverName;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiverPhone;
      TextView receiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (receiverPhone == null) {
        break missingId;
      }

      id = R.id.serialNum;
      TextView serialNum = ViewBindings.findChildViewById(rootView, id);
      if (serialNum == null) {
        break missingId;
      }

      id = R.id.serialNumText;
      TextView serialNumText = ViewBindings.findChildViewById(rootView, id);
      if (serialNumText == null) {
        break missingId;
      }

      id = R.id.statusImg;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      // The id name is status_linearlayout, not the camel-case field name. Renaming the id in the
      // layout has to be matched on this line.
      id = R.id.status_linearlayout;
      LinearLayout statusLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLinearlayout == null) {
        break missingId;
      }

      id = R.id.status_one;
      RelativeLayout statusOne = ViewBindings.findChildViewById(rootView, id);
      if (statusOne == null) {
        break missingId;
      }

      id = R.id.status_three;
      RelativeLayout statusThree = ViewBindings.findChildViewById(rootView, id);
      if (statusThree == null) {
        break missingId;
      }

      id = R.id.status_two;
      RelativeLayout statusTwo = ViewBindings.findChildViewById(rootView, id);
      if (statusTwo == null) {
        break missingId;
      }

      // Reached only when all 33 lookups found a view. The cast of rootView happens here, so a
      // root that is not a RelativeLayout fails with ClassCastException only after every child was
      // found.
      return new FragmentDigitalCouponHomeDeliveryBinding((RelativeLayout) rootView, bookDate,
          bookDateText, couponHomeDeliveryProdNum, couponHomeDeliveryProdText, dateImg,
          homeDeliveryProdImg, innerCircleFour, innerCircleOne, innerCircleThree, innerCircleTwo,
          lineOne, lineThree, lineTwo, orderArrived, orderDeliveryCompany, orderDeliveryNumText,
          orderDeliveryNumTwo, orderReceivedDate, orderSent, orderSentDate, orderSuccess,
          orderSuccessDate, prodQty, receiverAddress, receiverName, receiverPhone, serialNum,
          serialNumText, statusImg, statusLinearlayout, statusOne, statusThree, statusTwo);
    }
    // getResourceName yields the package:type/entry form, so a missing bookDate appears in the
    // message ending in :id/bookDate. The exception replaces a null result, so callers never get a
    // binding with an absent field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
