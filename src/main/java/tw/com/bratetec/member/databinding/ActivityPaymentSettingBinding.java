/*
 * Binds the views of the activity_payment_setting layout to typed final fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by id, casts it to its declared type and passes all
 * of them, with the root, to the private constructor. bind throws a NullPointerException naming
 * the first id it cannot find, so a binding object exists only when every one of its nineteen
 * child views was found.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratetec.member.ui.view.CreditCardLayout;

import tw.com.bratetec.member.R;

/**
 * Holds view references only and keeps no other state; every field is set once in the constructor
 * and never changed.
 */
public final class ActivityPaymentSettingBinding implements ViewBinding {
    public final ConstraintLayout bindCardLayout;
    public final ConstraintLayout bindCardView;
    public final TextView btnEditCard;
    public final ConstraintLayout btnPaymentPasswordSetting;
    public final ConstraintLayout btnTransactionDetail;
    public final CreditCardLayout creditCardView;
    public final ImageView imageView4;
    public final ImageView imgBindCard;
    public final ImageView imgPaymentPasswordSetting;
    public final ImageView imgSuitableCard1;
    public final ImageView imgSuitableCard2;
    public final ImageView imgSuitableCard3;
    public final ImageView imgTransactionDetail;
    public final Space spaceForMeetingDesignSpec;
    public final TextView tvBindCardDescription;
    public final TextView tvBindCardTitle;
    public final TextView tvBindHint;
    public final TextView tvSuitableCards;
    public final ConstraintLayout viewFeasibleCardType;
    /**
     * The inflated layout's top view, cast to ConstraintLayout in bind and returned by getRoot;
     * unlike the other fields it is not found by id.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked that no argument is
     * null.
     */
    private ActivityPaymentSettingBinding(ConstraintLayout rootView, ConstraintLayout bindCardLayout, ConstraintLayout bindCardView, TextView btnEditCard, ConstraintLayout btnPaymentPasswordSetting, ConstraintLayout btnTransactionDetail, CreditCardLayout creditCardView, ImageView imageView4, ImageView imgBindCard, ImageView imgPaymentPasswordSetting, ImageView imgSuitableCard1, ImageView imgSuitableCard2, ImageView imgSuitableCard3, ImageView imgTransactionDetail, Space spaceForMeetingDesignSpec, TextView tvBindCardDescription, TextView tvBindCardTitle, TextView tvBindHint, TextView tvSuitableCards, ConstraintLayout viewFeasibleCardType) {
        this.rootView = rootView;
        this.bindCardLayout = bindCardLayout;
        this.bindCardView = bindCardView;
        this.btnEditCard = btnEditCard;
        this.btnPaymentPasswordSetting = btnPaymentPasswordSetting;
        this.btnTransactionDetail = btnTransactionDetail;
        this.creditCardView = creditCardView;
        this.imageView4 = imageView4;
        this.imgBindCard = imgBindCard;
        this.imgPaymentPasswordSetting = imgPaymentPasswordSetting;
        this.imgSuitableCard1 = imgSuitableCard1;
        this.imgSuitableCard2 = imgSuitableCard2;
        this.imgSuitableCard3 = imgSuitableCard3;
        this.imgTransactionDetail = imgTransactionDetail;
        this.spaceForMeetingDesignSpec = spaceForMeetingDesignSpec;
        this.tvBindCardDescription = tvBindCardDescription;
        this.tvBindCardTitle = tvBindCardTitle;
        this.tvBindHint = tvBindHint;
        this.tvSuitableCards = tvSuitableCards;
        this.viewFeasibleCardType = viewFeasibleCardType;
    }

    /**
     * Returns the root with its concrete type, narrowing the ViewBinding return type, so callers
     * need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters generated from a container.
     */
    public static ActivityPaymentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false here and attaches below, so bind receives the layout's own root
        // rather than parent; parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_payment_setting, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view inflated elsewhere, as long as its tree holds every id looked up below; a
     * missing id or a view of another class makes it throw rather than return a partial binding.
     */
    public static ActivityPaymentSettingBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first required view that is missing
        missing:
        {
            // The lookups run in field order, so the first absent view decides the error. For
            // example, if bindCardLayout, bindCardView and btnEditCard are found but
            // btnPaymentPasswordSetting is not, id still holds that id at the break and the
            // message names it, while the later views are never searched.
            id = R.id.bindCardLayout;
            ConstraintLayout bindCardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bindCardLayout == null) {
                break missing;
            }
            id = R.id.bindCardView;
            ConstraintLayout bindCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bindCardView == null) {
                break missing;
            }
            id = R.id.btnEditCard;
            TextView btnEditCard = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnEditCard == null) {
                break missing;
            }
            id = R.id.btnPaymentPasswordSetting;
            ConstraintLayout btnPaymentPasswordSetting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnPaymentPasswordSetting == null) {
                break missing;
            }
            id = R.id.btnTransactionDetail;
            ConstraintLayout btnTransactionDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnTransactionDetail == null) {
                break missing;
            }
            id = R.id.creditCardView;
            // If the view under this id is not a CreditCardLayout, this cast throws
            // ClassCastException rather than breaking out, so a type mismatch is reported
            // differently from a missing view.
            CreditCardLayout creditCardView = (CreditCardLayout) ViewBindings.findChildViewById(rootView, id);
            if (creditCardView == null) {
                break missing;
            }
            id = R.id.imageView4;
            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missing;
            }
            id = R.id.imgBindCard;
            ImageView imgBindCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBindCard == null) {
                break missing;
            }
            id = R.id.imgPaymentPasswordSetting;
            ImageView imgPaymentPasswordSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPaymentPasswordSetting == null) {
                break missing;
            }
            id = R.id.imgSuitableCard1;
            ImageView imgSuitableCard1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSuitableCard1 == null) {
                break missing;
            }
            id = R.id.imgSuitableCard2;
            ImageView imgSuitableCard2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSuitableCard2 == null) {
                break missing;
            }
            id = R.id.imgSuitableCard3;
            ImageView imgSuitableCard3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSuitableCard3 == null) {
                break missing;
            }
            id = R.id.imgTransactionDetail;
            ImageView imgTransactionDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgTransactionDetail == null) {
                break missing;
            }
            id = R.id.spaceForMeetingDesignSpec;
            Space spaceForMeetingDesignSpec = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceForMeetingDesignSpec == null) {
                break missing;
            }
            id = R.id.tvBindCardDescription;
            TextView tvBindCardDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBindCardDescription == null) {
                break missing;
            }
            id = R.id.tvBindCardTitle;
            TextView tvBindCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBindCardTitle == null) {
                break missing;
            }
            id = R.id.tvBindHint;
            TextView tvBindHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBindHint == null) {
                break missing;
            }
            id = R.id.tvSuitableCards;
            TextView tvSuitableCards = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuitableCards == null) {
                break missing;
            }
            id = R.id.viewFeasibleCardType;
            ConstraintLayout viewFeasibleCardType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewFeasibleCardType == null) {
                break missing;
            }
            // Reached only after all nineteen checks pass; the root cast also throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ActivityPaymentSettingBinding((ConstraintLayout) rootView, bindCardLayout, bindCardView, btnEditCard, btnPaymentPasswordSetting, btnTransactionDetail, creditCardView, imageView4, imgBindCard, imgPaymentPasswordSetting, imgSuitableCard1, imgSuitableCard2, imgSuitableCard3, imgTransactionDetail, spaceForMeetingDesignSpec, tvBindCardDescription, tvBindCardTitle, tvBindHint, tvSuitableCards, viewFeasibleCardType);
        }
        // Reached only through a break, so id holds the failing lookup; getResourceName turns it
        // into a readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
