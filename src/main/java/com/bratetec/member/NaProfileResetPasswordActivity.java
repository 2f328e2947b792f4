/*
 * Lets a signed-in user change their password by entering the old one and the new one twice. A
 * button toggles all three fields between masked and plain text. On submit, the new password is
 * checked locally for a match, length and character classes. Failures are collected and shown as
 * one dialog. Only a password that passes every check is sent to the server together with the
 * stored access token. Success forces a logout, stores the new password and restarts the app.
 */
package com.bratetec.member;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.model.api.NaApiUtils;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaProfileResetPasswordLayout;
import com.bratetec.member.utils.PasswordUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import tw.com.bratetec.member.R;

public class NaProfileResetPasswordActivity extends NaBaseActivity implements View.OnClickListener{

    private NaProfileResetPasswordLayout profileResetPasswordLayout;

    private FreeEditText oldPasswordEdit;
    private FreeEditText newPasswordEdit;
    private FreeEditText newPasswordEdit2;
    private FreeTextView nextButton;
    private FreeTextView passwordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        findView();
        setView();
        setListener();
    }

    private void setLayout(){
        setTitle("密碼變更");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);

        profileResetPasswordLayout = new NaProfileResetPasswordLayout(this);
        setContentView(profileResetPasswordLayout);
    }

    private void findView(){
        oldPasswordEdit = profileResetPasswordLayout.oldPasswordEdit;
        newPasswordEdit = profileResetPasswordLayout.newPasswordEdit;
        newPasswordEdit2 = profileResetPasswordLayout.newPasswordEdit2;
        nextButton = profileResetPasswordLayout.nextButton;
        passwordButton = profileResetPasswordLayout.passwordButton;
    }

    private void setView(){
    }

    private void setListener(){
        nextButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.equals(passwordButton)){
            // The button's own label is the only record of the current mode. Its text decides
            // whether the fields get unmasked or masked.
            if( passwordButton.getText().toString().equals("顯示密碼") ){
                passwordButton.setText("隱藏密碼");
                // A null transformation method shows the typed characters as plain text.
                oldPasswordEdit.setTransformationMethod(null);
                newPasswordEdit.setTransformationMethod(null);
                newPasswordEdit2.setTransformationMethod(null);
            }else{
                passwordButton.setText("顯示密碼");
                oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordEdit2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }

        if(v.equals(nextButton)){
            final String oldPassword = oldPasswordEdit.getText().toString();
            // The new password is trimmed, but the old one is sent exactly as typed.
            final String newPassword = newPasswordEdit.getText().toString().trim();
            String newPassword2 = newPasswordEdit2.getText().toString().trim();

            // Keyed by dialog title, so checks that use the same title overwrite one another and
            // count as one error.
            Map<String, String> errorMap = new HashMap<>();
            // Both new-password fields must be filled. The old-password field is not checked for
            // emptiness here.
            if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPassword2)) {
                if (!TextUtils.equals(newPassword, newPassword2)) {
                    errorMap.put("密碼不一致", "兩次密碼輸入不一致，請再確認一次。");
                }

                // Accepts lengths 10 to 12 inclusive, measured after trimming.
                if ((newPassword.length() < 10) || (newPassword.length() > 12)) {
                    errorMap.put("密碼長度不符", "密碼長度需為10~12碼英文大小寫、數字和特殊字元。");
                }

                if ( !PasswordUtil.containsSpecialCharPassword(newPassword) ) {
                    errorMap.put("特殊字元格式錯誤", "缺少特殊符號或沒有使用限制的符號，僅限!?@$/-()&，請重新輸入。");
                }

                if (!PasswordUtil.containsNumberPassword(newPassword)) {
                    // The digit, letter and capital-letter checks all use the same title key, so
                    // together they add at most one entry, and the last failing check sets its
                    // message.
                    errorMap.put("系統提示", "密碼需包含至少一個數字，請再確認一次。");
                }

                if (!PasswordUtil.containsLetterPassword(newPassword)) {
                    errorMap.put("系統提示", "密碼需包含至少一個英文大寫、一個英文小寫，請再確認一次。");
                }

                if (!PasswordUtil.containsCapitalLetterPassword(newPassword)) {
                    errorMap.put("系統提示", "密碼需包含至少一個英文大寫、一個英文小寫，請再確認一次。");
                }

                if (!errorMap.isEmpty()){
                    // One entry shows its own title and message. For example, "Abc1!" with only
                    // its length failing yields a single length dialog. Two or more distinct
                    // titles fall back to one general format message.
                    if(errorMap.size()==1){
                        String title = errorMap.entrySet().iterator().next().getKey();
                        String message = errorMap.entrySet().iterator().next().getValue();
                        NaAlertDialog.showSelf(activity, title, message, null);
                    } else {
                        NaAlertDialog.showSelf(activity, "密碼格式錯誤", "密碼需包含至少一個英文大寫、一個英文小寫、一個數字和一個特殊字元，僅限使用!?@$/-()&。", null);
                    }
                } else {
                    errorMap.clear();

                    NaProgressDialog.showSelf(this, "");
                    // The access token is read from the secret repository at submit time and
                    // passed along with the new and old passwords.
                    Disposable disposable = apiRepository.replacePassword(newPassword, oldPassword, AppContainer.getSecretRepository().getAccessToken())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(NaProgressDialog::dismissSelf)
                            .subscribe(() -> {
                                // Logout, token removal, saving the new password and the app
                                // restart happen only when this dialog's button is pressed.
                                Dialog dialog = NaAlertDialog.showSelf(activity, "修改成功", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        NaApiUtils.getInstance(activity).clearAndLogout();
                                        AppContainer.getSecretRepository().cleanOldAccessToken();
                                        AppContainer.getSecretRepository().saveFingerprintPassword(newPassword);
                                        restartApp();
                                    }
                                });
                                // With cancel and outside-touch disabled, the button is the only
                                // way to leave the dialog, so the restart path is always taken
                                // after a successful change.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                            }, e -> handleApiError(ErrorHandler.convertError(e), "網路有些問題，請重試"));
                    compositeDisposable.add(disposable);
                }
            } else {
                // Shown when either new-password field is empty. No other check runs in that case.
                NaAlertDialog.showSelf(activity, "請輸入密碼");
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Adds the slide-out transition on close, matching the other profile screens.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
    }
}
