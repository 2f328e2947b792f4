/*
 * Builds the sign-up completion screen: a centred title, an explanatory paragraph and a login
 * button in a scrolling column, with two decorative images stacked at the bottom edge of the root
 * layout.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class NaSignupDoneLayout extends FreeLayout {
    public FreeTextView signupDoneButton;

    public NaSignupDoneLayout(Context context) {
        super(context);
        final int W = 600;
        setFreeLayoutFF();
        setBackgroundResource(R.drawable.gradient_bg);

        FreeLayout contentLayout = new FreeLayout(context);
        contentLayout = addFreeScrollView(contentLayout, -1, -2);
        // A bottom padding of 260 equals the height of imageView2, so the end of the scrolled
        // content can move clear of the images drawn over the bottom of the screen.
        setPadding(contentLayout, 0, 0, 0, 260);

        FreeTextView contentTitleText = (FreeTextView) contentLayout.addFreeView(new FreeTextView(context), W, -2, new int[] {
                CENTER_HORIZONTAL });
        contentTitleText.setTextColor(0xffef693c);
        contentTitleText.setTextSizeFitResolution(60);
        contentTitleText.setText("註冊完成！");
        contentTitleText.setGravity(Gravity.CENTER);
        setPadding(contentTitleText, 25, 0, 25, 0);
        setMargin(contentTitleText, 0, 92, 0, 0);

        FreeTextView contentText = (FreeTextView) contentLayout.addFreeView(new FreeTextView(context), W, -2, new int[] {
                CENTER_HORIZONTAL }, contentTitleText, new int[] { BELOW });
        contentText.setTextColor(0xff555555);
        contentText.setTextSizeFitResolution(40);
        contentText
                .setText("若您已持有「聯邦全國加油聯名卡/全國加油大利會員卡」，系統將會自動綁定您的卡片，登入後可至會員中心查詢。\n\n" +
                        "若您尚未持有聯邦全國加油聯名卡/全國加油大利會員卡，系統即會自動配送一張虛擬大利會員卡，本虛擬卡不可遺失補發。\n\n" +
                        "APP手機會員洗車優惠同實體大利卡，出示手機APP卡面即享洗車優惠。");
        setMargin(contentText, 0, 32, 0, 0);

        // Fixed height 88 with zero vertical padding; Gravity.CENTER centres the label within that
        // height. The field is public so the owning code can attach the login action.
        signupDoneButton = (FreeTextView) contentLayout.addFreeView(new FreeTextView(context), W, 88, new int[] { CENTER_HORIZONTAL },
                contentText, new int[] { BELOW });
        signupDoneButton.setBackgroundResource(R.drawable.round_blue_background);
        signupDoneButton.setTextColor(0xffffffff);
        signupDoneButton.setTextSizeFitResolution(40);
        signupDoneButton.setText("立即登入");
        signupDoneButton.setGravity(Gravity.CENTER);
        setPadding(signupDoneButton, 25, 0, 25, 0);
        setMargin(signupDoneButton, 0, 48, 0, 0);

        // Both images are added to the root after the scroll view, so they are drawn on top of it,
        // and imageView2, added last, sits above imageView. Both are aligned to the bottom, with
        // heights 278 and 260, so a strip of 278 − 260 = 18 units of the curve image shows above
        // the landscape. FIT_XY stretches each image to the full width.
        ImageView imageView = (ImageView) addFreeView(new ImageView(context), -1, 278, new int[] { ALIGN_PARENT_BOTTOM });
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.curvebg);

        ImageView imageView2 = (ImageView) addFreeView(new ImageView(context), -1, 260, new int[] { ALIGN_PARENT_BOTTOM });
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setImageResource(R.drawable.bg_landscape);
    }
}
