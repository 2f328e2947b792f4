/*
 * Builds the phone-verification signup screen in code. It is a scrolling form with a phone field
 * and a request-code button on one row, then a code field, a countdown label, a promo-code input
 * and a next button, followed by a multi-line notice. Two decorative images are pinned over the
 * bottom. Widgets a controller needs are public fields. This class only sets texts, sizes and
 * styles and attaches no listeners, so any change to them after construction comes from outside
 * the class.
 */
package com.bratetec.member.ui.layout;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.RIGHT_OF;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.ImageView;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.evlavan.views.PromoteCodeInputView;

import tw.com.bratetec.member.R;

public class NaSignupPhoneLayout extends FreeLayout {
    public ImageView curvebgImage;
    public ImageView landscapeImage;
    public FreeEditText phoneEdit;
    public FreeTextView getRegCodeButton;
    public FreeEditText inputRegCodeEdit;
    public FreeTextView countdownText;
    public PromoteCodeInputView promoteText;
    public FreeTextView nextButton;

    public NaSignupPhoneLayout(Context context) {
        super(context);
        setFreeLayoutFF();
        setBackgroundResource(R.drawable.gradient_bg);
        // Making the root focusable in touch mode and requesting focus lets the root, rather than
        // the first edit field, hold focus when the screen opens.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        // The form sits in a scroll view so the notice text below can be reached on short screens.
        // The bottom padding of 260 equals the height of the landscape image added last, so the
        // form's final lines can scroll clear of the images drawn over it.
        final FreeLayout formLayout = addFreeScrollView(new FreeLayout(context), MATCH_PARENT, WRAP_CONTENT);
        setPadding(formLayout, 0, 0, 0, 260);

        FreeTextView annoyncementText = (FreeTextView) formLayout.addFreeView(new FreeTextView(context), 600, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL});
        annoyncementText.setTextColor(0xff4a4a4a);
        annoyncementText.setTextSizeFitResolution(40F);
        annoyncementText.setText("請輸入您的手機門號，並索取簡訊驗證碼完成驗證");
        setMargin(annoyncementText, 80, 72, 0, 0);

        // The phone row uses the same left margin of 80 as the notice. Its field (392), plus the
        // button's margin (8) and width (192), totals 592, just inside the 600 width of the fields
        // below.
        FreeLayout phoneLayout = (FreeLayout) formLayout.addFreeView(new FreeLayout(context), WRAP_CONTENT, WRAP_CONTENT, annoyncementText, new int[]{BELOW});
        setMargin(phoneLayout, 80, 48, 0, 0);
        phoneEdit = (FreeEditText) phoneLayout.addFreeView(new FreeEditText(context), 392, 88);
        phoneEdit.setBackgroundResource(R.drawable.rect_input);
        phoneEdit.setTextColor(0xff4a4a4a);
        phoneEdit.setTextSizeFitResolution(40F);
        phoneEdit.setHint("手機號碼");
        // The number input class brings up a numeric keypad; it does not by itself limit length or
        // format.
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEdit.setSingleLine();
        phoneEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        setPadding(phoneEdit, 18, 0, 18, 0);
        getRegCodeButton = (FreeTextView) phoneLayout.addFreeView(new FreeTextView(context), 192, 88, phoneEdit, new int[]{RIGHT_OF});
        getRegCodeButton.setBackgroundResource(R.drawable.round_corner_white_bg_gray_border);
        getRegCodeButton.setTextColor(0xff4a4a4a);
        getRegCodeButton.setTextSizeFitResolution(35F);
        getRegCodeButton.setText("索取驗證碼");
        getRegCodeButton.setGravity(Gravity.CENTER);
        setMargin(getRegCodeButton, 8, 0, 0, 0);

        final FreeLayout inputRegCodeLayout = (FreeLayout) formLayout.addFreeView(new FreeLayout(context), WRAP_CONTENT, WRAP_CONTENT, phoneLayout, new int[]{BELOW});
        setMargin(inputRegCodeLayout, 80, 32, 0, 0);
        inputRegCodeEdit = (FreeEditText) inputRegCodeLayout.addFreeView(new FreeEditText(context), 600, 88, new int[]{CENTER_HORIZONTAL});
        inputRegCodeEdit.setBackgroundResource(R.drawable.rect_input);
        inputRegCodeEdit.setTextColor(0xff4a4a4a);
        inputRegCodeEdit.setTextSizeFitResolution(40F);
        inputRegCodeEdit.setHint("簡訊驗證碼");
        inputRegCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputRegCodeEdit.setSingleLine();
        inputRegCodeEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        setPadding(inputRegCodeEdit, 18, 0, 18, 0);
        // Both a horizontal centering rule and a BELOW anchor are passed, so this label is
        // centered under the code field. The text set here is only the initial value; nothing in
        // this class updates it.
        countdownText = (FreeTextView) inputRegCodeLayout.addFreeView(new FreeTextView(context), 600, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, inputRegCodeEdit, new int[]{BELOW});
        countdownText.setTextColor(0xffef693c);
        countdownText.setTextSizeFitResolution(40F);
        countdownText.setText("本驗證碼有效時間 05:00");
        setMargin(countdownText, 0, 16, 0, 0);
        // The promo-code input is built with the same rounded white, gray-bordered drawable as the
        // request-code button.
        promoteText = (PromoteCodeInputView) inputRegCodeLayout.addFreeView(new PromoteCodeInputView(context, R.drawable.round_corner_white_bg_gray_border), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, countdownText, new int[]{BELOW});
        setMargin(promoteText, 0, 35, 0, 0);
        nextButton = (FreeTextView) inputRegCodeLayout.addFreeView(new FreeTextView(context), 600, 88, new int[]{CENTER_HORIZONTAL}, promoteText, new int[]{BELOW});
        nextButton.setBackgroundResource(R.drawable.round_blue_background);
        nextButton.setTextColor(0xffffffff);
        nextButton.setTextSizeFitResolution(40F);
        nextButton.setText("下一步");
        nextButton.setGravity(Gravity.CENTER);
        setPadding(nextButton, 25, 0, 25, 0);
        setMargin(nextButton, 0, 48, 0, 0);

        // The notice is anchored below the whole code group, so it moves down if that group grows.
        FreeTextView phoneHintText = (FreeTextView) formLayout.addFreeView(new FreeTextView(context), 600, WRAP_CONTENT, inputRegCodeLayout, new int[]{BELOW});
        phoneHintText.setTextColor(0xff4a4a4a);
        phoneHintText.setTextSizeFitResolution(40F);
        phoneHintText.setText("1. 同一手機門號索取驗證碼，當日上限5次。\n" +
                "2. 每筆認證簡訊的有效驗證期間為5分鐘，若超過時間仍未收到簡訊，請重新選擇補發認證簡訊。\n" +
                "3. 若仍無法收到簡訊，請先確認門號是否設置拒收商業或加值簡訊，並電洽電信業者取消設定。");
        phoneHintText.setGravity(Gravity.LEFT);
        setMargin(phoneHintText, 80, 60, 0, 0);

        // Both images are added to the root after the scroll view, so they are drawn above it.
        // Both are bottom-aligned and stretched to full width with FIT_XY, and the 278-high curve
        // shows 18 units above the 260-high landscape.
        curvebgImage = (ImageView) addFreeView(new ImageView(context), MATCH_PARENT, 278, new int[]{ALIGN_PARENT_BOTTOM});
        curvebgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        curvebgImage.setImageResource(R.drawable.curvebg);
        landscapeImage = (ImageView) addFreeView(new ImageView(context), MATCH_PARENT, 260, new int[]{ALIGN_PARENT_BOTTOM});
        landscapeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        landscapeImage.setImageResource(R.drawable.bg_landscape);
    }
}
