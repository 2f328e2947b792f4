package com.brivolor.dxauth.uaf.f;

import android.content.Intent;

public interface Fido2Constant {

	/**
	 * The none action constant.
	 */
	public static final int NONE = 0;

	/**
	 * The register action constant.
	 */
	public static final int REGISTER = 1;

	/**
	 * The authentication action constant.
	 */
	public static final int AUTHENTICATION = 2;

	void onSuccess(int action, String result, Intent data);

	void onFailed(int action, String result, Intent data);

}
