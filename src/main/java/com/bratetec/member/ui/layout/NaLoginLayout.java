/*
 * Builds the sign-in screen in code as two full-size layers: a splash layer with logo, slogan and
 * a bottom picture, and a scrolling input layer drawn over it with the account and password
 * fields, keep-login check, show-password, login, sign-up, forgot-password, face/fingerprint
 * button and a password-rules box. Most input views are placed with BELOW anchors, so moving or
 * removing one view shifts every view anchored to it. Interactive views are public fields so
 * callers can attach behaviour; this class sets no listeners itself.
 */
package com.bratetec.member.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.widget.ImageView;

import com.evlavan.views.AdvancedImageView;
import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.ui.view.CheckButton;

import tw.com.bratetec.member.R;

public class NaLoginLayout extends FreeLayout {

    public FreeLayout splashLayout;
    public FreeLayout inputLayout;
    public FreeEditText accountEdit;
    public FreeEditText passwordEdit;
    public CheckButton checkButton;
    public FreeTextView passwordButton;
    public FreeTextView loginButton;
    public FreeTextView signupButton;
    public FreeTextView forgetButton;
    public AdvancedImageView fidoImage;
    public FreeTextView fidoText;

    public NaLoginLayout(Context context) {
        super(context);

        setFreeLayoutFF();

        setBackgroundResource(R.drawable.gradient_bg);

        // The splash layer fills the parent and is added first. inputLayout is added later and so
        // is drawn on top, which means the splash content shows only where the input layer leaves
        // it uncovered or when that layer is hidden.
        splashLayout = (FreeLayout) addFreeView(new FreeLayout(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT);

        ImageView splashLogoImage = (ImageView) splashLayout.addFreeView(new ImageView(context), 630, 80, new int[]{FreeLayout.CENTER_HORIZONTAL});
        splashLogoImage.setImageResource(R.drawable.npc_logo);
        setMargin(splashLogoImage, 0, 240, 0, 0);

        FreeTextView splashVersionText = (FreeTextView) splashLayout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL}, splashLogoImage, new int[]{FreeLayout.BELOW});
        splashVersionText.setText("真誠服務，為您加油");
        splashVersionText.setTextSizeFitResolution(60);
        splashVersionText.setTextColor(0xFF16469D);
        setMargin(splashVersionText, 0, 62, 0, 0);

        // The picture is pinned to the bottom edge at a fixed 750x794. It uses no anchor, so it
        // stays at the bottom no matter what the logo and slogan do.
        ImageView splashImage = (ImageView) splashLayout.addFreeView(new ImageView(context), 750, 794, new int[]{FreeLayout.ALIGN_PARENT_BOTTOM});
        splashImage.setImageResource(R.drawable.splash);

        // All form content goes into this scrolling layer, so the tall form and the policy box can
        // still be reached on short screens.
        inputLayout = addFreeScrollView(new FreeLayout(context), FreeLayout.MATCH_PARENT, FreeLayout.MATCH_PARENT);

        // The curve and landscape images are both pinned to the bottom. The landscape is added
        // later and is 260 tall against the curve's 278, so it covers all but the top 18 of the
        // curve.
        ImageView curveImage = (ImageView) inputLayout.addFreeView(new ImageView(context), FreeLayout.MATCH_PARENT, 278, new int[]{FreeLayout.ALIGN_PARENT_BOTTOM});
        curveImage.setScaleType(ImageView.ScaleType.FIT_XY);
        curveImage.setImageResource(R.drawable.curvebg);

        ImageView landscapeImage = (ImageView) inputLayout.addFreeView(new ImageView(context), FreeLayout.MATCH_PARENT, 260, new int[]{FreeLayout.ALIGN_PARENT_BOTTOM});
        landscapeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        landscapeImage.setImageResource(R.drawable.bg_landscape);

        // This first label has no anchor, so its margins (left 80, top 100) fix where the column
        // starts. Later views repeat the left margin of 80 to stay lined up with it.
        FreeTextView accountText = (FreeTextView) inputLayout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT);
        accountText.setTextColor(0xFF4A4A4A);
        accountText.setTextSizeFitResolution(38);
        accountText.setText("帳號 Account");
        accountText.setGravity(Gravity.CENTER);
        setMargin(accountText, 80, 100, 0, 0);

        accountEdit = (FreeEditText) inputLayout.addFreeView(new FreeEditText(context), 600, FreeLayout.WRAP_CONTENT, accountText, new int[]{FreeLayout.BELOW});
        accountEdit.setTextColor(0xFF4A4A4A);
        accountEdit.setTextSizeFitResolution(38);
        accountEdit.setSingleLine();
        accountEdit.setBackgroundResource(R.drawable.rect_input);
        accountEdit.setHint("請輸入手機號碼");
        // The number input class brings up a digit keyboard, which fits the hint asking for a
        // phone number.
        accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The right padding of 140, against 18 in the password field, stops typed text 140 short
        // of the box's right edge.
        setPadding(accountEdit, 18, 22, 140, 22);
        setMargin(accountEdit, 80, 16, 0, 0);

        FreeTextView passwordText = (FreeTextView) inputLayout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, accountEdit, new int[]{FreeLayout.BELOW});
        passwordText.setTextColor(0xFF4A4A4A);
        passwordText.setTextSizeFitResolution(38);
        passwordText.setText("密碼 Password");
        passwordText.setGravity(Gravity.CENTER);
        setMargin(passwordText, 80, 32, 0, 0);

        // This note is placed below accountEdit and right-aligned to it, with the same top margin
        // of 32 as passwordText. That puts it on the same row as the password label, at the right
        // end of the 600-wide field.
        FreeTextView passwordLimitText = (FreeTextView) inputLayout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, accountEdit, new int[]{FreeLayout.BELOW, FreeLayout.ALIGN_RIGHT});
        passwordLimitText.setTextColor(0xFF2A57A5);
        passwordLimitText.setTextSizeFitResolution(38);
        passwordLimitText.setText("僅限!?@$/-()&");
        passwordLimitText.setGravity(Gravity.CENTER);
        setMargin(passwordLimitText, 0, 32, 0, 0);

        passwordEdit = (FreeEditText) inputLayout.addFreeView(new FreeEditText(context), 600, FreeLayout.WRAP_CONTENT, passwordText, new int[]{FreeLayout.BELOW});
        passwordEdit.setTextColor(0xFF4A4A4A);
        passwordEdit.setTextSizeFitResolution(38);
        passwordEdit.setHint("10~12碼英文大小寫、數字和特殊字元");
        passwordEdit.setSingleLine();
        // The text class and the password variation are combined. The class makes the field a text
        // input and the variation masks the characters; the variation alone would not set a text
        // class.
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        passwordEdit.setBackgroundResource(R.drawable.rect_input);
        setPadding(passwordEdit, 18, 22, 18, 22);
        setMargin(passwordEdit, 80, 16, 0, 0);

        // The check starts out showing the unchecked image. Any change to the checked look has to
        // be made on checkButton.checkImage.
        checkButton = (CheckButton) inputLayout.addFreeView(new CheckButton(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, passwordEdit, new int[]{FreeLayout.BELOW});
        checkButton.checkImage.setImageResource(R.drawable.band_link_unchecked);
        checkButton.checkText.setTextSizeFitResolution(34);
        checkButton.checkText.setText("保持登入 (30天內未開啟APP則自動登出)");
        setMargin(checkButton, 80, 20, 0, 0);

        // It is 600 wide and centred horizontally, while gravity START keeps the label at the left
        // of that span. This row is the anchor for loginButton, so changing its height moves
        // everything below it.
        passwordButton = (FreeTextView) inputLayout.addFreeView(new FreeTextView(context), 600, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL}, checkButton, new int[]{FreeLayout.BELOW});
        passwordButton.setTextColor(0xFF2A57A5);
        passwordButton.setText("顯示密碼");
        passwordButton.setTypeface(null, Typeface.BOLD);
        passwordButton.setGravity(Gravity.START);
        setPadding(passwordButton, 0, 22, 0, 22);

        loginButton = (FreeTextView) inputLayout.addFreeView(new FreeTextView(context), 600, FreeLayout.WRAP_CONTENT, passwordButton, new int[]{FreeLayout.BELOW});
        loginButton.setBackgroundResource(R.drawable.round_blue_background);
        loginButton.setTextColor(Color.WHITE);
        loginButton.setTextSizeFitResolution(38);
        loginButton.setText("登入");
        loginButton.setGravity(Gravity.CENTER);
        setPadding(loginButton, 25, 22, 25, 22);
        setMargin(loginButton, 80, 30, 0, 0);

        // Both sign-up and forgot-password sit below loginButton. ALIGN_LEFT here and ALIGN_RIGHT
        // on forgetButton place them at the two ends of the 600-wide login button.
        signupButton = (FreeTextView) inputLayout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, loginButton, new int[]{FreeLayout.BELOW, FreeLayout.ALIGN_LEFT});
        signupButton.setTextColor(0xFF2A57A5);
        signupButton.setTextSizeFitResolution(38);
        signupButton.setText("加入會員");
        signupButton.setGravity(Gravity.CENTER);
        setMargin(signupButton, 0, 60, 0, 0);

        forgetButton = (FreeTextView) inputLayout.addFreeView(new FreeTextView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, loginButton, new int[]{FreeLayout.BELOW, FreeLayout.ALIGN_RIGHT});
        forgetButton.setTextColor(0xFF2A57A5);
        forgetButton.setTextSizeFitResolution(38);
        forgetButton.setText("忘記密碼");
        forgetButton.setGravity(Gravity.CENTER);
        setMargin(forgetButton, 0, 60, 0, 0);

        // This is a full-width holder with side margins of 80, so fidoImage can be centred within
        // the padded width rather than the whole screen.
        FreeLayout fidoLayout = (FreeLayout) inputLayout.addFreeView(new FreeLayout(context), FreeLayout.MATCH_PARENT, FreeLayout.WRAP_CONTENT, forgetButton, new int[]{FreeLayout.BELOW});
        setMargin(fidoLayout, 80, 60, 80, 0);

        fidoImage = (AdvancedImageView) fidoLayout.addFreeView(new AdvancedImageView(context), FreeLayout.WRAP_CONTENT, FreeLayout.WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL});
        fidoImage.setAdvancedScaleType(AdvancedImageView.AdvancedScaleType.CENTER_INSIDE);
        fidoImage.setImageResource(R.drawable.ic_member_button_fido);

        // fidoText is a child of inputLayout, not of fidoLayout, and is positioned below the
        // holder. It spans the full width with centred text.
        fidoText = (FreeTextView) inputLayout.addFreeView(new FreeTextView(context), FreeLayout.MATCH_PARENT, FreeLayout.WRAP_CONTENT, fidoLayout, new int[]{FreeLayout.BELOW});
        fidoText.setTextColor(0xFF231815);
        fidoText.setTextSizeFitResolution(38);
        fidoText.setTypeface(Typeface.DEFAULT_BOLD);
        fidoText.setText("臉部/指紋登入");
        fidoText.setGravity(Gravity.CENTER_HORIZONTAL);
        setMargin(fidoText, 0, 10, 0, 0);

        FreeTextView policyText = (FreeTextView) inputLayout.addFreeView(new FreeTextView(context), FreeLayout.MATCH_PARENT, FreeLayout.WRAP_CONTENT, fidoText, new int[]{FreeLayout.BELOW});
        policyText.setTextColor(0xFF4A4A4A);
        policyText.setTextSizeFitResolution(38);
        // Text alignment TEXT_START sets the horizontal alignment of the lines, taking precedence
        // over the horizontal part of the CENTER gravity set below.
        policyText.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        policyText.setText("密碼設定提醒：\n1.密碼設定長度需為10~12碼且需至少包含\n＊一個英文大寫字母A到Z\n＊一個英文小寫字母a到z\n＊一個數字0到9\n＊一個特殊字元，僅限!?@$/-()&\n2.新密碼不能與APPV6.0版前舊密碼相同。\n3.密碼請勿採用生日、電話號碼或與其他平台相同等較易遭人破解之密碼作為新密碼。\n4.友善建議：其他平台密碼亦檢視更新，且勿用相同密碼。");
        policyText.setGravity(Gravity.CENTER);
        policyText.setBackgroundResource(R.drawable.rect_warning);
        setPadding(policyText, 18, 22, 18, 22);
        setMargin(policyText, 80, 60, 60, 0);
        // A spacing multiplier of 0.9 shortens each line's height to 90%; for example, a 100-pixel
        // line becomes 90.
        policyText.setLineSpacing(0, 0.9f);
    }
}
