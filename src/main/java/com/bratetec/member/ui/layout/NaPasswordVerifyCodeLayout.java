/*
 * Builds the SMS verification-code step of the password flow as a scrolling column. From top to
 * bottom it holds a hint, a "code" title, a row with the code field beside a resend control, a
 * validity countdown line, a next button and the same password-rules box used on the
 * forget-password screen. All the work happens in the constructor. The public fields give other
 * code the views to fill, read and attach listeners to. Each block sits BELOW the one before it,
 * so inserting a view means re-anchoring the view that follows it.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class NaPasswordVerifyCodeLayout extends FreeLayout {
    /**
     * Only inputRegCodeEdit is editable. recallText and nextButton are plain text views styled as
     * buttons, so they respond to taps only through listeners attached to them.
     */
    public FreeTextView hintText, titleText, recallText, countdownText, nextButton;
    public FreeEditText inputRegCodeEdit;

    public NaPasswordVerifyCodeLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        setBackgroundResource(R.drawable.gradient_bg);

        // take focus so the input field is not focused on open
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        //main layout
        FreeLayout mainLayout = addFreeScrollView(new FreeLayout(context), -1, -2);
        {
            hintText = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), 600, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL});
            hintText.setTextColor(0xff4a4a4a);
            hintText.setTextSizeFitResolution(40);
            hintText.setText("簡訊驗證碼已經發送至您綁定的手機門號，請您檢查手機並輸入。");
            hintText.setGravity(Gravity.START);
            setMargin(hintText, 0, 100, 0, 0);
        }
        {
            titleText = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), 600, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, hintText, new int[]{RelativeLayout.BELOW});
            titleText.setTextColor(0xff000000);
            titleText.setTextSizeFitResolution(40);
            titleText.setText("簡訊驗證碼");
            titleText.setGravity(Gravity.START);
            setMargin(titleText, 0, 60, 0, 0);
        }

        // This wrap-content row is centred as a whole. The 388 field plus the 10 margin plus the
        // 192 resend control make 590, just inside the 600 width of the rows above and below.
        FreeLayout horizontalLayout = (FreeLayout) mainLayout.addFreeView(new FreeLayout(context), -2, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, titleText, new int[]{RelativeLayout.BELOW});
        setMargin(horizontalLayout, 0, 20, 0, 0);
        {
            inputRegCodeEdit = (FreeEditText) horizontalLayout.addFreeView(new FreeEditText(context), 388, 88);
            inputRegCodeEdit.setTextColor(0xff4a4a4a);
            inputRegCodeEdit.setTextSizeFitResolution(40);
            inputRegCodeEdit.setHint("驗證碼");
            // The numeric input class limits the code field to digits.
            inputRegCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputRegCodeEdit.setSingleLine();
            inputRegCodeEdit.setBackgroundResource(R.drawable.rect_input);
            setPadding(inputRegCodeEdit, 25, 15, 25, 15);
        }
        {
            // END_OF rather than RIGHT_OF places the resend control after the field in reading
            // direction, so it moves to the left side under a right-to-left locale.
            recallText = (FreeTextView) horizontalLayout.addFreeView(new FreeTextView(context), 192, 88, inputRegCodeEdit, new int[]{RelativeLayout.END_OF});
            recallText.setTextColor(0xff4a4a4a);
            recallText.setTextSizeFitResolution(40);
            // Html.fromHtml returns a Spanned. With no tags in the string, it renders as plain
            // text.
            recallText.setText(Html.fromHtml("重寄驗證碼"));
            recallText.setGravity(Gravity.CENTER);
            recallText.setBackgroundResource(R.drawable.round_corner_white_bg_gray_border);
            setMargin(recallText, 10, 0, 0, 0);
        }
        {
            countdownText = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), 600, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, horizontalLayout, new int[]{RelativeLayout.BELOW});
            countdownText.setTextColor(0xffef693c);
            countdownText.setTextSizeFitResolution(40);
            // The starting text shows the full five-minute validity. This constructor sets it once
            // and does not count down.
            countdownText.setText("本驗證碼有效時間 05:00");
            setMargin(countdownText, 0, 16, 0, 0);
        }
        {
            nextButton = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), 600, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, countdownText, new int[]{RelativeLayout.BELOW});
            nextButton.setBackgroundResource(R.drawable.round_blue_background);
            nextButton.setTextColor(0xffffffff);
            nextButton.setTextSizeFitResolution(40);
            nextButton.setText("下一步");
            nextButton.setGravity(Gravity.CENTER);
            setMargin(nextButton, 0, 48, 0, 0);
            // Unlike the forget-password screen, this button's height wraps its content, so the
            // 22-unit top and bottom padding decides how tall it is.
            setPadding(nextButton, 0, 22, 0, 22);
        }
        {
            FreeTextView tv = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), -1, -2, nextButton, new int[]{RelativeLayout.BELOW});
            tv.setTextColor(0xff4a4a4a);
            tv.setTextSizeFitResolution(38);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            tv.setText("密碼設定提醒：\n" +
                    "1.密碼設定長度需為10~12碼且需至少包含\n" +
                    "＊一個英文大寫字母A到Z\n" +
                    "＊一個英文小寫字母a到z\n" +
                    "＊一個數字0到9\n" +
                    "＊一個特殊字元，僅限!?@$/-()&\n" +
                    "2.新密碼不能與APPV6.0版前舊密碼相同。\n" +
                    "3.密碼請勿採用生日、電話號碼或與其他平台相同等較易遭人破解之密碼作為新密碼。\n" +
                    "4.友善建議：其他平台密碼亦檢視更新，且勿用相同密碼。");
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.rect_warning);
            setPadding(tv, 18, 22, 18, 22);
            setMargin(tv, 80, 60, 60, 0);
            tv.setLineSpacing(0, 0.9f);
        }
    }
}
