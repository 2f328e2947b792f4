/*
 * Runs the login screen: a splash stays up while an app-update check runs, then a logged-in member
 * is forwarded to NaMemberActivity and anyone else sees the account/password form. Members can log
 * in with phone number and password, with a system fingerprint that replays stored credentials, or
 * through a FIDO round trip in which a server-issued Qrid goes to fidoDoAuth and is confirmed once
 * onSuccess fires. Every successful path saves the access token and IdNo and registers the push
 * token. It also clears cached member data when the IdNo changes, then finishes into
 * NaMemberActivity with the original intent extras. Rx subscriptions are added to
 * compositeDisposable, and the fingerprint listener is cancelled in onPause and started again in
 * onResumeCall.
 */
package com.bratetec.member;

import android.Manifest;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evlavan.easydatabase.EasySharedPreference;
import com.evlavan.utils.LogUtils;
import com.evlavan.utils.PhoneUtils;
import com.evlavan.views.AdvancedImageView;
import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.domain.model.LogoutPage;
import com.bratetec.member.domain.model.MainPage;
import com.bratetec.member.feature.member.NaMemberActivity;
import com.bratetec.member.model.NaModel;
import com.bratetec.member.ui.dialog.FingerPrintScanDialog;
import com.bratetec.member.ui.dialog.LoadingDialog;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaAppUpdateDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaLoginLayout;
import com.bratetec.member.ui.view.CheckButton;
import com.bratetec.member.utils.AccountManager;
import com.bratetec.member.utils.PasswordUtil;
import com.cylemex.appupdatemanager.AppUpdateManager;
import com.cylemex.appupdatemanager.AppUpdateStrategy;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import tw.com.bratetec.member.R;

public class NaLoginActivity extends NaBaseActivity implements View.OnClickListener {
    /**
     * Minimum splash time in milliseconds; checkAppUpdate delays its result so the splash stays
     * visible at least this long after onCreate.
     */
    private static final long MINIMUM_SHOW_SPLASH_DURATION = 1500;
    /**
     * Static, so it outlives this activity: setView clears it on first display, and later login
     * screens in the same process skip the splash.
     */
    public static boolean showSplash = true;
    private long startShowSplashTimestamp = 0;
    /**
     * While true, onBackPressed does nothing; the doFinally in checkAppUpdate clears it once the
     * update check succeeds or fails.
     */
    private boolean isSplashShowing = true;
    /**
     * Built once per activity, so onStart and onNewIntent hand Branch the same callback.
     */
    private final Branch.BranchReferralInitListener branchReferralInitListener = createBranchReferralInitListener();

    private FreeLayout splashLayout;

    private FreeLayout inputLayout;
    private FreeEditText accountEdit;
    private FreeEditText passwordEdit;
    private FreeTextView loginButton;
    private FreeTextView signupButton;
    private FreeTextView forgetButton;
    private CheckButton checkButton;
    private FreeTextView passwordButton;
    private Dialog loadingDialog;

    private KeyguardManager mKeyguardManager;
    private FingerprintManager mFingerprintManager;
    private AdvancedImageView fidoImage;
    private FreeTextView fidoText;
    /**
     * Qrid from the FIDO login request, kept in a field because it is confirmed later, from
     * onSuccess, after the SDK step.
     */
    private String qrid = "";

    private NaLoginLayout loginLayout;
    /**
     * Non-null only while a fingerprint authentication is pending; onPause cancels it and sets it
     * back to null.
     */
    private CancellationSignal cancellationSignal;

    @Override
    protected boolean allowScreenshot(){
        return NaModel.allowScreenshot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before the layout work, so the splash elapsed time measured in checkAppUpdate
        // includes view setup.
        startShowSplashTimestamp = System.currentTimeMillis();
        setLayout();
        findView();
        setView();
        setListener();

        // Runs after setView, so the splash or form chosen there is what navigateToNextPage later
        // replaces or keeps.
        checkAppUpdate();
    }

    private void setLayout() {
        setTitle("登入");
        // The toolbar shown here is hidden again by setView unless the input form is displayed.
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getToolbar().getBackButton().setImageResource(R.drawable.closewindow);
        getMainTabBar().setVisibility(View.GONE);
        loginLayout = new NaLoginLayout(this);
        setContentView(loginLayout);
    }

    private void findView() {
        splashLayout = loginLayout.splashLayout;
        inputLayout = loginLayout.inputLayout;
        accountEdit = loginLayout.accountEdit;
        passwordEdit = loginLayout.passwordEdit;
        loginButton = loginLayout.loginButton;
        signupButton = loginLayout.signupButton;
        forgetButton = loginLayout.forgetButton;
        checkButton = loginLayout.checkButton;
        passwordButton = loginLayout.passwordButton;
        fidoImage = loginLayout.fidoImage;
        fidoText = loginLayout.fidoText;
    }

    private void setView() {
        // Reset so that only startFingerprintListening can set it true for this screen; login
        // reads it to decide whether to store credentials for fingerprint replay.
        NaModel.hasFingerPrint = false;
        getToolbar().setVisibility(View.GONE);
        splashLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        // Three outcomes: the first screen in the process shows the splash, a logged-out member
        // sees the form with toolbar, and a logged-in member sees neither until checkAppUpdate
        // navigates away.
        if (showSplash) {
            showSplash = false;
            splashLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
        } else if (!AccountManager.isLogin()) {
            getToolbar().setVisibility(View.VISIBLE);
            splashLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }

        // Prefills the last saved account so fingerprint replay can match it against the stored
        // fingerprint account.
        accountEdit.setText(AppContainer.getSecretRepository().getAccount());
        // The default is applied before the listener is attached, so it never reaches the
        // preference; only later taps write isExtended.
        checkButton.setChecked(true);
        checkButton.setOnCheckedChangeListener((checkB, isChecked) -> {
            EasySharedPreference sp = new EasySharedPreference(this);
            sp.putBoolean("isExtended", isChecked);
        });
        // Computed once and passed to scanFingerPrint, which skips credential replay when FIDO is
        // enabled, so the two biometric logins do not both start.
        boolean isFidoEnable = isFidoEnable();
        scanFingerPrint(isFidoEnable);
        handlePush();
        if(isFidoEnable){
            fidoImage.setVisibility(View.VISIBLE);
            fidoText.setVisibility(View.VISIBLE);
            // The FIDO button only starts a login when nobody is logged in; a logged-in member is
            // forwarded by navigateToNextPage instead.
            if(!AccountManager.isLogin()) {
                fidoImage.setOnClickListener(v -> {
                    loginRequestFIDO(AppContainer.getSecretRepository().getFidoId());
                });
            }
        }
        else{
            fidoImage.setVisibility(View.GONE);
            fidoText.setVisibility(View.GONE);
        }
    }

    private boolean isFidoEnable() {
        // All four must hold: base-class FIDO support, the stored FIDO flag, a non-empty FIDO id,
        // and a non-empty fingerprint account.
        if(!fidoSupport) return false;
        if(!AppContainer.getSecretRepository().isFidoEnabled()) return false;
        if(AppContainer.getSecretRepository().getFidoId() == null || AppContainer.getSecretRepository().getFidoId().isEmpty()) return false;
        if(AppContainer.getSecretRepository().getFingerprintAccount().isEmpty()) return false;
        return true;
    }

    private void loginRequestFIDO(String fidoId) {
        // The progress dialog stays up through the whole FIDO round trip; it is closed on request
        // error, in onFailed, or in the confirm step's doFinally.
        NaProgressDialog.showSelf(activity, "");
        Disposable requestDisposable = AppContainer.getApiRepository().memberLoginRequestFido(fidoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respObj -> {
                    // Saved before the SDK step because onSuccess reads the field, not this local
                    // value.
                    qrid = respObj.Data.Qrid;
                    //check FidoSDK Qrid;
                    checkQridWithSDK(qrid);

                }, e -> {
                    NaProgressDialog.dismissSelf();
                    Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show();
                    Timber.d(e);
                });
        compositeDisposable.add(requestDisposable);
    }

    private void checkQridWithSDK(String qrid) {
        fidoDoAuth(qrid);
    }

    @Override
    public void onSuccess(int requestCode, String responseData, Intent data) {
        // Confirms the Qrid stored by loginRequestFIDO; requestCode and responseData are not
        // inspected here.
        super.onSuccess(requestCode, responseData, data);
        confirmFidoQrid(qrid);
    }

    @Override
    public void onFailed(int requestCode, String responseData, Intent data) {
        // Ends a FIDO attempt by closing the progress dialog from loginRequestFIDO; no message is
        // shown to the member.
        NaProgressDialog.dismissSelf();
    }
    private void confirmFidoQrid(String qrid) {
        String uuid = AppContainer.getSecretRepository().getFidoId();
        if (uuid == null || uuid.isEmpty()) return;
        // doFinally closes the progress dialog whether the confirm call succeeds or fails.
        Disposable confirmDisposable = AppContainer.getApiRepository().memberLoginConfirmFido(qrid, uuid).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            NaProgressDialog.dismissSelf();
        }).subscribe(respObj -> {
            AppContainer.getSecretRepository().saveAccessToken(respObj.Data.AccessToken);
            AppContainer.getSecretRepository().saveIdNo(respObj.Data.IdNo);
            registerDeviceToken();
            // Compared before NaModel.idNo is overwritten; when another member logs in, cached
            // member data and levels are nulled so they are not shown for the wrong account.
            boolean isTheSameAccount = TextUtils.equals(NaModel.idNo, respObj.Data.IdNo);
            NaModel.idNo = respObj.Data.IdNo;
            if (!isTheSameAccount) {
                NaModel.memberReadDataObj = null;
                NaModel.memberLevelsObj = null;
            }
            Intent toNext = new Intent(activity, NaMemberActivity.class);
            // Copies the extras this screen was opened with, such as push data, on to the member
            // screen.
            toNext.putExtras(getIntent());
            startActivity(toNext);
            finish();
            overridePendingTransition(0, 0);
        }, e -> {
            Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show();
            Timber.d(e);
        });
        compositeDisposable.add(confirmDisposable);
    }

    private void checkAppUpdate() {
        // Offline, the update check is skipped and navigation happens at once.
        if(isConnected()) {
            Log.d("NetworkConnection", "Network Connected.");
            isSplashShowing = true;
            String versionName = PhoneUtils.getCurrentVersionName(this);
            // The update check needs the installed version name together with the SDK level.
            if (versionName != null) {
                int sdkVersion = Build.VERSION.SDK_INT;
                AppUpdateManager appUpdateManager = new AppUpdateManager(AppContainer.getAppUpdateVersionSource());
                Disposable checkNewVersionTimer = appUpdateManager.checkNewVersion(versionName, sdkVersion)
                        .subscribeOn(Schedulers.io())
                        .flatMap(updateStrategy -> {
                            long showSplashElapse = System.currentTimeMillis() - startShowSplashTimestamp;
                            // Example: if the check answers 400 ms after onCreate, timeLeft is
                            // 1500 − 400 = 1100 ms of extra delay; if it answers after 2000 ms,
                            // max clamps it to 0.
                            long timeLeft = Math.max(MINIMUM_SHOW_SPLASH_DURATION - (showSplashElapse), 0);
                            Timber.d("show splash timePassed=%d timeLeft=%d", showSplashElapse, timeLeft);
                            return Single.just(updateStrategy).delay(timeLeft, TimeUnit.MILLISECONDS);
                        })
                        .doFinally(() -> {
                            isSplashShowing = false;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(updateStrategy -> {
                            Timber.d("updateStrategy=" + updateStrategy);
                            // Cached in NaModel so the strategy can be read later without another
                            // check.
                            NaModel.appUpdateStrategyCache = updateStrategy;
                            // Only a forced update blocks with a dialog; every other strategy
                            // carries on to navigation.
                            if (updateStrategy instanceof AppUpdateStrategy.ForceUpdate) {
                                NaAppUpdateDialog.showSelf(this, updateStrategy);
                            } else {
                                navigateToNextPage();
                            }
                        }, e -> {
                            // A failed check does not block login; the member still moves on.
                            Timber.e(e, "checkAppUpdate failed");
                            navigateToNextPage();
                        });
                compositeDisposable.add(checkNewVersionTimer);
            }
        }else {
            Log.d("NetworkConnection", "No network connection available.");
            navigateToNextPage();
        }


    }
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    private void showChangePasswordAlert(){
        // Shown when login fails with the SHA256 upgrade message; the confirm button opens
        // NaPasswordForgetActivity with a className extra and closes this screen, and cancel
        // leaves the form as it is.
        NaAlertDialog.showSelf(activity, "安全升級 重大通知", "提醒您，會員帳號安全升級，全面強化會員密碼強度，請點擊「重設密碼」重新設定。\n" +
                        "1.舊密碼全面登出無法沿用\n" +
                        "2.新密碼需10-12碼英數符號\n" +
                        "*至少一個英文大寫\n" +
                        "*至少一個英文小寫\n" +
                        "*至少一個數字\n" +
                        "*至少一個符號，\n僅限",
                "!?@$/-()&","重設密碼","取消",(dialog, which) -> {
                    startActivity(new Intent(this, NaPasswordForgetActivity.class).putExtra("className", "重設密碼"));
                    finish();
                    overridePendingTransition(0, 0);
                }, null);
    }

    private void navigateToNextPage() {
        // Called when the update check ends without a forced update: a logged-in member goes
        // straight on, and others get the form in place of the splash.
        if (AccountManager.isLogin()) {
            Intent toNext = new Intent(activity, NaMemberActivity.class);
            toNext.putExtras(getIntent());
            startActivity(toNext);
            finish();
            overridePendingTransition(0,0);
        } else {
            getToolbar().setVisibility(View.VISIBLE);
            splashLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }
    }


    private void setListener() {
        loginButton.setOnClickListener(this);
        signupButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);

        // Caps the account field at 10 characters, the length login requires for a phone number.
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Example: pasting "09123456789" (11 characters) leaves "0912345678"; clear and
                // append re-enter afterTextChanged, but the second pass sees length 10 and stops.
                if (str.length() > 10) {
                    s.clear();
                    s.append(str.substring(0, 10));
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        // The button label records the current state: the show label means the text is masked, and
        // a null transformation method displays plain text.
        if(v.equals(passwordButton)){
            if(passwordButton.getText().toString().equals("顯示密碼")){
                passwordButton.setText("隱藏密碼");
                passwordEdit.setTransformationMethod(null);
            }
            else {
                passwordButton.setText("顯示密碼");
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        // Not chained to the password check above, but the checks compare against different views,
        // so only one branch runs per click.
        if (v.equals(loginButton)) {
            login(false);
        } else if (v.equals(signupButton)) {
            startActivity(new Intent(this, NaSignupPhoneActivity.class));
            finish();
            overridePendingTransition(0,0);
        } else if (v.equals(forgetButton)) {
            startActivity(new Intent(this, NaPasswordForgetActivity.class));
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * isFromFingerprint only decides whether a confirmation dialog comes before navigation;
     * validation and the request are the same for both paths.
     */
    private void login(boolean isFromFingerprint) {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Empty fields are checked first, then the format: the account must start with "09" and be
        // exactly 10 characters, so "0912345678" passes while "912345678" or "09123" fail.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            NaAlertDialog.showSelf(activity, "請填入帳號/密碼");
            return;
        } else if (account.startsWith("09") == false || account.length() != 10) {
            NaAlertDialog.showSelf(activity, "請填入正確格式手機號碼");
            return;
        }
        // Only logs whether the password meets the rules; it does not stop the login.
        LogUtils.v("ActivityBase", "PasswordUtil.isValidPassword() -> " + PasswordUtil.isValidPassword(password));

        loadingDialog = LoadingDialog.show(this);
        // The checkbox state is sent as the fourth argument and also stored as isExtended by its
        // listener.
        Disposable loginDisposable = apiRepository.memberLogin(account, password, null, checkButton.isChecked())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissLoadingDialog)
                .subscribe(respObj -> {
                    // Only when scanFingerPrint found usable fingerprint hardware: if a different
                    // account logs in, fingerprint login is turned off before its credentials
                    // replace the stored ones.
                    if (NaModel.hasFingerPrint) {
                        if (!TextUtils.equals(AppContainer.getSecretRepository().getFingerprintAccount(), account)) {
                            NaModel.setFingerPrintEnable(activity, false);
                        }
                        AppContainer.getSecretRepository().saveFingerprintAccount(account);
                        AppContainer.getSecretRepository().saveFingerprintPassword(password);
                    }

                    AppContainer.getSecretRepository().saveAccessToken(respObj.AccessToken);
                    AppContainer.getSecretRepository().saveIdNo(respObj.IdNo);
                    registerDeviceToken();
                    boolean isTheSameAccount = TextUtils.equals(NaModel.idNo, respObj.IdNo);
                    NaModel.idNo = respObj.IdNo;
                    if (!isTheSameAccount) {
                        NaModel.memberReadDataObj = null;
                        NaModel.memberLevelsObj = null;
                    }
                    // The dialog appears only for a fingerprint login with the checkbox on; it
                    // cannot be cancelled, so its button is the only way on to the member screen.
                    if (isFromFingerprint && checkButton.isChecked() && NaModel.hasFingerPrint) {
                        Dialog dialog = NaAlertDialog.showSelf(activity, "生物辨識登入成功", (dialog1, which) -> {
                            Intent toNext = new Intent(activity, NaMemberActivity.class);
                            toNext.putExtras(getIntent());
                            startActivity(toNext);
                            finish();
                            overridePendingTransition(0, 0);
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                    } else {
                        Intent toNext = new Intent(activity, NaMemberActivity.class);
                        toNext.putExtras(getIntent());
                        startActivity(toNext);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, e -> {
                    // String.valueOf turns a null message into "null", which does not match, so
                    // such errors go to handleApiError.
                    if(String.valueOf(e.getLocalizedMessage()).contains("需升級成SHA256")) {
                        showChangePasswordAlert();
                    }
                    else{
                        handleApiError(ErrorHandler.convertError(e), "網路有些問題，請重試");
                    }
                });
        compositeDisposable.add(loginDisposable);
    }
    private void dismissLoadingDialog() {
        // Null until the first login attempt; also called from onDestroy.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void registerDeviceToken() {
        // A cached token is sent straight away; otherwise one is fetched asynchronously from
        // Firebase, and a failed fetch is only logged.
        String deviceToken = NaModel.getFirebaseDeviceToken(activity);
        if (!TextUtils.isEmpty(deviceToken)) {
            updatePushToken(deviceToken);
            return;
        }

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful() == false) {
                    LogUtils.d("ActivityBase", "[registerDeviceToken] getToken failed");
                    return;
                }
                String token = task.getResult();
                LogUtils.d("ActivityBase", "[registerDeviceToken] token -> " + token);
                updatePushToken(token);
            }
        });
    }

    private void updatePushToken(String deviceToken) {
        // The result is ignored and errors are logged, so a failed token upload never affects
        // login.
        Disposable disposable = apiRepository.updatePushToken(deviceToken)
                .subscribe(() -> {
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void scanFingerPrint(boolean isFidoEnable) {
        // Exceptions from the system services are caught and printed, so a fingerprint problem
        // cannot stop the screen from loading.
        try {
            // FingerprintManager and checkSelfPermission need API 23 (M); older devices never set
            // hasFingerPrint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                mFingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

                /**
                 * 準備開啟指紋掃描此時需要檢查以下幾項權限
                 * (1) 硬體存不存在
                 * (2) 使用指紋功能權限
                 * (3) 手機系統有沒有錄入指紋，有才開啟掃描指紋功能
                 */
                if (mKeyguardManager != null && mFingerprintManager != null && mKeyguardManager.isKeyguardSecure() &&
                        checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == android.content.pm.PackageManager.PERMISSION_GRANTED &&
                        mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints()){
                    startFingerprintListening(isFidoEnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startFingerprintListening(boolean isFidoEnable) {
        // Set whenever usable fingerprint hardware is present, even when FIDO is enabled and no
        // listening starts, so login still stores credentials.
        NaModel.hasFingerPrint = true;
        if(!isFidoEnable) {
            String account = AppContainer.getSecretRepository().getFingerprintAccount();
            String password = AppContainer.getSecretRepository().getFingerprintPassword();
            // Replay needs fingerprint login enabled, stored account and password, and an account
            // field that is empty or holds that same account; a different prefilled number skips
            // the scan.
            if (NaModel.isFingerPrintEnable() && !TextUtils.isEmpty(account)
                    && !TextUtils.isEmpty(password) && (TextUtils.isEmpty(accountEdit.getEditableText().toString()) || TextUtils.equals(accountEdit.getEditableText().toString(), account))) {
                if (!AccountManager.isLogin()) {
                    // A login from before V6 is sent to password reset in place of fingerprint
                    // replay.
                    if(AccountManager.isLoginOnPreV6()){
                        startActivity(new Intent(this, NaPasswordForgetActivity.class).putExtra("className", "重設密碼"));
                        finish();
                        overridePendingTransition(0, 0);
                        return;
                    }
                    FingerPrintScanDialog.showSelf(this, null);
                    cancellationSignal = new CancellationSignal();
                    // No crypto object, flags 0 and no handler; errors and failed matches are only
                    // logged, so a failed finger leaves the listener running.
                    mFingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            LogUtils.e("ActivityBase", "[startFingerprintListening] error " + errorCode + " " + errString);
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            LogUtils.e("ActivityBase", "[startFingerprintListening] onAuthenticationFailed");
                        }

                        @Override
                        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                            LogUtils.i("ActivityBase", "[startFingerprintListening] onAuthenticationSucceeded");
                            // Filling the fields sends the stored credentials through the same
                            // validation and request as a manual login.
                            accountEdit.setText(account);
                            passwordEdit.setText(password);
                            login(true);
                        }
                    }, null);
                }
            }
        }
    }

    private boolean handlePush() {
        String aps = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Every key is walked and logged, but only the "aps" extra is read.
            Set<String> keyset = getIntent().getExtras().keySet();
            Iterator<String> iterator = keyset.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                LogUtils.v("ActivityBase", "[handlePush] key -> " + key);
                if (TextUtils.equals(key, "aps")) {
                    aps = getIntent().getExtras().getString("aps");
                }
            }
        } else {
            LogUtils.v("ActivityBase", "[handlePush] Extras is empty");
        }

        String pushUrl = "", type = "";
        if (!TextUtils.isEmpty(aps)) {
            LogUtils.d("ActivityBase", "[handlePush] aps: " + aps);
            try {
                // Expects {"alert":{"info":{"pushUrl":…,"type":…}}}; a missing alert or info
                // object throws JSONException, which is caught and leaves both values empty, and
                // optString gives "" for a missing field.
                JSONObject jsonObject = new JSONObject(aps);
                pushUrl = jsonObject.getJSONObject("alert").getJSONObject("info").optString("pushUrl");
                type = jsonObject.getJSONObject("alert").getJSONObject("info").optString("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only a non-empty type forwards the push; pushUrl may be empty and is passed on as is.
        if (!TextUtils.isEmpty(type)) {
            Intent toNext = new Intent(activity, NaMemberActivity.class);
            toNext.putExtra("pushUrl", pushUrl);
            toNext.putExtra("type", type);
            startActivity(toNext);
            finish();
            overridePendingTransition(0, 0);
            return true;
        }

        return false;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Branch init
        Uri intentData = getIntent() != null ? getIntent().getData() : null;
        // Passes the launch intent's data URI, or null, to Branch on every start.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(intentData).init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reaching this activity restarts the Branch session for it.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
    }

    @Override
    protected void onResumeCall() {
        super.onResumeCall();
        // Restarts fingerprint listening after onPause cancelled it, using the current FIDO state.
        scanFingerPrint(isFidoEnable());
    }
    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops the pending authentication, and clearing the field keeps a later pause
        // from cancelling twice.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash is up, so the update check cannot be left half done.
        if(isSplashShowing){
            return;
        }
        // Otherwise back goes to the OIL_PRICE main page, not to the previous screen.
        navigateToPage(MainPage.OIL_PRICE);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a login still in flight does not leave its loading
        // dialog open.
        dismissLoadingDialog();
        super.onDestroy();
    }

    private Branch.BranchReferralInitListener createBranchReferralInitListener() {
        return new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject linkProperties, BranchError error) {
                // Only logs the link properties and error; no deep link is acted on here.
                Timber.d("linkProperties=%s error=%s", linkProperties, error);
                // session / initialization finished - pass in the link parameters and error
            }
        };
    }
    @Override
    public LogoutPage getLogoutPage() {
        // Returns NOT_DEFINED to the base class, as this screen is shown before any member is
        // logged in.
        return LogoutPage.NOT_DEFINED;
    }



}
