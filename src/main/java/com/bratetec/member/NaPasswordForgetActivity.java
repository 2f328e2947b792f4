/*
 * Starts a password reset. The user enters a phone number and an ID number under one of three ID
 * types. onClick checks them and calls forgetPassword with member type "N", then opens the
 * verify-code screen with the same values. An optional "className" intent extra switches the
 * title, toolbar button and hint text to a forced-logout variant. Back always goes to the login
 * screen.
 */
package com.bratetec.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaPasswordForgetLayout;
import com.bratetec.member.ui.view.CheckButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class NaPasswordForgetActivity extends NaBaseActivity implements View.OnClickListener {

    private NaPasswordForgetLayout forgetLayout;
    private FreeEditText accountEdit;
    private CheckButton checkButton1, checkButton2, checkButton3;
    private FreeEditText idNoEdit;
    private FreeTextView nextButton;

    /**
     * Comes from the "className" extra. When null, the screen uses the default title, a back
     * button and the normal hint. When set, it is the title, the app button is hidden and the
     * forced-logout hint is shown.
     */
    private String className;
    private FreeTextView hintText;
    private boolean rememberMe = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout();
        findView();
        setView();
        setListener();
    }

    private void setLayout() {
        String classNameString = getIntent().getStringExtra("className");
        className = classNameString;
        setTitle(classNameString == null ? "忘記密碼" : classNameString);
        getToolbar().setVisibility(View.VISIBLE);
        if(className == null){
            getToolbar().showBackButton();
        }else{
            getToolbar().hideAppButton();
        }
        getMainTabBar().setVisibility(View.GONE);

        forgetLayout = new NaPasswordForgetLayout(this);
        setContentView(forgetLayout);
    }

    private void findView() {

        accountEdit = forgetLayout.accountEdit;
        checkButton1 = forgetLayout.checkButton1;
        checkButton2 = forgetLayout.checkButton2;
        checkButton3 = forgetLayout.checkButton3;
        idNoEdit = forgetLayout.idNoEdit;
        nextButton = forgetLayout.nextButton;
        hintText = forgetLayout.hintText;
    }

    private void setView() {
        if(className != null){
            hintText.setText("為保護APP會員帳號安全性，自APPV6.0版起全會員強制登出，請您輸入下方資訊，系統將發送認證碼簡訊至您綁定的門號進行重設密碼。");
        }else{
            hintText.setText("請輸入下方資訊，系統將發送認證碼簡訊至您綁定的門號，並請於5分鐘內輸入您的驗證碼，以免認證簡訊失效");
        }
    }

    private void setListener() {

        nextButton.setOnClickListener(this);

        // The three check buttons act as a single choice. Each listener forces its own button on
        // and the other two off, whatever isChecked says, so tapping the checked one keeps it
        // checked. Each also switches the ID field's hint to the matching ID type.
        checkButton1.setOnCheckedChangeListener(new CheckButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckButton checkButton, boolean isChecked) {
                checkButton1.setChecked(true);
                checkButton2.setChecked(false);
                checkButton3.setChecked(false);
                idNoEdit.setHint("請輸入身分證字號");
            }
        });
        checkButton2.setOnCheckedChangeListener(new CheckButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckButton checkButton, boolean isChecked) {
                checkButton1.setChecked(false);
                checkButton2.setChecked(true);
                checkButton3.setChecked(false);
                idNoEdit.setHint("請輸入居留證號");
            }
        });
        checkButton3.setOnCheckedChangeListener(new CheckButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckButton checkButton, boolean isChecked) {
                checkButton1.setChecked(false);
                checkButton2.setChecked(false);
                checkButton3.setChecked(true);
                idNoEdit.setHint("請輸入統一編號");
            }
        });
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the account field at 10 characters. clear and append fire this callback
                // again, but the text is then at most 10 long, so it stops. Pasting 12 digits
                // keeps the first 10.
                String userInput = editable.toString();
                if(userInput.length() > 10){
                    userInput = userInput.substring(0, 10);
                    editable.clear();
                    editable.append(userInput);
                }
            }
        });
        // Runs on both gaining and losing focus, rewriting the field trimmed and upper-cased.
        idNoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String identityCode = idNoEdit.getText().toString().trim().toUpperCase();
                idNoEdit.setText(identityCode);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.equals(nextButton)) {
            String phoneNo = accountEdit.getText().toString().trim();
            // Normalized again here because the field may still have focus, so the focus listener
            // may not have run yet.
            String idNo = idNoEdit.getText().toString().trim().toUpperCase();
            if (TextUtils.isEmpty(phoneNo)) {
                NaAlertDialog.showSelf(activity, "請輸電話號碼");
                return;
            }
            // Accepts only a 10-character number starting with "09". Anything else, including a
            // too-short number, gets the format error.
            if(phoneNo.startsWith("09") && phoneNo.length() == 10) {
                if (!TextUtils.isEmpty(idNo)) {
                    // The button is disabled while the request runs to block repeat taps. Both the
                    // success and error paths enable it again, and doFinally closes the progress
                    // dialog in either case.
                    NaProgressDialog.showSelf(this, "");
                    view.setEnabled(false);

                    String memberType = "N";
                    Disposable disposable = apiRepository.forgetPassword(phoneNo, memberType, idNo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(NaProgressDialog::dismissSelf)
                        .subscribe(() -> {
                            view.setEnabled(true);

                            // Hands the same phone, ID and member type to the next screen, which
                            // reuses them for resending and verifying. This screen is then
                            // finished.
                            Intent intent = NaPasswordVerifyCodeActivity.createIntent(activity, phoneNo, idNo, memberType);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }, error -> {
                            view.setEnabled(true);
                            handleApiError(ErrorHandler.convertError(error), "索取驗證碼失敗");
                        });
                    compositeDisposable.add(disposable);
                } else {
                    // The empty-ID alert names the selected ID type. If no button is checked,
                    // nothing is shown.
                    if (checkButton1.isChecked()) {
                        NaAlertDialog.showSelf(activity, "請輸入身分證字號");
                    } else if (checkButton2.isChecked()) {
                        NaAlertDialog.showSelf(activity, "請輸入居留證號");
                    } else if (checkButton3.isChecked()) {
                        NaAlertDialog.showSelf(activity, "請輸入統一編號");
                    }
                }
            }else{
                NaAlertDialog.showSelf(activity, "電話號碼格式錯誤");
            }
        }
    }

    /**
     * Replaces this screen with the login screen instead of returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        Class classObject = NaLoginActivity.class;
        Intent intent = new Intent(this, classObject);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
