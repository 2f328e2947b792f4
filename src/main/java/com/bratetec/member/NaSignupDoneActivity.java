/*
 * Final sign-up step: it shows a confirmation layout with one button that leads to the login
 * screen.
 */
package com.bratetec.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlavan.views.FreeTextView;
import com.bratetec.member.feature.member.NaMemberActivity;
import com.bratetec.member.ui.layout.NaSignupDoneLayout;

public class NaSignupDoneActivity extends NaBaseActivity implements View.OnClickListener {
	//layout
	private NaSignupDoneLayout signupDoneLayout;

	//view
	private FreeTextView signupDoneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout();
		findView();
		setView();
		setListener();
	}

	private void setLayout() {
		getToolbar().setVisibility(View.VISIBLE);
		getToolbar().hideAppButton();
		getMainTabBar().setVisibility(View.GONE);
		setContentView(signupDoneLayout = new NaSignupDoneLayout(this));
	}

	private void findView() {
		signupDoneButton = signupDoneLayout.signupDoneButton;
	}

	private void setView() {

	}

	private void setListener() {
		signupDoneButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(signupDoneButton)) {
			// The static source flag on NaMemberActivity is set before leaving, so later readers
			// of it see the server value. This screen then finishes with no transition animation.
			NaMemberActivity.DEFAULT_FROM_DATA = NaMemberActivity.FROM_DATA_SERVER_WS;
			startActivity(new Intent(this, NaLoginActivity.class));
			finish();
			overridePendingTransition(0, 0);
		}
	}
}
