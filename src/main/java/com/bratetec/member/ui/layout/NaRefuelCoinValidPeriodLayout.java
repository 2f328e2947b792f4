/*
 * Builds the refuel-coin validity screen from a coin balance passed in at construction. The
 * balance and its converted cash amount are formatted into an inflated header. Two fixed
 * explanation lines follow, then three validity-period views stacked below, all hidden at first.
 * The three public views are the handles for filling in and showing period details later.
 */
package com.bratetec.member.ui.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.domain.model.CardPointType;
import com.bratetec.member.ui.view.ValidPeriodView;
import com.bratetec.member.utils.CashUnitConverter;

import java.text.DecimalFormat;

import tw.com.bratetec.member.R;

@SuppressLint("ViewConstructor")
public class NaRefuelCoinValidPeriodLayout extends FreeLayout {

    public ValidPeriodView validPeriodView1;
    public ValidPeriodView validPeriodView2;
    public ValidPeriodView validPeriodView3;


    public NaRefuelCoinValidPeriodLayout(Context context, long cardCoin) {
        super(context);
        setFreeLayoutFF();
        setBackgroundResource(R.drawable.bg_refuel_coin_expire_date);

        // Header.
        FreeLayout scrollView = addFreeScrollView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as parent but attachToRoot false gives the header layout params from
        // this layout without attaching it; it is added to the scroll view explicitly afterwards.
        View headerView = layoutInflater.inflate(R.layout.layout_refuel_point_detail_header, this, false);

        ((TextView) headerView.findViewById(R.id.tvRefuelCoinCount))
                .setText(new DecimalFormat("###,###,###,###").format(cardCoin));

        // The cash figure comes from the converter for the REFUEL_COIN point type and is formatted
        // with the same grouping, so a cash value of 1234 yields "= 約現金1,234元".
        long cardCash = CashUnitConverter.INSTANCE.convertToCash(cardCoin, CardPointType.REFUEL_COIN);

        ((TextView) headerView.findViewById(R.id.tvRefuelCoinExchangeRate))
                .setText(String.format("= 約現金%s元", new DecimalFormat("###,###,###,###").format(cardCash)));

        scrollView.addView(headerView);

        FreeTextView text;

        // Anchored both centered and BELOW headerView, so the header has to be added to scrollView
        // before this call.
        text = (FreeTextView) scrollView.addFreeView(new FreeTextView(context), 600, ViewGroup.LayoutParams.WRAP_CONTENT, headerView, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.BELOW});
        text.setTextColor(Color.BLACK);
        text.setTextSizeFitResolution(44);
        text.setText(Html.fromHtml("點數有效期限為每次累積加油幣日的\n<font color=\"#f05a28\">次年3/31</font>到期。"));
        setMargin(text, 0, 48, 0, 0);


        text = (FreeTextView) scrollView.addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, text, new int[]{RelativeLayout.ALIGN_LEFT, RelativeLayout.BELOW});
        text.setTextColor(Color.BLACK);
        text.setTextSizeFitResolution(44);
        text.setText(Html.fromHtml("<font color=\"#f05a28\">加油幣1點約等於台幣1元</font>"));
        setMargin(text, 0, 15, 0, 0);


        validPeriodView1 = (ValidPeriodView) scrollView.addFreeView(new ValidPeriodView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{RelativeLayout.CENTER_HORIZONTAL}, text, new int[]{RelativeLayout.BELOW});
        // All three period views start GONE and take no space until made visible. Each sits BELOW
        // the previous one, and only the last has a bottom margin of 48 to pad the end of the
        // scroll.
        validPeriodView1.setVisibility(View.GONE);
        setMargin(validPeriodView1, 0, 48, 0, 0);

        validPeriodView2 = (ValidPeriodView) scrollView.addFreeView(new ValidPeriodView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{RelativeLayout.CENTER_HORIZONTAL}, validPeriodView1, new int[]{RelativeLayout.BELOW});
        validPeriodView2.setVisibility(View.GONE);
        setMargin(validPeriodView2, 0, 48, 0, 0);

        validPeriodView3 = (ValidPeriodView) scrollView.addFreeView(new ValidPeriodView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{RelativeLayout.CENTER_HORIZONTAL}, validPeriodView2, new int[]{RelativeLayout.BELOW});
        validPeriodView3.setVisibility(View.GONE);
        setMargin(validPeriodView3, 0, 48, 0, 48);


    }
}
