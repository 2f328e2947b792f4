/*
 * Lets the user set a new password once identity is known: the ID number and an optional temporary
 * access token arrive as intent extras built by createIntent. Next validates both entries locally
 * before calling resetPassword on the API repository. Success clears the stored access token and
 * restarts the app after the user confirms, and back always leads to the login screen.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.evlavan.views.FreeEditText;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaResetPasswordLayout;
import com.bratetec.member.utils.PasswordUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class NaResetPasswordActivity extends NaBaseActivity implements View.OnClickListener {
	//layout
	private NaResetPasswordLayout resetPasswordLayout;

	//view
	private FreeEditText passwordEdit;
	private FreeEditText passwordEdit2;
	private FreeTextView nextButton;
	private FreeTextView passwordButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setLayout must run before findView, because findView reads the view fields off the
		// layout object that setLayout creates.
		setLayout();
		findView();
		setView();
		setListener();
	}

	private void setLayout() {
		setTitle("重設密碼");
		getToolbar().setVisibility(View.VISIBLE);
		getToolbar().showBackButton();
		getMainTabBar().setVisibility(View.GONE);
		setContentView(resetPasswordLayout = new NaResetPasswordLayout(this));
	}

	private void findView() {
		passwordEdit = resetPasswordLayout.passwordEdit;
		passwordEdit2 = resetPasswordLayout.passwordEdit2;
		nextButton = resetPasswordLayout.nextButton;
		passwordButton = resetPasswordLayout.passwordButton;
	}

	private void setView() {

	}

	private void setListener() {
		nextButton.setOnClickListener(this);
		passwordButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This unbraced if covers the whole if/else below. The button's own label holds the state:
		// while it reads the show label, both fields switch to plain text (null transformation),
		// and otherwise both are masked again.
		if (v.equals(passwordButton))
			if (passwordButton.getText().toString().equals("顯示密碼")) {
				passwordButton.setText("隱藏密碼");
				passwordEdit.setTransformationMethod(null);
				passwordEdit2.setTransformationMethod(null);
			}
			else {
				passwordButton.setText("顯示密碼");
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordEdit2.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}

		if (v.equals(nextButton)) {
			String sPassword = passwordEdit.getText().toString().trim();
			String sPassword2 = passwordEdit2.getText().toString().trim();
			String sIdNo = getBundleIdNo();
			String tempAccessToken = getBundleTempAccessToken();
			Map<String, String> errorMap = new HashMap<>();

			// Without an ID number there is nothing to reset, so the screen closes without any
			// dialog.
			if (TextUtils.isEmpty(sIdNo)) {
				finish();
				return;
			}

			if (TextUtils.isEmpty(sPassword) || TextUtils.isEmpty(sPassword2)) {
				NaAlertDialog.showSelf(activity, "請輸入密碼");
				return;
			}

			// Failing rules are collected rather than returned one by one. The key is the dialog
			// title, so the three checks sharing one title overwrite each other and count once.
			// For example, a password missing both a digit and an uppercase letter leaves a single
			// entry holding the uppercase message.
			if (!TextUtils.equals(sPassword, sPassword2))
				errorMap.put("密碼不一致", "兩次密碼輸入不一致，請再確認一次。");

			// Length is measured after trimming and must be 10 to 12 inclusive, so 9 or 13
			// characters fail.
			if (sPassword.length() < 10 || sPassword.length() > 12)
				errorMap.put("密碼長度不符", "密碼長度需為10~12碼英文大小寫、數字和特殊字元。");

			if (!PasswordUtil.containsSpecialCharPassword(sPassword))
				errorMap.put("特殊字元格式錯誤", "缺少特殊符號或沒有使用限制的符號，僅限!?@$/-()&，請重新輸入。");

			if (!PasswordUtil.containsNumberPassword(sPassword))
				errorMap.put("系統提示", "密碼需包含至少一個數字，請再確認一次。");

			if (!PasswordUtil.containsLetterPassword(sPassword))
				errorMap.put("系統提示", "密碼需包含至少一個英文大寫、一個英文小寫，請再確認一次。");

			if (!PasswordUtil.containsCapitalLetterPassword(sPassword))
				errorMap.put("系統提示", "密碼需包含至少一個英文大寫、一個英文小寫，請再確認一次。");

			// One distinct problem shows its own title and text, while two or more collapse into
			// one general message.
			if (!errorMap.isEmpty()) {
				if (errorMap.size() == 1) {
					String title = errorMap.entrySet().iterator().next().getKey();
					String error = errorMap.entrySet().iterator().next().getValue();
					NaAlertDialog.showSelf(activity, title, error, null);
				} else {
					NaAlertDialog.showSelf(activity, "密碼格式錯誤", "密碼需包含至少一個英文大寫、一個英文小寫、一個數字和一個特殊字元，僅限使用!?@$/-()&。", null);
				}
				return;
			}

			errorMap.clear();

			NaProgressDialog.showSelf(activity, "");
			// Disabling the button blocks repeat submissions while the request is pending. Both
			// callbacks re-enable it, and doFinally dismisses the progress dialog either way.
			v.setEnabled(false);

			Disposable disposable = apiRepository
					.resetPassword(sPassword, sIdNo, tempAccessToken)
					.observeOn(AndroidSchedulers.mainThread())
					.doFinally(NaProgressDialog::dismissSelf)
					.subscribe(
							() -> {
								v.setEnabled(true);
								// The token is cleared and the app restarted only when the user
								// acknowledges this dialog, not as soon as the call succeeds.
								NaAlertDialog.showSelf(activity, "修改成功，請重新登入", (dialog, which) -> {
									AppContainer.getSecretRepository().cleanOldAccessToken();
									restartApp();
								});
							},
							throwable -> {
								v.setEnabled(true);
								handleApiError(ErrorHandler.convertError(throwable));
							}
					);
			compositeDisposable.add(disposable);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back opens the login screen instead of the previous one, with the transition animation
		// turned off.
		startActivity(new Intent(this, NaLoginActivity.class));
		finish();
		overridePendingTransition(0, 0);
	}

	private String getBundlePhoneNo() {
		return getIntent().getStringExtra("phoneNo");
	}

	private String getBundleIdNo() {
		return getIntent().getStringExtra("idNo");
	}

	private String getBundleTempAccessToken() {
		return getIntent().getStringExtra("tempAccessToken");
	}

	/**
	 * Without a token extra, getBundleTempAccessToken returns null and resetPassword is called
	 * with a null token.
	 */
	public static Intent createIntent(Context context, String idNo, String phoneNo) {
		Intent intent = new Intent(context, NaResetPasswordActivity.class);
		intent.putExtra("idNo", idNo);
		intent.putExtra("phoneNo", phoneNo);
		return intent;
	}

	public static Intent createIntent(Context context, String idNo, String phoneNo, String tempAccessToken) {
		Intent intent = new Intent(context, NaResetPasswordActivity.class);
		intent.putExtra("idNo", idNo);
		intent.putExtra("phoneNo", phoneNo);
		intent.putExtra("tempAccessToken", tempAccessToken);
		return intent;
	}
}
