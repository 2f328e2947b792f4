/*
 * Builds the sign-up form as a scrolling column of width W, with two bottom images laid over it.
 * The column holds ID number, name, birthday, password with its rule text, password confirmation,
 * a terms sentence with two links and a sign-up button. Each view is anchored BELOW the previous
 * one, so inserting a field means re-anchoring the view after it. The form does no checking
 * itself: the owning code reads, fills and listens to the public edit fields, birthdayText and
 * signupButton.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.ImageView;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.config.AppConfig;

import tw.com.bratetec.member.R;

public class NaSignupFormLayout extends FreeLayout {
    public FreeEditText idNoEdit, nameEdit, passwordEdit, passwordEdit2;
    public FreeTextView birthdayText, signupButton;
    public ImageView curvebgImage, landscapeImage;

    public NaSignupFormLayout(Context context) {
        super(context);
        final int W = 600;

        FreeLayout formLayout = new FreeLayout(context);
        formLayout = addFreeScrollView(formLayout, -1, -2);
        // A bottom padding of 260 matches landscapeImage's height, so the last rows can scroll
        // above the bottom images.
        setPadding(formLayout, 0, 0, 0, 260);

        // The first field has no anchor, so it sits at the top of the scroll content, pushed 32
        // units down by its top margin.
        idNoEdit = (FreeEditText) formLayout.addFreeView(new FreeEditText(context), W, -2, new int[] { CENTER_HORIZONTAL });
        idNoEdit.setBackgroundResource(R.drawable.rect_input);
        idNoEdit.setTextColor(0xff4a4a4a);
        idNoEdit.setTextSizeFitResolution(40);
        idNoEdit.setHint("請輸入身分證字號/居留證號碼");
        idNoEdit.setSingleLine();
        // Plain TEXT class with no password variation, so the ID number shows as typed; it also
        // uses padding 25/15 rather than the 18/22 of the other fields.
        idNoEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        setPadding(idNoEdit, 25, 15, 25, 15);
        setMargin(idNoEdit, 0, 32, 0, 0);

        nameEdit = (FreeEditText) formLayout.addFreeView(new FreeEditText(context), W, -2, new int[] { CENTER_HORIZONTAL },
                idNoEdit, new int[] { BELOW });
        nameEdit.setBackgroundResource(R.drawable.rect_input);
        nameEdit.setTextColor(0xff4a4a4a);
        nameEdit.setTextSizeFitResolution(40);
        nameEdit.setHint("姓名(請輸入真實姓名)");
        nameEdit.setSingleLine();
        setPadding(nameEdit, 18, 22, 18, 22);
        setMargin(nameEdit, 0, 32, 0, 0);

        // A text view, not an edit field, so it takes no typing; its hint shows until the code
        // holding the public field sets text.
        birthdayText = (FreeTextView) formLayout.addFreeView(new FreeTextView(context), W, -2, new int[] { CENTER_HORIZONTAL },
                nameEdit, new int[] { BELOW });
        birthdayText.setBackgroundResource(R.drawable.rect_input);
        birthdayText.setTextColor(0xff4a4a4a);
        birthdayText.setTextSizeFitResolution(40);
        birthdayText.setHint("出生年月日");
        birthdayText.setBackgroundResource(R.drawable.round_corner_white_bg_gray_border);
        setPadding(birthdayText, 18, 22, 18, 22);
        setMargin(birthdayText, 0, 32, 0, 0);

        passwordEdit = (FreeEditText) formLayout.addFreeView(new FreeEditText(context), W, -2, new int[] { CENTER_HORIZONTAL },
                birthdayText, new int[] { BELOW });
        passwordEdit.setBackgroundResource(R.drawable.rect_input);
        passwordEdit.setTextColor(0xff4a4a4a);
        passwordEdit.setTextSizeFitResolution(40);
        passwordEdit.setHint("10~12碼英文大小寫、數字和特殊字元");
        passwordEdit.setSingleLine();
        // Masked like passwordEdit2 below. The rule text that follows is only shown to the user,
        // so enforcing length and character classes rests with the code reading these fields.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPadding(passwordEdit, 18, 22, 18, 22);
        setMargin(passwordEdit, 0, 32, 0, 0);

        // Uses BELOW plus ALIGN_LEFT without CENTER_HORIZONTAL, so the rule text lines up its left
        // edge with passwordEdit. Both are W wide, so the two line up exactly.
        FreeTextView passwordRuleText = (FreeTextView) formLayout.addFreeView(new FreeTextView(context), W, -2, passwordEdit,
                new int[] { BELOW, ALIGN_LEFT });
        passwordRuleText.setTextColor(0xff2a57a5);
        passwordRuleText.setTextSizeFitResolution(32);
        passwordRuleText.setText(Html.fromHtml("請輸入10-12碼英數字，至少包含一個英文大寫、一個英文小寫、一個數字和一個特殊字元(僅限!?@$/-()&字元)"));
        setMargin(passwordRuleText, 0, 12, 0, 0);

        passwordEdit2 = (FreeEditText) formLayout.addFreeView(new FreeEditText(context), W, -2, new int[] { CENTER_HORIZONTAL },
                passwordRuleText, new int[] { BELOW });
        passwordEdit2.setBackgroundResource(R.drawable.rect_input);
        passwordEdit2.setTextColor(0xff4a4a4a);
        passwordEdit2.setTextSizeFitResolution(40);
        passwordEdit2.setHint("再次輸入密碼");
        passwordEdit2.setSingleLine();
        passwordEdit2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPadding(passwordEdit2, 18, 22, 18, 22);
        setMargin(passwordEdit2, 0, 32, 0, 0);

        // 條款與隱私權政策連結
        FreeTextView termsText = (FreeTextView) formLayout.addFreeView(new FreeTextView(context), W, -2, passwordEdit2,
                new int[] { BELOW, ALIGN_LEFT });
        termsText.setTextColor(0xff2a57a5);
        termsText.setTextSizeFitResolution(32);
        // The domain is joined directly in front of each path with no separator added, so it must
        // end with its own slash for the two hrefs to point at the terms and privacy pages.
        String domain = AppConfig.getDomain();
        termsText.setText(Html.fromHtml("點擊「註冊」即表示您已詳細閱讀並同意<font color=\"#3355aa\"><u><a href=\""
                + domain
                + "AppAbout/member_terms.html\">全國加油站會員須知 & \u2f24利PAY條款</a></u></font>及<font color=\"#3355aa\"><u><a href=\""
                + domain
                + "AppAbout/privacy.html\">隱私權政策</a></u></font>相關規定"));
        // LinkMovementMethod makes the anchors produced by Html.fromHtml respond to taps; without
        // it the links are drawn underlined but can't be followed.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        setMargin(termsText, 0, 34, 0, 0);

        // Fixed height 88 with no vertical padding and centred gravity. Its 20-unit top margin
        // keeps it close to the terms sentence it refers to.
        signupButton = (FreeTextView) formLayout.addFreeView(new FreeTextView(context), W, 88, new int[] { CENTER_HORIZONTAL },
                termsText, new int[] { BELOW });
        signupButton.setBackgroundResource(R.drawable.round_blue_background);
        signupButton.setTextColor(0xffffffff);
        signupButton.setTextSizeFitResolution(40);
        signupButton.setText("註冊");
        signupButton.setGravity(Gravity.CENTER);
        setPadding(signupButton, 25, 0, 25, 0);
        setMargin(signupButton, 0, 20, 0, 0);

        // Both images are added to the root after the scroll view, so they are drawn over the
        // form. landscapeImage, added last, covers all but the top 18 units (278 − 260) of
        // curvebgImage.
        curvebgImage = (ImageView) addFreeView(new ImageView(context), -1, 278, new int[] { ALIGN_PARENT_BOTTOM });
        curvebgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        curvebgImage.setImageResource(R.drawable.curvebg);

        landscapeImage = (ImageView) addFreeView(new ImageView(context), -1, 260, new int[] { ALIGN_PARENT_BOTTOM });
        landscapeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        landscapeImage.setImageResource(R.drawable.bg_landscape);
    }
}
