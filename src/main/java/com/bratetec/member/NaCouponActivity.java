/*
 * Coupon list screen with two tabs, coupons and point tickets, sharing one list container. Each
 * tab switch marks one header button selected and replaces the container with a new CouponFragment
 * or TicketFragment for the given use status, which defaults to not used. The start tab comes from
 * the BUNDLE_KEY_PAGE extra. A result carrying RESULT_CODE_NAVIGATE_PAGE switches tab and status
 * from the result's extras.
 */
package com.bratetec.member;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bratetec.member.domain.model.coupon.BonusType;
import com.bratetec.member.domain.model.coupon.UseStatus;
import com.bratetec.member.feature.promotion.CouponFragment;
import com.bratetec.member.feature.promotion.TicketFragment;

import timber.log.Timber;

import tw.com.bratetec.member.R;

/**
 * 優惠券列表
 */
public class NaCouponActivity extends NaBaseActivity {
    /**
     * Extra key for the start tab; only a value equal to PAGE_TICKET, ignoring case, opens the
     * ticket tab.
     */
    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    public static final String PAGE_TICKET = "PAGE_TICKET";
    public static final String KEY_BONUS_TYPE = "KEY_BONUS_TYPE";
    public static final String KEY_USE_STATUS = "KEY_USE_STATUS";

    /**
     * A result code with this value makes onActivityResult read KEY_BONUS_TYPE and KEY_USE_STATUS
     * from the returned intent.
     */
    public static final int RESULT_CODE_NAVIGATE_PAGE = 7788;

    private AppCompatTextView buttonCoupon;
    private AppCompatTextView buttonTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        findView();
        setListener();
        setView();
    }

    private void setLayout() {
        setTitle("我的優惠券");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);

        @SuppressLint("InflateParams")
        View mainView = View.inflate(this, R.layout.activity_coupon, null);
        setContentView(mainView);
    }

    private void findView() {
        buttonCoupon = findViewById(R.id.buttonCoupon);
        buttonTicket = findViewById(R.id.buttonTicket);
    }

    private void setView() {
        String page = getIntent().getStringExtra(BUNDLE_KEY_PAGE);
        // A missing or any other value falls back to the coupon tab; launch passes no extra, so it
        // always opens coupons.
        togglePage(PAGE_TICKET.equalsIgnoreCase(page) ? BonusType.POINT_TICKET : BonusType.COUPON);
    }

    private void togglePage(BonusType bonusType) {
        togglePage(bonusType, UseStatus.NOT_USED);
    }

    private void togglePage(BonusType bonusType, UseStatus useStatus) {
        Timber.d("navigate to page bonusType=%s useStatus=%s", bonusType, useStatus);
        // Any bonus type other than COUPON shows the ticket list.
        if (bonusType.equals(BonusType.COUPON)) {
            buttonCoupon.setSelected(true);
            buttonTicket.setSelected(false);
            // replace drops the previous fragment, so each toggle rebuilds the list, even when the
            // same tab is tapped again.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.listContainer, CouponFragment.newInstance(useStatus))
                    .commit();
        } else {
            buttonCoupon.setSelected(false);
            buttonTicket.setSelected(true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.listContainer, TicketFragment.newInstance(useStatus))
                    .commit();
        }
    }

    private void setListener() {
        buttonCoupon.setOnClickListener(v -> togglePage(BonusType.COUPON));
        buttonTicket.setOnClickListener(v -> togglePage(BonusType.POINT_TICKET));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult requestCode=%d resultCode=%d", requestCode, resultCode);
        // Other result codes are ignored; for this one both extras are expected as serialized
        // BonusType and UseStatus values.
        if (resultCode == RESULT_CODE_NAVIGATE_PAGE) {
            BonusType bonusType = (BonusType) data.getSerializableExtra(KEY_BONUS_TYPE);
            UseStatus useStatus = (UseStatus) data.getSerializableExtra(KEY_USE_STATUS);
            togglePage(bonusType, useStatus);
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NaCouponActivity.class);
        context.startActivity(intent);
    }
}
