/*
 * Builds a scrollable filter form: two area pickers in a tinted strip, then a fuel-type check
 * group, a service check group and a confirm button, chained top to bottom. The pickers start
 * empty and show only hints, while the check groups get fixed labels here. Reading the chosen
 * values and handling the button is left to code that holds the public fields.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.ui.view.MultipleCheckView;

import tw.com.bratetec.member.R;

public class NaLocationSearchLayout extends FreeLayout {
    public FreeTextView countyText;
    public FreeTextView cityText;
    public MultipleCheckView oilCheckView;
    public MultipleCheckView serviceCheckView;
    public FreeTextView confirmButton;

    public NaLocationSearchLayout(Context context) {
        super(context);
        setFreeLayoutFF();

        FreeLayout scrollLayout = addFreeScrollView(new FreeLayout(context), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        {
            // A fixed strip 124 high; both pickers are 88 high and vertically centered, which
            // leaves 18 above and below each.
            FreeLayout areaLayout = (FreeLayout) scrollLayout.addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, 124);
            {
                areaLayout.setBackgroundColor(0xfff0fcff);

                // The county picker sits 48 in from the left. The city picker is anchored RIGHT_OF
                // it with a 14 gap, so the county view must be created first.
                countyText = (FreeTextView) areaLayout.addFreeView(new FreeTextView(context), 320, 88, new int[]{CENTER_VERTICAL});
                countyText.setBackgroundResource(R.drawable.round_corner_white_bg_gray_border);
                countyText.setGravity(Gravity.CENTER);
                countyText.setTextColor(Color.BLACK);
                countyText.setTextSizeFitResolution(38);
                // Only a hint is set, so the hint stays visible until other code sets text after a
                // choice.
                countyText.setHint("選擇縣市");
                setMargin(countyText, 48, 0, 0, 0);

                cityText = (FreeTextView) areaLayout.addFreeView(new FreeTextView(context), 320, 88, new int[]{CENTER_VERTICAL}, countyText, new int[]{RIGHT_OF});
                cityText.setBackgroundResource(R.drawable.round_corner_white_bg_gray_border);
                cityText.setGravity(Gravity.CENTER);
                cityText.setTextColor(Color.BLACK);
                cityText.setTextSizeFitResolution(38);
                cityText.setHint("選擇區域");
                setMargin(cityText, 14, 0, 0, 0);
            }
            // Centered horizontally below the area strip with a 32 top margin.
            oilCheckView = (MultipleCheckView) scrollLayout.addFreeView(new MultipleCheckView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, areaLayout, new int[]{BELOW});
            {
                oilCheckView.setTitle("油品種類");
                // Entries are added one by one in this fixed order; editing these calls changes
                // which options the group offers.
                oilCheckView.addItem("92無鉛汽油");
                oilCheckView.addItem("95+無鉛汽油");
                oilCheckView.addItem("98無鉛汽油");
                oilCheckView.addItem("超級柴油");
                setMargin(oilCheckView, 0, 32, 0, 0);
            }
            // Anchored BELOW and ALIGN_LEFT to oilCheckView rather than centered, so both groups
            // share a left edge even when their widths differ.
            serviceCheckView = (MultipleCheckView) scrollLayout.addFreeView(new MultipleCheckView(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, oilCheckView, new int[]{BELOW, ALIGN_LEFT});
            {
                serviceCheckView.setTitle("設備/服務");
                serviceCheckView.addItem("24小時營業");
                serviceCheckView.addItem("自助加油");
                serviceCheckView.addItem("換禮中心");
                serviceCheckView.addItem("便利商店");
                serviceCheckView.addItem("洗車");
                serviceCheckView.addItem("自助洗車");
                serviceCheckView.addItem("自動吸塵");
                serviceCheckView.addItem("無障礙廁所");
                serviceCheckView.addItem("國民旅遊卡");
                serviceCheckView.addItem("一卡通(限人工島)");
                serviceCheckView.addItem("悠遊卡(限人工島)");
                serviceCheckView.addItem("常用加油站");
                setMargin(serviceCheckView, 0, 48, 0, 0);
            }
            // The confirm button uses the same 600 width and blue rounded background as nextButton
            // on the password screen, and sits 50 below the service group.
            confirmButton = (FreeTextView) scrollLayout.addFreeView(new FreeTextView(context), 600, LayoutParams.WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, serviceCheckView, new int[]{BELOW});
            {
                confirmButton.setBackgroundResource(R.drawable.round_blue_background);
                confirmButton.setTextColor(Color.WHITE);
                confirmButton.setTextSizeFitResolution(40);
                confirmButton.setText("確認");
                confirmButton.setGravity(Gravity.CENTER);
                setMargin(confirmButton, 0, 50, 0, 0);
                setPadding(confirmButton, 0, 22, 0, 22);
            }
        }
    }
}
