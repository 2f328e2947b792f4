/*
 * Shows and edits the member's settings, using static fields on NaModel as the shared state.
 * setView copies those fields into the toggles and the card choice, and the listeners write each
 * change straight back. Fingerprint changes must first pass a confirmation activity, and FIDO
 * state is kept in the secret repository instead. The overridden finish uploads the push
 * preferences and the preferred card. It closes the screen only after that call succeeds and the
 * push settings are saved locally, and on failure the error is handled and the screen stays open.
 */
package com.bratetec.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.model.NaModel;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaSettingLayout;
import com.bratetec.member.ui.view.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import tw.com.bratetec.member.R;

public class NaSettingActivity extends NaBaseActivity implements View.OnClickListener {
	//layout
	private NaSettingLayout settingLayout;

	//view
	private ToggleButton oilButton;
	private ToggleButton couponButton;
	private ToggleButton ticketButton;

	private FreeLayout firstCardLayout;
	private ImageView daliIcon;
	private FreeTextView daliText;
	private ImageView lienIcon;
	private FreeTextView lienText;

	private ToggleButton fingerPrintButton;
	private ToggleButton allowScreenshotButton;
	private ToggleButton shareButton;
	private ToggleButton fidoButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout();
		findView();
		setView();
		setListener();
	}

	private void setLayout() {
		setTitle("設定");
		getToolbar().setVisibility(View.VISIBLE);
		getToolbar().showBackButton();
		getMainTabBar().setVisibility(View.GONE);
		setContentView(settingLayout = new NaSettingLayout(this));
	}

	private void findView() {
		oilButton = settingLayout.oilButton;
		couponButton = settingLayout.couponButton;
		ticketButton = settingLayout.ticketButton;
		firstCardLayout = settingLayout.firstCardLayout;
		daliIcon = settingLayout.daliIcon;
		daliText = settingLayout.daliText;
		lienIcon = settingLayout.lienIcon;
		lienText = settingLayout.lienText;
		shareButton = settingLayout.shareButton;
		fingerPrintButton = settingLayout.fingerPrintButton;
		allowScreenshotButton = settingLayout.allowScreenshotButton;
		fidoButton = settingLayout.fidoButton;
	}

	private void setView() {
		oilButton.setChecked(NaModel.OilPush);
		couponButton.setChecked(NaModel.CouponPush);
		ticketButton.setChecked(NaModel.ActPush);

		// Only "L" selects the second card. Any other value, including null, marks the first card,
		// which onClick records as "D".
		if (TextUtils.equals(NaModel.FirstCard, "L")) {
			daliIcon.setImageResource(R.drawable.unselect);
			lienIcon.setImageResource(R.drawable.selected);
		}
		else {
			daliIcon.setImageResource(R.drawable.selected);
			lienIcon.setImageResource(R.drawable.unselect);
		}

		// The preferred-card row is shown only when the member level data holds both card kinds.
		// If any link in this chain is null, the row is hidden.
		if(NaModel.memberLevelsObj != null
				&& NaModel.memberLevelsObj.Data != null
				&& NaModel.memberLevelsObj.Data.getUnionCard() != null
				&& NaModel.memberLevelsObj.Data.getDaliCard() != null)
			firstCardLayout.setVisibility(View.VISIBLE);
		else
			firstCardLayout.setVisibility(View.GONE);

		fingerPrintButton.setVisibility(NaModel.hasFingerPrint ? View.VISIBLE : View.GONE);
		fingerPrintButton.setChecked(NaModel.isFingerPrintEnable());

		allowScreenshotButton.setChecked(NaModel.allowScreenshot());

		// The FIDO toggle appears only when the stored ID is non-null and non-empty. Its checked
		// state comes from the repository, not from NaModel.
		if (AppContainer.getSecretRepository().getFidoId() != null && !AppContainer.getSecretRepository().getFidoId().isEmpty()) {
			fidoButton.setVisibility(View.VISIBLE);
			fidoButton.setChecked(AppContainer.getSecretRepository().isFidoEnabled());
		} else {
			fidoButton.setVisibility(View.GONE);
		}
	}

	private void setListener() {
		daliIcon.setOnClickListener(this);
		daliText.setOnClickListener(this);
		lienIcon.setOnClickListener(this);
		lienText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		fidoButton.setOnClickListener(this);

		// FIDO changes are written to the secret repository at once, with no confirmation step and
		// no upload in finish.
		fidoButton.setOnToggleChangedListener(isOpen -> {
			AppContainer.getSecretRepository().setFidoEnabled(isOpen);
		});

		oilButton.setOnToggleChangedListener(new ToggleButton.OnToggleChangedListener() {
			@Override
			public void onToggleChanged(boolean isOpen) {
				NaModel.OilPush = isOpen;
			}
		});
		couponButton.setOnToggleChangedListener(new ToggleButton.OnToggleChangedListener() {
			@Override
			public void onToggleChanged(boolean isOpen) {
				NaModel.CouponPush = isOpen;
			}
		});
		ticketButton.setOnToggleChangedListener(new ToggleButton.OnToggleChangedListener() {
			@Override
			public void onToggleChanged(boolean isOpen) {
				NaModel.ActPush = isOpen;
			}
		});

		fingerPrintButton.setOnToggleChangedListener(new ToggleButton.OnToggleChangedListener() {
			@Override
			public void onToggleChanged(boolean isOpen) {
				// The new state is not stored directly: NaFingerPrintConfirmActivity must return
				// RESULT_OK first. Any other result sets the toggle back to its previous value, so
				// NaModel records only confirmed changes.
				startActivityForResult(NaFingerPrintConfirmActivity.createIntent(activity, isOpen), new OnActivityResultCall() {
					@Override
					public void onActivityResult(int requestCode, int resultCode, Intent data) {
						if (resultCode == RESULT_OK)
							NaModel.setFingerPrintEnable(activity, isOpen);
						else
							fingerPrintButton.setChecked(!isOpen);
					}
				});
			}
		});

		allowScreenshotButton.setOnToggleChangedListener(isOpen -> NaModel.setAllowScreenshot(isOpen));
	}

	@Override
	public void onClick(View v) {
		// The two card choices exclude each other: tapping either the icon or its label selects
		// that card and updates both icons and NaModel.FirstCard. The server receives the choice
		// only in finish.
		if (v.equals(daliIcon) || v.equals(daliText)) {
			daliIcon.setImageResource(R.drawable.selected);
			lienIcon.setImageResource(R.drawable.unselect);
			NaModel.FirstCard = "D";
		}
		if (v.equals(lienIcon) || v.equals(lienText)) {
			daliIcon.setImageResource(R.drawable.unselect);
			lienIcon.setImageResource(R.drawable.selected);
			NaModel.FirstCard = "L";
		}
		if(v.equals(shareButton)) {
			// A chooser lets the user pick any app that accepts plain text, and the subject reuses
			// the share row's own label.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			share.putExtra(Intent.EXTRA_SUBJECT, shareButton.itemText.getText().toString());
			share.putExtra(Intent.EXTRA_TEXT, "偷偷跟你講一個好康，現在下載星光能源APP並註冊成功立即送優惠券，趕快來下載吧！ http://share.example/app");
			startActivity(Intent.createChooser(share, "分享"));
		}
	}

	@Override
	public void finish() {
		// Every call to finish goes through this upload first. super.finish runs only inside the
		// success callback, so a failed request keeps the user on this screen with the edited
		// values still in NaModel.
		NaProgressDialog.showSelf(this, "");
		Disposable disposable = apiRepository
				.updateUserSettings(NaModel.OilPush,NaModel.CouponPush,NaModel.ActPush,NaModel.FirstCard)
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(NaProgressDialog::dismissSelf)
				.subscribe(
						() -> {
							NaModel.savePushSettings(activity);
							super.finish();
							overridePendingTransition(0, 0);

						},
						throwable -> handleApiError(ErrorHandler.convertError(throwable))
				);
		compositeDisposable.add(disposable);
	}
}
