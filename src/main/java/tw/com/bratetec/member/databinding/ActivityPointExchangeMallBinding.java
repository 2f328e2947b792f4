/*
 * Binds the nine id-bearing child views of the activity_point_exchange_mall layout, among them a
 * TabLayout and a ViewPager2, to final fields. inflate builds the tree and delegates to bind. bind
 * looks up each view by id in field order, casts it, and constructs the binding only when all nine
 * are present. Otherwise it throws a NullPointerException naming the first missing id. The object
 * just holds these references and returns the ConstraintLayout root from getRoot.
 */
package tw.com.bratetec.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tw.com.bratetec.member.R;

public final class ActivityPointExchangeMallBinding implements ViewBinding {
    /**
     * Typed as plain View, so any view class under this id is accepted without a cast.
     */
    public final View bottomLine;
    public final ConstraintLayout detailFrg;
    public final ImageView pointMallCardImg;
    public final TextView pointMallSubTitle;
    public final TabLayout pointMallTabs;
    public final ViewPager2 pointMallViewPage;
    /**
     * Top view of the inflated layout, not found by id; bind casts it to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout subTitleLinear;
    public final TextView switchCardBtn;
    public final ImageView titleCoupon;

    /**
     * Private; bind is its only caller and passes only non-null views.
     */
    private ActivityPointExchangeMallBinding(ConstraintLayout rootView, View bottomLine, ConstraintLayout detailFrg, ImageView pointMallCardImg, TextView pointMallSubTitle, TabLayout pointMallTabs, ViewPager2 pointMallViewPage, LinearLayout subTitleLinear, TextView switchCardBtn, ImageView titleCoupon) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.detailFrg = detailFrg;
        this.pointMallCardImg = pointMallCardImg;
        this.pointMallSubTitle = pointMallSubTitle;
        this.pointMallTabs = pointMallTabs;
        this.pointMallViewPage = pointMallViewPage;
        this.subTitleLinear = subTitleLinear;
        this.switchCardBtn = switchCardBtn;
        this.titleCoupon = titleCoupon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPointExchangeMallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPointExchangeMallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root manually, so bind always receives
        // the layout's root; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_point_exchange_mall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree containing these ids; a view of the wrong class under one of them
     * causes a ClassCastException, which is not caught.
     */
    public static ActivityPointExchangeMallBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first required view that is missing
        missing:
        {
            id = R.id.bottomLine;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missing;
            }
            id = R.id.detailFrg;
            ConstraintLayout detailFrg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailFrg == null) {
                break missing;
            }
            id = R.id.pointMallCardImg;
            ImageView pointMallCardImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pointMallCardImg == null) {
                break missing;
            }
            id = R.id.pointMallSubTitle;
            TextView pointMallSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pointMallSubTitle == null) {
                break missing;
            }
            id = R.id.pointMallTabs;
            // The tabs and the pager are only located here; nothing in this class adds tabs, sets
            // an adapter or links the two.
            TabLayout pointMallTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (pointMallTabs == null) {
                break missing;
            }
            id = R.id.pointMallViewPage;
            ViewPager2 pointMallViewPage = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pointMallViewPage == null) {
                break missing;
            }
            id = R.id.subTitleLinear;
            LinearLayout subTitleLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (subTitleLinear == null) {
                break missing;
            }
            id = R.id.switchCardBtn;
            TextView switchCardBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (switchCardBtn == null) {
                break missing;
            }
            id = R.id.titleCoupon;
            ImageView titleCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleCoupon == null) {
                break missing;
            }
            // Reached only when all nine lookups succeeded; the root cast throws
            // ClassCastException if the top view is not a ConstraintLayout.
            return new ActivityPointExchangeMallBinding((ConstraintLayout) rootView, bottomLine, detailFrg, pointMallCardImg, pointMallSubTitle, pointMallTabs, pointMallViewPage, subTitleLinear, switchCardBtn, titleCoupon);
        }
        // Reachable only via a break, so id is the failing lookup. For example, a tree lacking
        // only pointMallTabs stops after four successful lookups and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
