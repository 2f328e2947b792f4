/*
 * Builds the change-phone screen as a view tree only. A scrolling column holds a row with the
 * new-number field and the request-code button. Below it sits a block with the code field, a
 * validity countdown label and the next button, and a fixed notice text closes the column. No
 * listeners, validation or timers are attached here. The five fields are public so other code can
 * read the input, react to taps and update the countdown text.
 */
package com.bratetec.member.ui.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;

import tw.com.bratetec.member.R;

@SuppressLint("ViewConstructor")
public class NaProfileChangePhoneLayout extends FreeLayout {
    public FreeEditText phoneEdit;
    public FreeTextView getRegCodeButton;
    public FreeEditText inputRegCodeEdit;
    public FreeTextView countdownText;
    public FreeTextView nextButton;

    @SuppressLint("InflateParams")
    public NaProfileChangePhoneLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        setBackgroundResource(R.drawable.gradient_bg);
        // Making the root focusable in touch mode and requesting focus here keeps the initial
        // focus on the container rather than on the first edit field.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        FreeLayout scrollView = addFreeScrollView(new FreeLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 260 bottom padding leaves room below the notice text when the column is scrolled to
        // its end.
        setPadding(scrollView, 0, 0, 0, 260);

        // Phone
        FreeLayout phoneLayout = (FreeLayout) scrollView.addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both rows use a left margin of 80 so their left edges line up. The phone row is 392 + 8
        // + 192 = 592 wide, close to the 600 width of the views below it.
        setMargin(phoneLayout, 80, 48, 0, 0);

        phoneEdit = (FreeEditText) phoneLayout.addFreeView(new FreeEditText(context), 392, 88);
        phoneEdit.setBackgroundResource(R.drawable.rect_input);
        phoneEdit.setTextColor(0xFF4a4a4a);
        phoneEdit.setTextSizeFitResolution(40);
        phoneEdit.setHint("新電話號碼");
        phoneEdit.setSingleLine();
        phoneEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // TYPE_CLASS_NUMBER brings up a numeric keyboard; it does not limit how many digits can be
        // typed.
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        setPadding(phoneEdit, 18, 0, 18, 0);

        // Placed RIGHT_OF phoneEdit inside the same row, so it has to be added after phoneEdit
        // exists.
        getRegCodeButton = (FreeTextView) phoneLayout.addFreeView(new FreeTextView(context), 192, 88, phoneEdit, new int[]{RelativeLayout.RIGHT_OF});
        getRegCodeButton.setBackgroundResource(R.drawable.round_corner_white_bg_gray_border);
        getRegCodeButton.setTextColor(0xFF4a4a4a);
        getRegCodeButton.setTextSizeFitResolution(35);
        getRegCodeButton.setText("索取驗證碼");
        getRegCodeButton.setGravity(Gravity.CENTER);
        setMargin(getRegCodeButton, 8, 0, 0, 0);


        // inputRegCodeEdit & countdownText & nextButton
        FreeLayout regCodeLayout = (FreeLayout) scrollView.addFreeView(new FreeLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, phoneLayout, new int[]{RelativeLayout.BELOW});
        setMargin(regCodeLayout, 80, 32, 0, 0);

        // The three children of regCodeLayout are each 600 wide and centered in a wrap-content
        // layout, so the layout takes that width and they line up on one axis.
        inputRegCodeEdit = (FreeEditText) regCodeLayout.addFreeView(new FreeEditText(context), 600, 88, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        inputRegCodeEdit.setBackgroundResource(R.drawable.rect_input);
        inputRegCodeEdit.setTextColor(0xFF4a4a4a);
        inputRegCodeEdit.setTextSizeFitResolution(40);
        inputRegCodeEdit.setHint("簡訊驗證碼");
        inputRegCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputRegCodeEdit.setSingleLine();
        inputRegCodeEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setPadding(inputRegCodeEdit, 18, 0, 18, 0);

        countdownText = (FreeTextView) regCodeLayout.addFreeView(new FreeTextView(context), 600, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, inputRegCodeEdit, new int[]{RelativeLayout.BELOW});
        countdownText.setTextColor(0xFFEF693C);
        countdownText.setTextSizeFitResolution(40);
        // The label starts with a fixed "05:00" text; nothing in this class changes it or counts
        // down.
        countdownText.setText("本驗證碼有效時間 05:00");
        setMargin(countdownText, 0, 16, 0, 0);

        nextButton = (FreeTextView) regCodeLayout.addFreeView(new FreeTextView(context), 600, 88, new int[]{RelativeLayout.CENTER_HORIZONTAL}, countdownText, new int[]{RelativeLayout.BELOW});
        nextButton.setBackgroundResource(R.drawable.round_blue_background);
        nextButton.setTextColor(0xFFFFFFFF);
        nextButton.setTextSizeFitResolution(40);
        nextButton.setText("下一步");
        nextButton.setGravity(Gravity.CENTER);
        setPadding(nextButton, 25, 0, 25, 0);
        setMargin(nextButton, 0, 48, 0, 0);

        // noticeText
        FreeTextView noticeText = (FreeTextView) scrollView.addFreeView(new FreeTextView(context), 600, ViewGroup.LayoutParams.WRAP_CONTENT, regCodeLayout, new int[]{RelativeLayout.BELOW});
        noticeText.setTextColor(0xFF4a4a4a);
        noticeText.setTextSizeFitResolution(40);
        noticeText.setText("1. 同一手機門號索取驗證碼，當日上限5次。\n" +
                "2. 每筆認證簡訊的有效驗證期間為5分鐘，若超過時間仍未收到簡訊，請重新選擇補發認證簡訊。\n" +
                "3. 若仍無法收到簡訊，請先確認門號是否設置拒收商業或加值簡訊，並電洽電信業者取消設定。");
        noticeText.setGravity(Gravity.LEFT);
        setMargin(noticeText, 80, 60, 0, 0);

    }
}
