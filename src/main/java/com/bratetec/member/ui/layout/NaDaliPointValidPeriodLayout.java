/*
 * Builds a points-expiry panel on a bubble background. Centred text explains when points expire,
 * and a conversion line shows the point icon between two text pieces. Three period views are
 * stacked below. Those rows start invisible, and the owning screen fills them and reveals as many
 * as it needs.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.ui.view.ValidPeriodView;

import tw.com.bratetec.member.R;

public class NaDaliPointValidPeriodLayout extends FreeLayout {

    public ValidPeriodView validPeriodView1;
    public ValidPeriodView validPeriodView2;
    public ValidPeriodView validPeriodView3;

    public NaDaliPointValidPeriodLayout(Context context) {
        super(context);

        setFreeLayoutFF();
        setBackgroundResource(R.drawable.bubble);

        FreeTextView descriptionText = (FreeTextView)addFreeView(new FreeTextView(context),
                600, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL });
        descriptionText.setTextColor(0xff000000);
        descriptionText.setTextSizeFitResolution(44f);
        // Html.fromHtml lets one string colour only the highlighted phrase, without separate
        // spans.
        descriptionText.setText(Html.fromHtml("點數有效期限為每次累積點數日的<font color=\"#f05a28\">第二年年底</font>到期。"));
        setMargin(descriptionText, 0, 72, 0, 0);

        FreeTextView conversionText = (FreeTextView)addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                descriptionText, new int[] { RelativeLayout.ALIGN_LEFT, RelativeLayout.BELOW });
        conversionText.setTextColor(0xff000000);
        conversionText.setTextSizeFitResolution(44f);
        conversionText.setText(Html.fromHtml("點數換算：<font color=\"#f05a28\">20</font>"));
        setMargin(conversionText, 0, 15, 0, 0);

        // ALIGN_TOP with a 5-unit top margin moves the 44 by 44 icon down slightly, to sit level
        // with the text that follows.
        ImageView iconImage = (ImageView)addFreeView(new ImageView(context),
                44, 44,
                conversionText, new int[] { RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_TOP });
        iconImage.setImageResource(R.drawable.point);
        setMargin(iconImage, 6, 5, 0, 0);

        FreeTextView conversionText2 = (FreeTextView)addFreeView(new FreeTextView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                conversionText, new int[] { RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_TOP });
        conversionText2.setTextColor(0xff000000);
        conversionText2.setTextSizeFitResolution(44f);
        conversionText2.setText(Html.fromHtml("<font color=\"#f05a28\">=台幣1元</font>"));
        // This also sits RIGHT_OF conversionText, in the same spot as the icon. The 55 left margin
        // pushes it past the icon, which takes 6 + 44 = 50, leaving a 5-unit gap.
        setMargin(conversionText2, 55, 0, 0, 0);

        validPeriodView1 = (ValidPeriodView)addFreeView(new ValidPeriodView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                conversionText, new int[] { RelativeLayout.BELOW });
        // INVISIBLE rather than GONE keeps each row's space. The chain of BELOW anchors and the
        // panel height stay fixed, however many rows the owner later shows.
        validPeriodView1.setVisibility(View.INVISIBLE);
        setMargin(validPeriodView1, 0, 48, 0, 0);

        validPeriodView2 = (ValidPeriodView)addFreeView(new ValidPeriodView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                validPeriodView1, new int[] { RelativeLayout.BELOW });
        validPeriodView2.setVisibility(View.INVISIBLE);
        setMargin(validPeriodView2, 0, 48, 0, 0);

        validPeriodView3 = (ValidPeriodView)addFreeView(new ValidPeriodView(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_HORIZONTAL },
                validPeriodView2, new int[] { RelativeLayout.BELOW });
        validPeriodView3.setVisibility(View.INVISIBLE);
        setMargin(validPeriodView3, 0, 48, 0, 0);
    }
}
