/*
 * Shows the signed-in member's profile with name, birthday, ID number and phone masked, and lets
 * the user change the phone or open password reset. The member record is fetched once at creation
 * and stored in NaModel.memberReadDataObj, and isDataLoaded is set; that flag gates clicks and
 * changes how finish() behaves. The phone view's tag holds the unmasked phone, and save() compares
 * it with the stored record, calling the update API only when they differ and otherwise closing
 * the activity. A confirmed phone change is saved, then the session is cleared and the app
 * restarted.
 */
package com.bratetec.member;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.model.Consumer;
import com.bratetec.member.model.NaModel;
import com.bratetec.member.model.api.NaApiUtils;
import com.bratetec.member.model.api.entity.MemberReadDataObj;
import com.bratetec.member.ui.dialog.NaAlertDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaProfileLayout;
import com.bratetec.member.ui.view.KeyValueView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

import tw.com.bratetec.member.R;

public class NaProfileActivity extends NaBaseActivity implements View.OnClickListener {

	@Override
	protected boolean allowScreenshot() {
		return NaModel.allowScreenshot();
	}

	private NaProfileLayout profileLayout;
	private KeyValueView nameKeyValueView;
	private KeyValueView birthdayKeyValueView;
	private KeyValueView idNoKeyValueView;
	private KeyValueView cellPhoneKeyValueView;
	private KeyValueView passwordKeyValueView;

	/**
	 * Stays false until the member fetch succeeds; until then onClick ignores taps and finish()
	 * closes without saving.
	 */
	private boolean isDataLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setLayout must build profileLayout before findView reads its key-value views, and
		// setListener needs those fields.
		setLayout();
		findView();
		setView();
		setListener();
	}

	private void setLayout() {
		setTitle("會員資料");
		getToolbar().setVisibility(View.VISIBLE);
		getToolbar().showBackButton();
		getMainTabBar().setVisibility(View.GONE);

		profileLayout = new NaProfileLayout(this);
		setContentView(profileLayout);
	}

	private void findView() {
		this.nameKeyValueView = this.profileLayout.nameKeyValueView;
		this.birthdayKeyValueView = this.profileLayout.birthdayKeyValueView;
		this.idNoKeyValueView = this.profileLayout.idNoKeyValueView;
		this.cellPhoneKeyValueView = this.profileLayout.cellPhoneKeyValueView;
		this.passwordKeyValueView = this.profileLayout.passwordKeyValueView;
	}

	private void setView() {
		Disposable subscribe = apiRepository.fetchMemberData()
				                       .observeOn(AndroidSchedulers.mainThread())
				                       .subscribe(data -> {
					                       // Each masking step has its own try block, so a null or
					                       // too-short field only logs and leaves that view
					                       // unfilled while the others still display.
					                       try {
						                       MemberReadDataObj obj = new MemberReadDataObj();
						                       obj.Data = data;

						                       // Stored globally before masking; save() and the
						                       // point store's exchange both read this record
						                       // later.
						                       NaModel.memberReadDataObj = obj;
						                       isDataLoaded = true;

						                       // 會員名稱打码
						                       try {
							                       String name = obj.Data.Name;
							                       // Replaces only the second character: "ABCD" becomes
							                       // "A*CD", "AB" becomes "A*", and a one-character
							                       // name is shown unchanged.
							                       nameKeyValueView.valueText.setText(name.length() > 1 ? name.substring(0, 1) + "*" + name.substring(2) : name);
						                       } catch (Exception e) {
							                       Timber.e(e);
						                       }

						                       // 會員生日打码
						                       try {
							                       String birthday = obj.Data.getParsedBirthday();
							                       birthdayKeyValueView.valueText.setText(birthday.replace(birthday.substring(0, 4), "****"));
						                       } catch (Exception e) {
							                       Timber.e(e);
						                       }

						                       // 会员身分证号码
						                       try {
							                       // Keeps the first four characters and everything
							                       // from index 8: "A123456789" shows as "A123****89";
							                       // an ID shorter than 8 characters throws and is only
							                       // logged.
							                       idNoKeyValueView.valueText.setText((obj.Data.IdNo.substring(0, 4) + "****" + obj.Data.IdNo.substring(8, obj.Data.IdNo.length())));
						                       } catch (Exception e) {
							                       Timber.e(e);
						                       }

						                       // 電話号码
						                       try {
							                       String phoneNo = obj.Data.PhoneNo;
							                       // The tag keeps the unmasked number for save();
							                       // "0912345678" displays as "0912***678".
							                       cellPhoneKeyValueView.setTag(phoneNo);
							                       // A phone shorter than 7 characters throws and is
							                       // only logged, leaving this view's text unset.
							                       cellPhoneKeyValueView.valueText.setText((phoneNo.substring(0, 4) + "***" + phoneNo.substring(7, phoneNo.length())));
						                       } catch (Exception e) {
							                       Timber.e(e);
						                       }
					                       } catch (Exception e) {
						                       Timber.e(e);
					                       }
				                       }, e -> {
					                       handleApiError(ErrorHandler.convertError(e));
				                       });
		compositeDisposable.add(subscribe);
	}

	private void setListener() {
		this.cellPhoneKeyValueView.setOnClickListener(this);
		this.passwordKeyValueView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// No tap does anything until the member record has loaded.
		if (!this.isDataLoaded)
			return;

		if (view.equals(this.birthdayKeyValueView)) {
			Date date = new Date();
			try {
				date = new SimpleDateFormat("yyyy/MM/dd").parse((birthdayKeyValueView.valueText.getText().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			showDatePickDialog(date, new Consumer<Date>() {
				@Override
				public void accept(Date selectedDate) {
					birthdayKeyValueView.setText("生日", new SimpleDateFormat("yyyy/MM/dd").format(selectedDate));
				}
			});

		} else if (view.equals(this.cellPhoneKeyValueView)) {
			// Uses the base class's callback form of startActivityForResult.
			startActivityForResult(
					new Intent(this, NaProfileChangePhoneActivity.class),
					new OnActivityResultCall() {
						@Override
						public void onActivityResult(int requestCode, int resultCode, Intent data) {
							if (resultCode != RESULT_OK)
								return;

							try {
								// A missing or too-short new phone throws here, and the empty
								// catch drops it, so nothing is saved.
								String phoneNo = data.getStringExtra("KEY_NEW_PHONE_NO");
								cellPhoneKeyValueView.setTag(phoneNo);
								cellPhoneKeyValueView.valueText.setText((phoneNo.substring(0, 4) + "***" + phoneNo.substring(7, phoneNo.length())));

								//強制登出清空所有資料 變更電話必須重新登入 && 清除所有session
								NaProgressDialog.showSelf(activity, "");
								// After the update succeeds and its alert is closed, the session
								// is cleared and a non-cancelable alert forces an app restart, so
								// the user must sign in again.
								save(new Runnable() {
									@Override
									public void run() {
										NaProgressDialog.dismissSelf();
										NaApiUtils.getInstance(activity).clearAndLogout();

										Dialog dialog = NaAlertDialog.showSelf(activity, "更換電話成功，請重新登入", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialoginterface, int i) {
												restartApp();
											}
										});
										dialog.setCancelable(false);
										dialog.setCanceledOnTouchOutside(false);
									}
								});

							} catch (Exception e) {
							}
						}
					});
			overridePendingTransition(R.anim.trans_right_in, R.anim.trans_left_out);

		} else if (view.equals(this.passwordKeyValueView)) {
			startActivity(new Intent(this, NaProfileResetPasswordActivity.class));
			overridePendingTransition(R.anim.trans_right_in, R.anim.trans_left_out);
		}
	}

	private void save(Runnable andThenRunnable) {
		// The id comes from the stored record, so whether an update is sent depends on the phone
		// tag alone.
		String id = NaModel.memberReadDataObj.Data.IdNo;
		// A null tag yields a null phone; TextUtils.equals treats two nulls as equal.
		String phone = cellPhoneKeyValueView.getTag() == null ? null : cellPhoneKeyValueView.getTag().toString();
		if (!TextUtils.equals(NaModel.memberReadDataObj.Data.IdNo, id) ||
				    !TextUtils.equals(NaModel.memberReadDataObj.Data.PhoneNo, phone)) {
			NaProgressDialog.showSelf(this, "");

			// 資料有修改, update to server
			Disposable subscribe = apiRepository.updateMemberData(id, phone, null, null, null, null, null)
					                       .observeOn(AndroidSchedulers.mainThread())
					                       .doFinally(NaProgressDialog::dismissSelf)
					                       .subscribe(() -> {
						                       // The local record changes only after the server
						                       // accepts the update, so a failed request leaves it
						                       // as it was.
						                       NaModel.memberReadDataObj.Data.IdNo = id;
						                       NaModel.memberReadDataObj.Data.PhoneNo = phone;

						                       NaAlertDialog.showSelf(activity, "您的資料已經修改完成。", new DialogInterface.OnClickListener() {
							                       @Override
							                       public void onClick(DialogInterface arg0, int arg1) {
								                       // The follow-up action runs only when the success
								                       // alert's button is pressed.
								                       if (andThenRunnable != null)
									                       andThenRunnable.run();
							                       }
						                       });
					                       }, e -> {
						                       // On failure an error is shown and the activity
						                       // stays open.
						                       handleApiError(ErrorHandler.convertError(e), "發生錯誤，請重試");
					                       });
			compositeDisposable.add(subscribe);

		} else {
			// With nothing changed the activity closes directly and andThenRunnable is not run.
			super.finish();
		}
	}

	@Override
	public void finish() {
		// Before the record loads there is nothing to compare, so the activity closes without
		// saving.
		if (!this.isDataLoaded) {
			super.finish();
			return;
		}

		// Closing goes through save(), which either finishes at once when nothing changed or
		// finishes after the update succeeds and the alert is dismissed.
		save(new Runnable() {
			@Override
			public void run() {
				NaProfileActivity.super.finish();
			}
		});
	}
}
