/*
 * Asks the user to re-enter a stored password before biometric login is switched on or off. The
 * caller builds the intent with createIntent, whose boolean extra picks the mode, and
 * isEnableFingerPrint reads it back at each use. onCreate builds the layout, copies its views,
 * sets the prompt and then wires the next button. A matching password shows a confirmation dialog
 * whose button returns RESULT_OK and closes the screen; a mismatch only shows an error dialog.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.ui.dialog.FingerPrintTermsDialog;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.layout.NaFingerPrintConfirmLayout;

import tw.com.bratetec.member.R;

public class NaFingerPrintConfirmActivity extends NaBaseActivity implements View.OnClickListener {

    private NaFingerPrintConfirmLayout naFingerPrintConfirmLayout;
    private FreeTextView titleText;
    private FreeEditText passwordEdit;
    private FreeTextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: findView reads fields of the layout created here, and setListener needs
        // the button that findView copies.
        setLayout();
        findView();
        setView();
        setListener();
    }

    private void setLayout(){
        setTitle("生物辨識");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);
        naFingerPrintConfirmLayout = new NaFingerPrintConfirmLayout(this);
        setContentView(naFingerPrintConfirmLayout);
    }

    private void findView(){
        titleText = naFingerPrintConfirmLayout.titleText;
        passwordEdit = naFingerPrintConfirmLayout.passwordEdit;
        nextButton = naFingerPrintConfirmLayout.nextButton;
    }

    private void setView(){
        titleText.setText(isEnableFingerPrint() ? "輸入密碼進行驗證以開啟生物辨識" : "輸入密碼進行驗證以關閉生物辨識");
        if (isEnableFingerPrint()) {
            // The terms dialog appears only in enable mode, as soon as the screen opens.
            FingerPrintTermsDialog.showSelf(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    }

    private void setListener(){
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(nextButton)) {
            // TextUtils.equals compares contents and accepts nulls, so a null stored password
            // cannot match the typed text, which toString always turns into a string.
            String currentPassword  = AppContainer.getSecretRepository().getFingerprintPassword();
            if (TextUtils.equals(currentPassword, passwordEdit.getEditableText().toString())) {
                NaAlertDialog.showSelf(this, isEnableFingerPrint() ? "開啟生物辨識" : "關閉生物辨識", isEnableFingerPrint() ? "生物辨識登入已經開啟" : "生物辨識登入已經關閉", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The caller learns of success only through RESULT_OK; leaving by the back
                        // button keeps the default canceled result.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            } else {
                NaAlertDialog.showSelf(this, "密碼錯誤");
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish gives every close, from the back button or the success dialog, the
        // same exit animation.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
    }

    private boolean isEnableFingerPrint() {
        // A missing extra defaults to true, so an intent built without createIntent opens in
        // enable mode.
        return getIntent().getBooleanExtra("enableFingerPrint", true);
    }

    public static Intent createIntent(Context context, boolean enableFingerPrint) {
        // For example, createIntent(context, false) stores false, so the screen shows the disable
        // prompt and skips the terms dialog.
        Intent intent = new Intent(context, NaFingerPrintConfirmActivity.class);
        intent.putExtra("enableFingerPrint", enableFingerPrint);
        return intent;
    }

}
