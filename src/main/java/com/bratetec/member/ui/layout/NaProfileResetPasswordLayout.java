/*
 * Builds the change-password screen. It holds an invisible title used as a spacer, the
 * old-password field, two new-password fields each preceded by a hint label, a show-password text
 * button, the confirm button and a boxed list of password rules. Every view is anchored BELOW the
 * one created just before it, so creation order is the on-screen order. No checking of the
 * passwords or toggling of their masking happens here; the public fields are what other code uses
 * to read the input and handle taps.
 */
package com.bratetec.member.ui.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

@SuppressLint("ViewConstructor")
public class NaProfileResetPasswordLayout extends FreeLayout {
    public FreeEditText oldPasswordEdit;
    public FreeEditText newPasswordEdit;
    public FreeEditText newPasswordEdit2;
    public FreeTextView nextButton;
    public FreeTextView passwordButton;

    @SuppressLint("InflateParams")
    public NaProfileResetPasswordLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        setBackgroundResource(R.drawable.gradient_bg);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // As on the change-phone screen, focusing the root keeps the cursor out of the first
        // password field when the screen opens.
        requestFocus();

        FreeLayout scrollView = addFreeScrollView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // One local is reused for every label. Each next view anchors to whatever text holds at
        // that moment, so moving a block changes which view the following one sits under.
        FreeTextView text;


        text = (FreeTextView) scrollView.addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        text.setTextColor(0xff000000);
        text.setTextSizeFitResolution(40);
        text.setText("變更密碼");
        // INVISIBLE, unlike GONE, still takes its measured space, so the hidden title plus its top
        // margin of 100 pushes the first field down the screen.
        text.setVisibility(View.INVISIBLE);
        setMargin(text, 0, 100, 0, 0);

        oldPasswordEdit = (FreeEditText) scrollView.addFreeView(new FreeEditText(context), 600, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, text, new int[]{RelativeLayout.BELOW});
        oldPasswordEdit.setTextColor(0xFF4a4a4a);
        oldPasswordEdit.setTextSizeFitResolution(40);
        oldPasswordEdit.setSingleLine();
        oldPasswordEdit.setBackgroundResource(R.drawable.rect_input);
        oldPasswordEdit.setHint("請輸入原密碼");
        // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD masks the typed characters;
        // the same pair is set on all three password fields.
        oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPadding(oldPasswordEdit, 18, 22, 18, 22);

        setMargin(oldPasswordEdit, 0, 48, 0, 0);


        text = (FreeTextView) scrollView.addFreeView(new FreeTextView(context), 600, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, oldPasswordEdit, new int[]{RelativeLayout.BELOW});
        text.setTextColor(0xFF5278B7);
        text.setTextSizeFitResolution(36);
        text.setText("輸入新密碼");
        setMargin(text, 0, 20, 0, 0);

        newPasswordEdit = (FreeEditText) scrollView.addFreeView(new FreeEditText(context), 600, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, text, new int[]{RelativeLayout.BELOW});
        newPasswordEdit.setTextColor(0xFF4a4a4a);
        newPasswordEdit.setTextSizeFitResolution(40);
        newPasswordEdit.setSingleLine();
        newPasswordEdit.setBackgroundResource(R.drawable.rect_input);
        newPasswordEdit.setHint("8-12碼英數字混合");
        newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPadding(newPasswordEdit, 18, 22, 18, 22);

        setMargin(newPasswordEdit, 0, 32, 0, 0);


        text = (FreeTextView) scrollView.addFreeView(new FreeTextView(context), 600, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, newPasswordEdit, new int[]{RelativeLayout.BELOW});
        text.setTextColor(0xFF5278B7);
        text.setTextSizeFitResolution(36);
        text.setText("僅限特殊字元!?@$/-()&");
        setMargin(text, 0, 20, 0, 0);

        newPasswordEdit2 = (FreeEditText) scrollView.addFreeView(new FreeEditText(context), 600, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, text, new int[]{RelativeLayout.BELOW});
        newPasswordEdit2.setTextColor(0xFF4a4a4a);
        newPasswordEdit2.setTextSizeFitResolution(40);
        newPasswordEdit2.setHint("請再次輸入一次密碼");
        newPasswordEdit2.setSingleLine();
        newPasswordEdit2.setBackgroundResource(R.drawable.rect_input);
        newPasswordEdit2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPadding(newPasswordEdit2, 18, 22, 18, 22);
        setMargin(newPasswordEdit2, 0, 16, 0, 0);


        // Styled like a link, bold with no background. Only its label is set here; no click
        // behavior is attached in this class.
        passwordButton = (FreeTextView) scrollView.addFreeView(new FreeTextView(context), 600, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, newPasswordEdit2, new int[]{RelativeLayout.BELOW});
        passwordButton.setTextColor(0xFF2A57A5);
        passwordButton.setText("顯示密碼");
        passwordButton.setTypeface(null, Typeface.BOLD);
        passwordButton.setGravity(Gravity.START);
        setPadding(passwordButton, 0, 22, 0, 22);


        nextButton = (FreeTextView) scrollView.addFreeView(new FreeTextView(context), 600, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, passwordButton, new int[]{RelativeLayout.BELOW});
        nextButton.setBackgroundResource(R.drawable.round_blue_background);
        nextButton.setTextColor(0xFFFFFFFF);
        nextButton.setTextSizeFitResolution(40);
        nextButton.setText("確定變更");
        nextButton.setGravity(Gravity.CENTER);
        setPadding(nextButton, 0, 22, 0, 22);

        // MATCH_PARENT width with margins of 80 left and 60 right makes the rules box span the
        // screen minus those margins, unlike the 600-wide centered fields above it.
        text = (FreeTextView) scrollView.addFreeView(new FreeTextView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, nextButton, new int[]{RelativeLayout.BELOW});
        text.setTextColor(0xFF4a4a4a);
        text.setTextSizeFitResolution(38);
        text.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        text.setText("密碼設定提醒：\n1.密碼設定長度需為10~12碼且需至少包含\n＊一個英文大寫字母A到Z\n＊一個英文小寫字母a到z\n＊一個數字0到9\n＊一個特殊字元，僅限!?@$/-()&\n" +
                "2.新密碼不能與APPV6.0版前舊密碼相同。\n" +
                "3.密碼請勿採用生日、電話號碼或與其他平台相同等較易遭人破解之密碼作為新密碼。\n" +
                "4.友善建議：其他平台密碼亦檢視更新，且勿用相同密碼。");
        text.setGravity(Gravity.CENTER);
        text.setBackgroundResource(R.drawable.rect_warning);
        setPadding(text, 18, 22, 18, 22);
        setMargin(text, 80, 60, 60, 0);
        // A multiplier of 0.9 with no added pixels draws lines at 90 percent of normal spacing, so
        // the long rule list takes less height.
        text.setLineSpacing(0, 0.9f);

    }
}
