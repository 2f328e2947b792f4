/*
 * Builds the view tree for a password-reset screen, all inside the constructor: a scrolling column
 * that asks for a mobile number and an ID number, a hidden row of three member-type check buttons,
 * a next button and a boxed list of password rules. No events are wired here. The public fields
 * expose the inputs, the hint text and the button so other code can read them and attach
 * behaviour. Children are placed with RelativeLayout rules, and most are anchored BELOW the view
 * before them. Reordering or removing a view therefore means re-pointing the anchor of the view
 * that follows it.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.ui.view.CheckButton;

import tw.com.bratetec.member.R;

public class NaPasswordForgetLayout extends FreeLayout {
    public CheckButton checkButton1;
    public CheckButton checkButton2;
    public CheckButton checkButton3;
    /**
     * hintText starts with no text. Unlike the other labels, its content is never set in this
     * constructor.
     */
    public FreeTextView hintText, nextButton;
    public FreeEditText accountEdit, idNoEdit;

    public NaPasswordForgetLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        setBackgroundResource(R.drawable.gradient_bg_password);

        //main layout
        FreeLayout mainLayout = addFreeScrollView(new FreeLayout(context), -1, -2);
        // The 260-unit bottom padding leaves empty space below the rules box at the end of the
        // scroll content.
        setPadding(mainLayout, 0, 0, 0, 260);
        {
            // In these addFreeView calls, -1 and -2 are the values of Android's MATCH_PARENT and
            // WRAP_CONTENT. The fixed 600 width shared by every input row keeps the labels, fields
            // and button the same width, centred in one column.
            hintText = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), 600, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL});
            hintText.setTextColor(0xff4a4a4a);
            hintText.setTextSizeFitResolution(40);
            setMargin(hintText, 0, 100, 0, 0);

            FreeTextView phoneLabel = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), 600, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, hintText, new int[]{RelativeLayout.BELOW});
            phoneLabel.setTextColor(0xff4a4a4a);
            phoneLabel.setTextSizeFitResolution(40);
            phoneLabel.setText("請輸入行動電話號碼");
            setMargin(phoneLabel, 0, 36, 0, 0);
            {
                accountEdit = (FreeEditText) mainLayout.addFreeView(new FreeEditText(context), 600, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, phoneLabel, new int[]{RelativeLayout.BELOW});
                accountEdit.setBackgroundResource(R.drawable.rect_input);
                accountEdit.setTextColor(0xff4a4a4a);
                setPadding(accountEdit, 18, 22, 18, 22);
                accountEdit.setTextSizeFitResolution(40);
                // TYPE_CLASS_NUMBER with no extra flags gives a digits-only field, so the phone
                // number accepts no plus sign, spaces or dashes.
                accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                accountEdit.setSingleLine();
                accountEdit.setHint("請輸入手機號碼");
                setMargin(accountEdit, 0, 16, 0, 0);
            }

            //for 會員類別
            FreeLayout checkLayout = (FreeLayout) mainLayout.addFreeView(new FreeLayout(context), -2, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, accountEdit, new int[]{RelativeLayout.BELOW});
            // The member-type row is created GONE, so it takes no space. RelativeLayout follows a
            // gone anchor's own BELOW rule, so idNoLabel ends up below accountEdit, and the
            // 44-unit margin set next has no visible effect.
            checkLayout.setVisibility(View.GONE);
            setMargin(checkLayout, 0, 44, 0, 0);
            {
                checkButton1 = (CheckButton) checkLayout.addFreeView(new CheckButton(context), -2, -2);
                checkButton1.setCheckImageResId(R.drawable.collected_icon, R.drawable.collected_stars_icon);
                checkButton1.checkText.setText("本國人");
                // The first option is the only one checked when the screen opens.
                checkButton1.setChecked(true);
            }
            {
                checkButton2 = (CheckButton) checkLayout.addFreeView(new CheckButton(context), -2, -2, checkButton1, new int[]{RelativeLayout.RIGHT_OF});
                checkButton2.setCheckImageResId(R.drawable.collected_icon, R.drawable.collected_stars_icon);
                checkButton2.checkText.setText("外籍人士");
                setMargin(checkButton2, 15, 0, 0, 0);
            }
            {
                checkButton3 = (CheckButton) checkLayout.addFreeView(new CheckButton(context), -2, -2, checkButton2, new int[]{RelativeLayout.RIGHT_OF});
                checkButton3.setCheckImageResId(R.drawable.collected_icon, R.drawable.collected_stars_icon);
                checkButton3.checkText.setText("公司行號");
                // INVISIBLE, unlike GONE, keeps this button's space in the row, so the row stays
                // three buttons wide while showing only two.
                checkButton3.setVisibility(View.INVISIBLE);
                setMargin(checkButton3, 15, 0, 0, 0);
            }

            FreeTextView idNoLabel = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), 600, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, checkLayout, new int[]{RelativeLayout.BELOW});
            idNoLabel.setTextColor(0xff4a4a4a);
            idNoLabel.setTextSizeFitResolution(40);
            idNoLabel.setText("請輸入身分證號");
            setMargin(idNoLabel, 0, 28, 0, 0);
            {
                // The ID field sets no input type, so unlike accountEdit it takes letters as well
                // as digits.
                idNoEdit = (FreeEditText) mainLayout.addFreeView(new FreeEditText(context), 600, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL}, idNoLabel, new int[]{RelativeLayout.BELOW});
                idNoEdit.setBackgroundResource(R.drawable.rect_input);
                idNoEdit.setTextColor(0xff4a4a4a);
                idNoEdit.setTextSizeFitResolution(40);
                idNoEdit.setHint("請輸入身分證號");
                idNoEdit.setSingleLine();
                setPadding(idNoEdit, 18, 22, 18, 22);
                setMargin(idNoEdit, 0, 36, 0, 0);
            }
            {
                // The height is fixed at 88 and the text is centred by gravity. That is why only
                // 25 units of side padding are set and the vertical padding stays zero.
                nextButton = (FreeTextView) mainLayout.addFreeView(new FreeTextView(context), 600, 88, new int[]{RelativeLayout.CENTER_HORIZONTAL}, idNoEdit, new int[]{RelativeLayout.BELOW});
                nextButton.setBackgroundResource(R.drawable.round_blue_background);
                nextButton.setTextColor(0xffffffff);
                nextButton.setTextSizeFitResolution(40);
                nextButton.setText("下一步");
                nextButton.setGravity(Gravity.CENTER);
                setPadding(nextButton, 25, 0, 25, 0);
                setMargin(nextButton, 0, 48, 0, 0);
            }
            {
                // The rules box fills the parent width. Its uneven 80/60 side margins, not
                // centring, decide where it sits.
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
                // A 0.9 line-spacing multiplier packs the nine-line rules text tighter than normal
                // spacing.
                tv.setLineSpacing(0, 0.9f);
            }
        }
    }
}
