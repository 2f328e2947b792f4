/*
 * Handles the phone step of sign-up: it requests an SMS verification code for a mobile number,
 * shows a countdown while the code is valid, and verifies the entered code before moving to the
 * form screen. The countdown lives in the shared CountdownTimer singleton, so its state outlives
 * this activity. This screen registers a listener on it in setView and clears that listener in
 * onDestroy. While the countdown runs, the phone field is locked and new code requests are
 * refused. On successful verification, the phone number, code and promotion code are passed on
 * through NaSignupFormActivity.createIntent.
 */
package com.bratetec.member;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeTextView;
import com.evlavan.views.PromoteCodeInputView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaSignupPhoneLayout;
import com.bratetec.member.utils.CountdownTimer;
import com.bratetec.member.utils.KeyboardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

public class NaSignupPhoneActivity extends NaBaseActivity implements View.OnClickListener {

    private NaSignupPhoneLayout regCodeLayout;
    private FreeEditText phoneEdit;
    private FreeTextView getRegCodeButton, countdownText, nextButton;
    private FreeEditText inputRegCodeEdit;
    private PromoteCodeInputView promoteText;
    private ImageView curvebgImage, landscapeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same order requirement as the form screen: setLayout creates regCodeLayout before
        // findView reads its children.
        setLayout();
        findView();
        setView();
        setListener();
    }

    private void setLayout() {
        setTitle("加入會員");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);

        regCodeLayout = new NaSignupPhoneLayout(this);
        setContentView(regCodeLayout);
    }

    private void findView() {
        phoneEdit = regCodeLayout.phoneEdit;
        getRegCodeButton = regCodeLayout.getRegCodeButton;
        inputRegCodeEdit = regCodeLayout.inputRegCodeEdit;
        countdownText = regCodeLayout.countdownText;
        promoteText = regCodeLayout.promoteText;
        nextButton = regCodeLayout.nextButton;
        curvebgImage = regCodeLayout.curvebgImage;
        landscapeImage = regCodeLayout.landscapeImage;
    }

    private void setView() {
        // 依倒數剩餘秒數更新有效時間顯示
        CountdownTimer.getInstance().setOnCountdownStateChangedListener(new CountdownTimer.OnCountdownStateChangedListener() {
            @Override
            public void onCountdownStateChanged(int remainSecond) {
                // Posts the update to the UI thread so the views are only touched from the main
                // thread, whatever thread calls the listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (remainSecond > 0) {
                            // Splits the remaining seconds into a zero-padded mm:ss string; for
                            // example, 187 gives 3 and 7, shown as 03:07.
                            int minute = remainSecond / 60;
                            int second = remainSecond % 60;
                            String minuteString = new DecimalFormat("00").format(minute);
                            String secondString = new DecimalFormat("00").format(second);

                            countdownText.setText("本驗證碼有效時間 " + minuteString + ":" + secondString);
                        } else {
                            // At zero the label is reset to the full five-minute text, and the
                            // phone field is unlocked for a new request.
                            countdownText.setText("本驗證碼有效時間 05:00");
                            phoneEdit.setEnabled(true);
                        }
                    }
                });
            }
        });

        // 倒數進行中時，電話號碼不可更動。
        phoneEdit.setEnabled( 0 == CountdownTimer.getInstance().getRemainSecond() );
    }

    private void setListener() {
        getRegCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // 編輯電話號碼
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable text) {
                String phoneNo = text.toString();

                // Truncates to ten characters after each edit. clear and append fire
                // afterTextChanged again, but the text is then exactly ten long, so this branch is
                // not re-entered.
                if (phoneNo.length() > 10) {
                    text.clear();
                    text.append(phoneNo.substring(0, 10));
                }
            }
        });

        // 偵測軟體鍵盤的開關，若軟體盤打開的狀態， 就隱藏背景圖。
        regCodeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                regCodeLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = regCodeLayout.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                // Same keyboard check as the form screen: a gap below the visible frame larger
                // than 15% of the root height counts as the keyboard being open.
                if (keypadHeight > screenHeight * 0.15) {
                    curvebgImage.setVisibility(View.GONE);
                    landscapeImage.setVisibility(View.GONE);
                } else {
                    curvebgImage.setVisibility(View.VISIBLE);
                    landscapeImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {

        if (view.equals(getRegCodeButton)) {

            // Resend guard: any nonzero remaining time blocks a new SMS request.
            if(CountdownTimer.getInstance().getRemainSecond() > 0) {
                NaAlertDialog.showSelf(this, "5分鐘內不能重複發送簡訊");
                return;
            }

            String phoneNo = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNo)) {
                NaAlertDialog.showSelf(this, "請輸入電話號碼");
                return;
            } else if (!phoneNo.startsWith("09")
                    || phoneNo.length() != 10) {
                NaAlertDialog.showSelf(activity, "請填入正確格式手機號碼");
                return;
            }

            // Hides the keyboard before showing the progress dialog; doFinally dismisses the
            // dialog on both outcomes.
            KeyboardUtil.hideKeyboard(this);
            NaProgressDialog.showSelf(this, "");

            Disposable disposable = apiRepository.requestRegisterPhoneVerifyCode(phoneNo, promoteText.getPromoteCode().trim() )
                                                 .observeOn(AndroidSchedulers.mainThread())
                                                 .doFinally(NaProgressDialog::dismissSelf)
                                                 .subscribe(
                                                    response -> {
                                                        // Locks the number the code was sent to and starts
                                                        // the shared countdown, which then drives the label
                                                        // through the listener registered in setView.
                                                        phoneEdit.setEnabled(false);
                                                        CountdownTimer.getInstance().startCountdown(true);

                                                        NaAlertDialog.showSelf(activity, "已送出驗證碼簡訊，請稍候");
                                                    },
                                                    throwable -> handleApiError( ErrorHandler.convertError(throwable) , "索取驗證碼失敗" )
                                                 );
            compositeDisposable.add(disposable);


        } else if (view.equals(nextButton)) {

            // This step repeats the phone format check but not the countdown check, so a code can
            // be submitted whether or not the countdown is still running.
            String verifyCode = inputRegCodeEdit.getText().toString().trim();
            String phoneNo = phoneEdit.getText().toString().trim();
            String promoteCode = promoteText.getPromoteCode().trim();
            if (TextUtils.isEmpty(phoneNo)) {
                NaAlertDialog.showSelf(this, "請輸入電話號碼");
                return;
            } else if (!phoneNo.startsWith("09")
                    || phoneNo.length() != 10) {
                NaAlertDialog.showSelf(activity, "請填入正確格式手機號碼");
                return;
            }

            if (TextUtils.isEmpty(verifyCode)) {
                NaAlertDialog.showSelf(activity, "請輸入驗證碼");
                return;
            }

            //呼叫驗證API，若驗證成功，進入下一步
            goToNext(verifyCode, phoneNo, promoteCode);

        }
    }

    private void goToNext(String verifyCode, String phoneNo, String promoteCode) {
        // No progress dialog is shown here. On success, the verified phone number, code and
        // promotion code go to the form screen, which sends them again with the registration, and
        // this screen finishes. Any error is reported with the wrong-code fallback message.
        Disposable disposable = apiRepository.registerPhone(verifyCode, phoneNo )
                                             .observeOn(AndroidSchedulers.mainThread())
                                             .subscribe(
                                                    () -> {
                                                        startActivity(NaSignupFormActivity.createIntent(activity, phoneNo, verifyCode, promoteCode));
                                                        finish();
                                                        overridePendingTransition(0, 0);
                                                    },
                                                    throwable -> handleApiError( ErrorHandler.convertError(throwable) , "請輸入正確的驗證碼" )
                                             );
        compositeDisposable.add(disposable);
    }


    @Override
    protected void onDestroy() {
        // Removes the listener from the singleton so it no longer references this activity's views
        // after destruction.
        CountdownTimer.getInstance().setOnCountdownStateChangedListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back returns to login and closes this screen without animation.
        startActivity(new Intent(this, NaLoginActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }
}
