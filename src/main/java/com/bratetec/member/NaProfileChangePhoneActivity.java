/*
 * Runs the phone-number change screen: the user types a new mobile number, requests a verification
 * code for it, then submits the number with the code. A process-wide CountdownTimer instance links
 * both steps. A successful code request starts the countdown and locks the number field until the
 * count reaches zero. A successful change zeroes the timer and returns the number to the caller.
 * The timer's listener drives the countdown label. It must be detached in onDestroy, because the
 * timer outlives the activity.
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
import com.bratetec.member.ui.layout.NaProfileChangePhoneLayout;
import com.bratetec.member.utils.CountdownTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import tw.com.bratetec.member.R;

public class NaProfileChangePhoneActivity extends NaBaseActivity implements View.OnClickListener{
    /**
     * Extra key under which the confirmed new number goes back in the RESULT_OK intent.
     */
    public static final String KEY_NEW_PHONE_NO = "KEY_NEW_PHONE_NO";

    private NaProfileChangePhoneLayout profileVerifyPhoneLayout;

    private FreeEditText phoneEdit;
    private FreeTextView getRegCodeButton;
    private FreeEditText inputRegCodeEdit;
    private FreeTextView countdownText;
    private FreeTextView nextButton;

    /**
     * Shared instance from CountdownTimer.getInstance(), so a countdown started here keeps running
     * after this screen closes and is still seen when it reopens.
     */
    private CountdownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        findView();
        setView();
        setListener();
    }

    private void setLayout(){
        setTitle("手機變更"); // i.e., update phone

        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);

        profileVerifyPhoneLayout = new NaProfileChangePhoneLayout(this);
        setContentView(profileVerifyPhoneLayout);
    }

    private void findView(){
        phoneEdit = profileVerifyPhoneLayout.phoneEdit;
        getRegCodeButton = profileVerifyPhoneLayout.getRegCodeButton;
        inputRegCodeEdit = profileVerifyPhoneLayout.inputRegCodeEdit;
        countdownText = profileVerifyPhoneLayout.countdownText;
        nextButton = profileVerifyPhoneLayout.nextButton;
    }

    private void setView(){
        timer = CountdownTimer.getInstance();
        // Reopening the screen while a countdown is still running keeps the number locked, so the
        // code already sent stays tied to the number shown.
        phoneEdit.setEnabled( CountdownTimer.getInstance().getRemainSecond() == 0 );
    }

    private void setListener(){
        getRegCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The listener is called off the main thread, so each update is posted with runOnUiThread
        // before touching views.
        timer.setOnCountdownStateChangedListener(new CountdownTimer.OnCountdownStateChangedListener() {
            @Override
            public void onCountdownStateChanged(final int remainSecond) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(remainSecond > 0) {
                            // Splits the remaining seconds into minutes and seconds for an mm:ss
                            // label, e.g. 125 gives 2 and 5, shown as "02:05".
                            int min = remainSecond / 60;
                            int sec = remainSecond % 60;
                            String minStr = new DecimalFormat("00").format(min);
                            String secStr = new DecimalFormat("00").format(sec);
                            countdownText.setText("本驗證碼有效時間 " + minStr + ":" + secStr);
                        }else{
                            // At zero the label returns to its full-length text and the number
                            // field unlocks, so a new code can be requested.
                            countdownText.setText("本驗證碼有效時間 05:00");
                            phoneEdit.setEnabled(true);
                        }
                    }
                });
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Caps input at 10 characters. Rewriting the Editable here fires this watcher again,
            // but the text is then exactly 10 long, so it does not loop.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.length() > 10) {
                    s.clear();
                    s.append(text.substring(0, 10));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(getRegCodeButton)) {
            // A code request is ignored while a countdown is running, so at most one code is
            // pending at a time.
            if (timer.getRemainSecond() <= 0) {
                final String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    NaAlertDialog.showSelf(activity, "請輸入新電話號碼");
                } else if (!phone.startsWith("09") || phone.length() != 10) {
                    NaAlertDialog.showSelf(activity, "請填入正確格式手機號碼");
                } else {
                    NaProgressDialog.showSelf(this, "");
                    // The progress dialog is dismissed in doFinally, so it closes on both success
                    // and error. The subscription goes into compositeDisposable.
                    Disposable disposable = apiRepository.requestChangePhoneNumberVerifyCode(phone)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(NaProgressDialog::dismissSelf)
                            .subscribe(() -> {
                                // The countdown starts and the field locks only after the server
                                // accepts the request, so a failed request leaves the number
                                // editable.
                                timer.startCountdown(true);
                                phoneEdit.setEnabled(false);
                                NaAlertDialog.showSelf(activity, "已成功送出認證碼");
                            }, e -> handleApiError(ErrorHandler.convertError(e), "發生錯誤，請重試"));
                    compositeDisposable.add(disposable);
                }
            }
        } else if (v.equals(nextButton)) {
            final String phone = phoneEdit.getText().toString();
            String regCode = inputRegCodeEdit.getText().toString();

            // This step checks only that both fields are non-empty. The number format is checked
            // only when a code is requested.
            if (TextUtils.isEmpty(phone)) {
                NaAlertDialog.showSelf(activity, "請輸入新電話號碼");
            } else if (TextUtils.isEmpty(regCode)) {
                NaAlertDialog.showSelf(activity, "請輸入認證碼");
            } else {
                NaProgressDialog.showSelf(this, "");
                Disposable disposable = apiRepository.changePhoneNumber(phone, regCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(NaProgressDialog::dismissSelf)
                        .subscribe(() -> {
                            // Zeroing the shared timer means the next visit to this screen starts
                            // with an editable number and no running countdown.
                            timer.setRemainSecond(0); // reset count down
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra(KEY_NEW_PHONE_NO, phone);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        }, e -> handleApiError(ErrorHandler.convertError(e), "發生錯誤，請重試"));
                compositeDisposable.add(disposable);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer outlives this activity, so its listener is cleared here. Otherwise it would
        // keep a reference to the destroyed activity and update its views.
        timer.setOnCountdownStateChangedListener(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out transition each time the screen closes, including the close after a
        // successful change.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
    }
}
