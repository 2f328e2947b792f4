/*
 * Keeps a login access token and identity number in a shared-preference file, and runs the two
 * logout paths. The getters check the in-memory copy first, then the file, and cache what they
 * find there. Every instance opens the same file, so a value set through one instance reaches new
 * instances only through that file. Each logout reads the values that must survive, calls
 * NaModel.clear, blanks the stored token and identity number, writes the saved values back, and
 * then pushes the device token with false.
 */
package com.bratetec.member.model.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.evlavan.easydatabase.EasySharedPreference;
import com.bratetec.member.AppContainer;
import com.bratetec.member.model.NaModel;

public class NaApiUtils {
  /**
   * Derived from the class name with Base64, so every instance opens the same preference file.
   */
  public static final String CACHE_FILE_NAME = Base64.encodeToString("NaApiUtils".getBytes(), Base64.DEFAULT);
  private final Context context;

  private String accessToken = null;
  private String idNo = null;

  private EasySharedPreference sharedPreference;

  /**
   * Builds a fresh instance on every call; nothing is shared between callers.
   */
  public static NaApiUtils getInstance(Context context) {
    return new NaApiUtils(context);
  }

  public NaApiUtils(Context context) {
    this.context = context;
    init(context);
  }

  private void init(Context context) {
    sharedPreference = new EasySharedPreference(context, CACHE_FILE_NAME);
  }

  @Deprecated
  public void setAccessToken(String accessToken, String idNo) {
    this.accessToken = accessToken;
    this.idNo = idNo;
    sharedPreference.putString("AccessToken", accessToken);
    sharedPreference.putString("IdNo", idNo);
  }

  @Deprecated
  public String getAccessToken() {
    // Null and empty both count as absent, so a stored empty string makes this return null.
    if (!TextUtils.isEmpty(accessToken)) {
      return accessToken;
    }
    if (!TextUtils.isEmpty(sharedPreference.getString("AccessToken", null))) {
      accessToken = sharedPreference.getString("AccessToken", null);
      return accessToken;
    }
    return null;
  }

  @Deprecated
  public String getIdNo() {
    if (!TextUtils.isEmpty(idNo)) {
      return idNo;
    }
    if (!TextUtils.isEmpty(sharedPreference.getString("IdNo", null))) {
      idNo = sharedPreference.getString("IdNo", null);
      return idNo;
    }
    return null;
  }

  public void logout() {
    NaModel.idNo = AppContainer.getSecretRepository().getIdNo(); // 登出前保存身份證字號

    String firebaseDeviceToken = NaModel.getFirebaseDeviceToken(context); // 登出前保存Token

    String account = AppContainer.getSecretRepository().getAccount(); // 登出前保存帳號
    boolean fingerprint = NaModel.isFingerPrintEnable();
    String fingerprintAccount = AppContainer.getSecretRepository().getFingerprintAccount();
    String fingerprintPassword = AppContainer.getSecretRepository().getFingerprintPassword();

    // The values above are read before this clear so they can be written back after it.
    NaModel.clear(context);
    AppContainer.getSecretRepository().saveAccessToken("");
    AppContainer.getSecretRepository().saveIdNo("");
    AppContainer.getSecretRepository().saveAccount(account);
    NaModel.setFingerPrintEnable(context, fingerprint);
    AppContainer.getSecretRepository().saveFingerprintAccount(fingerprintAccount);
    AppContainer.getSecretRepository().saveFingerprintPassword(fingerprintPassword);
    NaModel.saveFirebaseDeviceToken(context, firebaseDeviceToken); // 登出後保存Token

    NaModel.memberLevelsObj = null;
    NaModel.sendFirebaseDeviceTokenForAllCards(context, false);
  }

  /**
   * Like logout, except that only the device token survives; the account and fingerprint settings
   * are not written back.
   */
  public void clearAndLogout() {
    NaModel.idNo = AppContainer.getSecretRepository().getIdNo(); // 登出前保存身份證字號
    String firebaseDeviceToken = NaModel.getFirebaseDeviceToken(context); // 登出前保存Token

    NaModel.clear(context);
    AppContainer.getSecretRepository().saveAccessToken("");
    AppContainer.getSecretRepository().saveIdNo("");

    NaModel.saveFirebaseDeviceToken(context, firebaseDeviceToken); // 登出後保存Token
    NaModel.sendFirebaseDeviceTokenForAllCards(context, false);
  }
}
