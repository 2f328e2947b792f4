/*
 * Checks the code sent during a password reset. The intent extras set by createIntent supply the
 * phone number, ID and member type that every request reuses. Opening the screen starts the shared
 * PasswordResetCountdownTimer and registers a listener that shows the time left as mm:ss.
 * Resending is allowed only once the countdown reaches zero. A successful check, which also
 * requires non-null Data, opens NaResetPasswordActivity with the returned AccessToken. onDestroy
 * detaches the listener.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaPasswordVerifyCodeLayout;
import com.bratetec.member.utils.PasswordResetCountdownTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

public class NaPasswordVerifyCodeActivity extends NaBaseActivity implements View.OnClickListener {

    private NaPasswordVerifyCodeLayout verifyCodeLayout;
    private FreeTextView hintText, titleText, recallText;
    private FreeEditText inputRegCodeEdit;
    private FreeTextView countdownText;
    private FreeTextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout();
        findView();
        setView();
        setListener();
    }

    /**
     * The extra keys here must match the ones read by getBundlePhoneNo, getBundleIdNo and
     * getBundleMemberType.
     */
    public static Intent createIntent(Context context, String phoneNo, String idNo, String memberType) {
        Intent intent = new Intent(context, NaPasswordVerifyCodeActivity.class);
        intent.putExtra("phoneNo", phoneNo);
        intent.putExtra("idNo", idNo);
        intent.putExtra("memberType", memberType);

        return intent;
    }

    private void setLayout() {
        setTitle("簡訊驗證");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);

        verifyCodeLayout = new NaPasswordVerifyCodeLayout(this);
        setContentView(verifyCodeLayout);
    }

    private void findView() {
        hintText = verifyCodeLayout.hintText;
        titleText = verifyCodeLayout.titleText;
        recallText = verifyCodeLayout.recallText;
        inputRegCodeEdit = verifyCodeLayout.inputRegCodeEdit;
        countdownText = verifyCodeLayout.countdownText;
        nextButton = verifyCodeLayout.nextButton;
    }

    private void setView() {

        // The "phoneNo" extra may hold an email address. Any value containing '@' switches the
        // texts to the email wording.
        if(isPhoneNo()){
            hintText.setText("簡訊驗證碼已經發送至您綁定的手機門號，請您檢查手機並輸入。");
            titleText.setText("簡訊驗證碼");
        }else{
            hintText.setText("Email驗證碼已經發送至您綁定的Email，請您檢查Email並輸入。");
            titleText.setText("Email驗證碼");
        }

        // The countdown is started every time this screen is created, and the listener is set
        // right after so ticks update this screen's text.
        PasswordResetCountdownTimer.getInstance().startCountdown(true);
        PasswordResetCountdownTimer.getInstance().setOnCountdownStateChangedListener(new PasswordResetCountdownTimer.OnCountdownStateChangedListener() {
            @Override
            public void onCountdownStateChanged(int remainSecond) {
                // Views are updated only on the UI thread, so each tick is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(remainSecond > 0) {
                            // Splits the seconds left into zero-padded minutes and seconds, so 185
                            // gives 3 and 5 and the text shows "03:05".
                            int remainMinute = remainSecond / 60;
                            int remainSec = remainSecond % 60;
                            DecimalFormat decimalFormat = new DecimalFormat("00");
                            String remainMinString = decimalFormat.format(remainMinute);
                            String remainSecString = decimalFormat.format(remainSec);
                            countdownText.setText("本驗證碼有效時間 " + remainMinString + ":" + remainSecString);
                        }else{
                            // At zero or below, the full five-minute label is shown instead of
                            // 00:00.
                            countdownText.setText("本驗證碼有效時間 05:00");
                        }
                    }
                });
            }
        });
    }

    private void setListener() {
        recallText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.equals(recallText)){
            // Resending is refused while the countdown is still running.
            if(PasswordResetCountdownTimer.getInstance().getRemainSecond() > 0) {
                NaAlertDialog.showSelf(activity, "5分鐘內不能重複發送驗證碼");
            }else {
                // Resends with the same phone, member type and ID extras passed to this screen.
                Disposable disposable = apiRepository.forgetPassword(getBundlePhoneNo(), getBundleMemberType(), getBundleIdNo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        NaProgressDialog.dismissSelf();
                    })
                    .subscribe(() -> {
                        // Restarts the countdown only after the server accepts the resend, so a
                        // failed resend leaves resending open.
                        PasswordResetCountdownTimer.getInstance().startCountdown(true);
                        NaAlertDialog.showSelf(activity, "已送出驗證碼，請稍候");
                    }, error -> {
                        handleApiError(ErrorHandler.convertError(error), "索取驗證碼失敗");
                    });
                compositeDisposable.add(disposable);
            }
        }else if(view.equals(nextButton)){
            String code = inputRegCodeEdit.getText().toString().trim();
            String phoneNo = getBundlePhoneNo();
            String idNo = getBundleIdNo();
            if (TextUtils.isEmpty(code)) {
                NaAlertDialog.showSelf(activity, "請輸入驗證碼");
                return;
            }

            NaProgressDialog.showSelf(this, "");
            view.setEnabled(false);

            // The same code, ID and phone are sent to the server. The map turns a response with
            // null Data into an error, which is reported with the wrong-code message.
            Disposable disposable = apiRepository.forgetPasswordVerifyPhone(code, idNo, phoneNo)
                .map(memberRePasswordVerifyCodeObj -> {
                    if (memberRePasswordVerifyCodeObj.Data == null) {
                        throw new IllegalArgumentException("memberRePasswordVerifyCodeObj.Data is null");
                    }
                    return memberRePasswordVerifyCodeObj.Data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(NaProgressDialog::dismissSelf)
                .subscribe(memberRePasswordVerifyCodeObj -> {
                    view.setEnabled(true);

                    // The AccessToken from the verified response goes to the reset screen along
                    // with the ID and phone number.
                    Intent intent2 = NaResetPasswordActivity.createIntent(activity, idNo, phoneNo, memberRePasswordVerifyCodeObj.AccessToken);
                    startActivity(intent2);
                    finish();
                    overridePendingTransition(0, 0);
                }, error -> {
                    view.setEnabled(true);
                    handleApiError(ErrorHandler.convertError(error), "請輸入正確的驗證碼");
                });
            compositeDisposable.add(disposable);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the listener before teardown so later timer ticks no longer reach this activity's
        // views.
        PasswordResetCountdownTimer.getInstance().setOnCountdownStateChangedListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Class classObject = NaLoginActivity.class;
        Intent intent = new Intent(this, classObject);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Requires a non-null "phoneNo" extra, since contains would throw on null.
     */
    private boolean isPhoneNo(){
        String bundlePhoneNo = getBundlePhoneNo();
        return !bundlePhoneNo.contains("@");
    }
    private String getBundlePhoneNo(){
        String phoneNo = getIntent().getStringExtra("phoneNo");
        return phoneNo;
    }
    private String getBundleIdNo(){
        String idNo = getIntent().getStringExtra("idNo");
        return idNo;
    }
    private String getBundleMemberType(){
        String memberType = getIntent().getStringExtra("memberType");
        return memberType;
    }
}
