/*
 * Holds process-wide member state in static fields and reads and writes user settings in shared
 * preferences through EasySharedPreference. Most accessors build a new EasySharedPreference on
 * each call. Some build it from a passed Context and others from NaApplication.getGlobalContext().
 * Push settings live in static fields and move to and from preferences only through
 * savePushSettings and loadPushSettings. clear wipes the stored preferences except an enabled
 * biometric flag, and resets a few in-memory flags. NaMemberActivity reads appUpdateStrategyCache
 * on resume and clears it.
 */
package com.bratetec.member.model;

import android.content.Context;

import com.evlavan.easydatabase.EasySharedPreference;
import com.bratetec.member.AppContainer;
import com.bratetec.member.NaApplication;
import com.bratetec.member.domain.model.CardType;
import com.bratetec.member.feature.member.HasBoundCreditCardOnAnotherDeviceMessageShownStateHolder;
import com.bratetec.member.model.api.entity.MemberLevelsObj;
import com.bratetec.member.model.api.entity.MemberReadDataObj;
import com.cylemex.appupdatemanager.AppUpdateStrategy;

public class NaModel {

    /**
     * Single shared instance, handed out by its getter and reset by clear.
     */
    private static final HasBoundCreditCardOnAnotherDeviceMessageShownStateHolder hasBoundCreditCardOnAnotherDeviceMessageShownStateHolder = new HasBoundCreditCardOnAnotherDeviceMessageShownStateHolder();

    public static MemberLevelsObj memberLevelsObj;
    public static MemberReadDataObj memberReadDataObj;
    public static boolean hasFingerPrint;
    public static boolean isFingerPrintDialogDismissedByUser;
    /**
     * showAd and isMileageInfoBannerShowing start true; clear sets isMileageInfoBannerShowing back
     * to true but leaves showAd as it is.
     */
    public static boolean showAd = true;
    public static boolean isMileageInfoBannerShowing = true;
    public static String idNo = "";
    /**
     * A SuggestUpdate value here is shown once by NaMemberActivity.onResume, which nulls the field
     * when it takes the value.
     */
    public static AppUpdateStrategy appUpdateStrategyCache = null;

    public static boolean hasValidMemberLevelData() {
        // True only when level data exists and at least one of the two cards is present; for
        // example, a null DaliCard with a non-null UnionCard still counts as valid.
        return memberLevelsObj != null && (memberLevelsObj.Data.getDaliCard() != null || memberLevelsObj.Data.getUnionCard() != null);
    }

    // 在 NaModel 以四個靜態變數暫存推播設定。
    public static boolean ActPush = true;
    public static boolean OilPush = true;
    public static boolean CouponPush = true;
    public static String FirstCard = "L";

    /**
     * Writes the current static push values; changes made only to the statics are not kept in
     * preferences unless this runs.
     */
    public static void savePushSettings(Context context) {
        EasySharedPreference easySharedPreference = new EasySharedPreference(context);
        easySharedPreference.putBoolean("OilPush", OilPush);
        easySharedPreference.putBoolean("CouponPush", CouponPush);
        easySharedPreference.putBoolean("ActPush", ActPush);
        easySharedPreference.putString("FirstCard", FirstCard);
    }

    public static void loadPushSettings(Context context) {
        EasySharedPreference easySharedPreference = new EasySharedPreference(context);
        // Missing keys fall back to the same defaults the static fields start with: every push
        // type on and FirstCard "L".
        OilPush = easySharedPreference.getBoolean("OilPush", true);
        CouponPush = easySharedPreference.getBoolean("CouponPush", true);
        ActPush = easySharedPreference.getBoolean("ActPush", true);
        FirstCard = easySharedPreference.getString("FirstCard", "L");
    }

    @Deprecated
    public static void saveAccount(Context context, String account) {
        new EasySharedPreference(context).putString("account", account);
    }

    @Deprecated
    public static String getSavedAccount(Context context) {
        return new EasySharedPreference(context).getString("account", "");
    }

    public static void setFingerPrintHintShow(Context context, boolean show) {
        new EasySharedPreference(context).putBoolean("finger_hint", show);
    }

    public static boolean isFingerPrintHintShow() {
        // Defaults to true, so the hint counts as shown until it is set to false.
        return new EasySharedPreference(NaApplication.getGlobalContext()).getBoolean("finger_hint", true);
    }

    public static void setFingerPrintEnable(Context context, boolean enable) {
        new EasySharedPreference(context).putBoolean("finger_enable", enable);
    }

    public static boolean isFingerPrintEnable() {
        // Reads false until enabling has been stored.
        return new EasySharedPreference(NaApplication.getGlobalContext()).getBoolean("finger_enable", false);
    }

    @Deprecated
    public static void saveFingerPrintAccountPassword(Context context, String account, String password) {
        new EasySharedPreference(context).putString("finger_account", account);
        new EasySharedPreference(context).putString("finger_password", password);
    }

    @Deprecated
    public static String getSavedFingerPrintAccount(Context context) {
        return new EasySharedPreference(context).getString("finger_account", "");
    }

    @Deprecated
    public static String getSavedFingerPrintPassword(Context context) {
        return new EasySharedPreference(context).getString("finger_password", "");
    }

    public static void saveFirebaseDeviceToken(Context context, String deviceToken) {
        new EasySharedPreference(context).putString("FirebaseDeviceToken", deviceToken);
    }

    public static String getFirebaseDeviceToken(Context context) {
        return new EasySharedPreference(context).getString("FirebaseDeviceToken", "");
    }

    public static void sendFirebaseDeviceTokenForAllCards(Context context, Boolean deviceToken) {
        new EasySharedPreference(context).putBoolean("FirebaseDeviceTokenForAllCards", deviceToken);
    }

    public static Boolean getFirebaseDeviceTokenForAllCards(Context context) {
        // Reads false when nothing has been stored.
        return new EasySharedPreference(context).getBoolean("FirebaseDeviceTokenForAllCards", false);
    }

    private static final String FIRST_DISPLAY_CARD_TYPE = "FIRST_DISPLAY_CARD_TYPE";

    /**
     * Stores a card-type index; getFirstDisplayCardType falls back to the index of CardType.L when
     * nothing is stored.
     */
    public static void setFirstDisplayCardType(int index) {
        new EasySharedPreference(NaApplication.getGlobalContext()).putInt(FIRST_DISPLAY_CARD_TYPE, index);
    }

    public static int getFirstDisplayCardType() {
        return new EasySharedPreference(NaApplication.getGlobalContext()).getInt(FIRST_DISPLAY_CARD_TYPE, CardType.L.getIndex());
    }

    private static final String PAYMENT_QRCODE_REDEEM_REFUEL_COIN_ENABLED = "PAYMENT_QRCODE_REDEEM_REFUEL_COIN_ENABLED";

    public static void setPaymentQrcodeRedeemRefuelCoinEnabled(boolean enabled) {
        new EasySharedPreference(NaApplication.getGlobalContext()).putBoolean(PAYMENT_QRCODE_REDEEM_REFUEL_COIN_ENABLED, enabled);
    }

    public static boolean isPaymentQrcodeRedeemRefuelCoinEnabled() {
        return false;
    }

    private static final String BIOMETRIC_AUTH_ENABLED = "BIOMETRIC_AUTH_ENABLED";

    public static void setBiometricAuthEnabled(boolean enabled) {
        new EasySharedPreference(NaApplication.getGlobalContext()).putBoolean(BIOMETRIC_AUTH_ENABLED, enabled);
    }

    public static boolean isBiometricAuthEnabled() {
        // Reads the same key that clear keeps when its value is true.
        return new EasySharedPreference(NaApplication.getGlobalContext()).getBoolean(BIOMETRIC_AUTH_ENABLED, false);
    }

    private static final String CARRIER_SELECTED = "CARRIER_SELECTED";

    public static void setCarrierSelected(boolean isCarrierSelected) {
        new EasySharedPreference(NaApplication.getGlobalContext()).putBoolean(CARRIER_SELECTED, isCarrierSelected);
    }

    public static boolean isCarrierSelected() {
        // Carrier defaults to selected, while coupon defaults to unselected.
        return new EasySharedPreference(NaApplication.getGlobalContext()).getBoolean(CARRIER_SELECTED, true);
    }

    private static final String COUPON_SELECTED = "COUPON_SELECTED";

    public static void setCouponSelected(boolean isCouponSelected) {
        new EasySharedPreference(NaApplication.getGlobalContext()).putBoolean(COUPON_SELECTED, isCouponSelected);
    }

    public static boolean isCouponSelected() {
        return new EasySharedPreference(NaApplication.getGlobalContext()).getBoolean(COUPON_SELECTED, false);
    }

    public static void clear(Context context) {
        EasySharedPreference easySharedPreference = new EasySharedPreference(context);
        // Read before the wipe so it can be restored afterwards; only a true value is written
        // back, and a missing key already reads as false.
        boolean isFingerPrintEnabled = easySharedPreference.getBoolean(BIOMETRIC_AUTH_ENABLED, false);
        easySharedPreference.getEditor().clear();
        if (isFingerPrintEnabled) easySharedPreference.putBoolean(BIOMETRIC_AUTH_ENABLED, true);
        easySharedPreference.getEditor().commit();

        // Only these in-memory values are reset; memberLevelsObj, memberReadDataObj, the push
        // statics and the other static fields keep their current values.
        isMileageInfoBannerShowing = true;
        isFingerPrintDialogDismissedByUser = false;
        hasBoundCreditCardOnAnotherDeviceMessageShownStateHolder.reset();
    }

    private final static String ALLOW_SCREENSHOT = "ALLOW_SCREENSHOT";

    public static void setAllowScreenshot(boolean isAllow) {
        new EasySharedPreference(NaApplication.getGlobalContext()).putBoolean(ALLOW_SCREENSHOT, isAllow);
    }

    public static boolean allowScreenshot() {
        // Screenshots count as disallowed unless true has been stored.
        return new EasySharedPreference(NaApplication.getGlobalContext()).getBoolean(ALLOW_SCREENSHOT, false);
    }

    private final static String HAS_BEEN_SHOWN_SCREENSHOT_DISALLOW_DIALOG = "IS_SCREENSHOT_DISALLOW_DIALOG_HAS_BEEN_SHOWN";

    public static boolean hasBeenShownScreenshotAlert() {
        return new EasySharedPreference(NaApplication.getGlobalContext()).getBoolean(HAS_BEEN_SHOWN_SCREENSHOT_DISALLOW_DIALOG, false);
    }

    public static void setHasBeenShownScreenshotAlert() {
        // One-way flag: nothing here stores false, so only clear removes it.
        new EasySharedPreference(NaApplication.getGlobalContext()).putBoolean(HAS_BEEN_SHOWN_SCREENSHOT_DISALLOW_DIALOG, true);
    }

    public static HasBoundCreditCardOnAnotherDeviceMessageShownStateHolder getHasBoundCreditCardOnAnotherDeviceMessageShownStateHolder() {
        return hasBoundCreditCardOnAnotherDeviceMessageShownStateHolder;
    }

    public static boolean isFidoEnabled() {

        // Answered by the secret repository in AppContainer, not by this class's preference keys.
        return AppContainer.getSecretRepository().isFidoEnabled();
    }

    private final static String SHOW_RENEW_CREDIT_CARD_FLAG = "renew_credit_card_flag";

    public static boolean getReNewCreditCardFlag() {
        // Defaults to true, so the renew credit card flag stays on until it is set to false.
        return new EasySharedPreference(NaApplication.getGlobalContext()).getBoolean(SHOW_RENEW_CREDIT_CARD_FLAG, true);
    }

    public static void setReNewCreditCardFlag(boolean isShow) {
        new EasySharedPreference(NaApplication.getGlobalContext()).putBoolean(SHOW_RENEW_CREDIT_CARD_FLAG, isShow);
    }
}
