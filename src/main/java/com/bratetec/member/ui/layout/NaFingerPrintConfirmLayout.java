/*
 * Builds a password prompt on a gradient background: a title, a masked password field and a submit
 * button stacked top to bottom inside a scroll container. The three views are public so other code
 * can read the field and handle the button.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

public class NaFingerPrintConfirmLayout extends FreeLayout {
    public FreeTextView titleText;
    public FreeEditText passwordEdit;
    public FreeTextView nextButton;

    public NaFingerPrintConfirmLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        setBackgroundResource(R.drawable.gradient_bg);
        // Making the root focusable in touch mode and requesting focus gives the container first
        // focus instead of passwordEdit, so the field is not focused as soon as the layout
        // appears.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the card wraps its content inside a scroll
        // view so the form can scroll when it is taller than the space left.
        FreeLayout cardLayout = addFreeScrollView(new FreeLayout(context), -1, -2);
        {
            titleText = (FreeTextView) cardLayout.addFreeView(new FreeTextView(context), -2, -2, new int[]{CENTER_HORIZONTAL});
            titleText.setTextColor(Color.BLACK);
            titleText.setTextSizeFitResolution(40);
            titleText.setText("輸入密碼進行驗證以開啟生物辨識");
            setMargin(titleText, 0, 100, 0, 0);

            passwordEdit = (FreeEditText) cardLayout.addFreeView(new FreeEditText(context), 600, -2, new int[]{CENTER_HORIZONTAL}, titleText, new int[]{BELOW});
            {
                passwordEdit.setTextColor(0xFF4A4A4A);
                passwordEdit.setTextSizeFitResolution(40);
                passwordEdit.setSingleLine();
                passwordEdit.setBackgroundResource(R.drawable.rect_input);
                passwordEdit.setHint("請輸入密碼");
                // The text class combined with the password variation masks the characters as they
                // are typed.
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                setPadding(passwordEdit, 18, 22, 18, 22);
                setMargin(passwordEdit, 0, 48, 0, 0);
            }
            // The button has the same 600 width as passwordEdit and is anchored BELOW it, so it
            // lines up under the field with a 48 gap.
            nextButton = (FreeTextView) cardLayout.addFreeView(new FreeTextView(context), 600, -2, new int[]{CENTER_HORIZONTAL}, passwordEdit, new int[]{BELOW});
            {
                nextButton.setBackgroundResource(R.drawable.round_blue_background);
                nextButton.setTextColor(Color.WHITE);
                nextButton.setTextSizeFitResolution(40);
                nextButton.setText("送出");
                nextButton.setGravity(Gravity.CENTER);
                setMargin(nextButton, 0, 48, 0, 0);
                setPadding(nextButton, 0, 22, 0, 22);
            }
        }
    }
}
