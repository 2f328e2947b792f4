/*
 * Builds the reset-password screen in code as one scrolling column, W wide and centred. The column
 * holds a title, the new-password field, a note on allowed characters, a second title, the
 * confirmation field, a bold label, a next button and a boxed list of password rules. Each view is
 * anchored BELOW the one before it, so the screen order follows that chain of anchors. Nothing is
 * checked or clicked here: the two edit fields and the two text views kept in public fields are
 * what the owning code reads and wires up.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

/**
 * The four public fields are the only handles to the views; every other view is a constructor
 * local and can't be reached once the constructor returns.
 */
public class NaResetPasswordLayout extends FreeLayout {
    public FreeTextView passwordButton, nextButton;
    public FreeEditText passwordEdit, passwordEdit2;

    public NaResetPasswordLayout(Context context) {
        super(context);
        // Shared width for the column, in the units FreeLayout sizes by. Changing it resizes every
        // view except alertText, which is given -1 (Android's MATCH_PARENT value) instead.
        final int W = 600;
        setFreeLayoutFF();
        setBackgroundResource(R.drawable.gradient_bg);

        // The root itself is made focusable and takes focus at the end of this block, so neither
        // password field holds focus when the screen first appears.
        setFocusable(true);
        setFocusableInTouchMode(true);// 可觸控
        setFocusableInTouchMode(true);
        requestFocus();

        FreeLayout forgetLayout = new FreeLayout(context);
        // The layout returned by addFreeScrollView replaces the local, so all later views go into
        // it; -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values.
        forgetLayout = addFreeScrollView(forgetLayout, -1, -2);
        FreeTextView resetPwdTitleText = (FreeTextView) forgetLayout.addFreeView(new FreeTextView(context), W, -2, new int[] {
                CENTER_HORIZONTAL });
        resetPwdTitleText.setTextColor(0xff000000);
        resetPwdTitleText.setTextSizeFitResolution(40);
        resetPwdTitleText.setText("輸入新密碼");
        setMargin(resetPwdTitleText, 0, 100, 0, 0);

        // Anchored BELOW the title; each following view repeats this pattern against the view just
        // added, so inserting a view means re-anchoring the one after it.
        passwordEdit = (FreeEditText) forgetLayout.addFreeView(new FreeEditText(context), W, -2, new int[] { CENTER_HORIZONTAL }, resetPwdTitleText, new int[] { BELOW });
        passwordEdit.setTextColor(0xff4a4a4a);
        passwordEdit.setTextSizeFitResolution(40);
        passwordEdit.setHint("10~12碼英文大小寫、數字和特殊字元");
        passwordEdit.setSingleLine();
        passwordEdit.setBackgroundResource(R.drawable.rect_input);
        // The TEXT class combined with the PASSWORD variation masks the typed characters;
        // passwordEdit2 uses the same pair so both fields behave alike.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPadding(passwordEdit, 18, 22, 18, 22);
        setMargin(passwordEdit, 0, 16, 0, 0);

        FreeTextView passwordPrimaryText = (FreeTextView) forgetLayout.addFreeView(new FreeTextView(context), W, -2, new int[] {
                CENTER_HORIZONTAL }, passwordEdit, new int[] { BELOW });
        passwordPrimaryText.setTextColor(0xff5278b7);
        passwordPrimaryText.setTextSizeFitResolution(36);
        passwordPrimaryText.setText("僅限特殊字元!?@$/-()&");
        setMargin(passwordPrimaryText, 0, 20, 0, 0);

        FreeTextView resetPwdTitleText2 = (FreeTextView) forgetLayout.addFreeView(new FreeTextView(context), W, -2, new int[] {
                CENTER_HORIZONTAL }, passwordPrimaryText, new int[] { BELOW });
        resetPwdTitleText2.setTextColor(0xff000000);
        resetPwdTitleText2.setTextSizeFitResolution(40);
        resetPwdTitleText2.setText("輸入新密碼");
        setMargin(resetPwdTitleText2, 0, 48, 0, 0);

        passwordEdit2 = (FreeEditText) forgetLayout.addFreeView(new FreeEditText(context), W, -2, new int[] { CENTER_HORIZONTAL }, resetPwdTitleText2, new int[] { BELOW });
        passwordEdit2.setTextColor(0xff4a4a4a);
        passwordEdit2.setTextSizeFitResolution(40);
        passwordEdit2.setHint("請再次輸入一次密碼");
        passwordEdit2.setSingleLine();
        passwordEdit2.setBackgroundResource(R.drawable.rect_input);
        passwordEdit2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPadding(passwordEdit2, 18, 22, 18, 22);
        setMargin(passwordEdit2, 0, 16, 0, 0);


        // Styled as a bold, link-coloured label. No listener or input-type switching is attached
        // here, so revealing the passwords rests with the code holding this public field.
        passwordButton = (FreeTextView) forgetLayout.addFreeView(new FreeTextView(context), W, -2, new int[] { CENTER_HORIZONTAL }, passwordEdit2, new int[] { BELOW });
        passwordButton.setTextColor(0xff2a57a5);
        passwordButton.setText("顯示密碼");
        passwordButton.setTypeface(null, Typeface.BOLD);

        passwordButton.setGravity(Gravity.START);
        setPadding(passwordButton, 0, 22, 0, 22);
        
        // The next step is driven entirely by whoever attaches a click listener to this public
        // field; it only gets a blue rounded background and centred white text here.
        nextButton = (FreeTextView) forgetLayout.addFreeView(new FreeTextView(context), W, -2, new int[] { CENTER_HORIZONTAL }, passwordButton, new int[] { BELOW });
        nextButton.setBackgroundResource(R.drawable.round_blue_background);
        nextButton.setTextColor(0xffffffff);
        nextButton.setTextSizeFitResolution(40);
        nextButton.setText("下一步");
        nextButton.setGravity(Gravity.CENTER);
        setMargin(nextButton, 0, 48, 0, 0);
        setPadding(nextButton, 0, 22, 0, 22);

        // Takes the full parent width and has no CENTER_HORIZONTAL rule, unlike the views above,
        // so its horizontal placement comes only from the margins set at the end.
        FreeTextView alertText = (FreeTextView) forgetLayout.addFreeView(new FreeTextView(context), -1, -2, nextButton, new int[] { BELOW });
        alertText.setTextColor(0xff4A4A4A);
        alertText.setTextSizeFitResolution(38);
        alertText
                .setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        alertText
                .setText("密碼設定提醒：\n1.密碼設定長度需為10~12碼且需至少包含\n＊一個英文大寫字母A到Z\n＊一個英文小寫字母a到z\n＊一個數字0到9\n＊一個特殊字元，僅限!?@$/-()&\n2.新密碼不能與APPV6.0版前舊密碼相同。\n3.密碼請勿採用生日、電話號碼或與其他平台相同等較易遭人破解之密碼作為新密碼。\n4.友善建議：其他平台密碼亦檢視更新，且勿用相同密碼。");
        alertText.setGravity(Gravity.CENTER);
        alertText.setBackgroundResource(R.drawable.rect_warning);
        setPadding(alertText, 18, 22, 18, 22);

        // Left margin 80 and right margin 60 inset the box from its full-width slot, and the top
        // margin of 60 separates it from nextButton.
        setMargin(alertText, 80, 60, 60, 0);
    }
}
