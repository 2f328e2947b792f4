/*
 * Shows the member screen to a logged-in user and calls restartApp for a user who is not logged
 * in. onCreate builds the toolbar and root view. When the user is logged in, it then refreshes
 * member data, requests member page data and acts on launch extras: a push type opens a page or
 * web view, and a redirect extra can open the DALI_PAY page. Each onResume shows a cached
 * suggest-update strategy once. Base-class hooks drive the maintaining, upgrade and
 * non-cancellable loading dialogs, and the maintaining dialog's listener requests member page data
 * again.
 */
package com.bratetec.member.feature.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evlavan.utils.LogUtils;
import com.bratetec.member.NaNotificationListActivity;
import com.bratetec.member.config.AppConfig;
import com.bratetec.member.domain.model.MainPage;
import com.bratetec.member.domain.model.WebPageConfig;
import com.bratetec.member.extension.DialogUtils;
import com.bratetec.member.model.NaModel;
import com.bratetec.member.model.api.entity.SystemCheckMaintainObj;
import com.bratetec.member.ui.dialog.LoadingDialog;
import com.bratetec.member.ui.dialog.MaintainingDialog;
import com.bratetec.member.ui.dialog.NaAppUpdateDialog;
import com.bratetec.member.ui.dialog.UpgradeDialog;
import com.bratetec.member.ui.layout.MemberActivityRootView;
import com.bratetec.member.utils.AccountManager;
import com.bratetec.member.utils.WebPageHelper;
import com.cylemex.appupdatemanager.AppUpdateStrategy;

import java.util.Set;

import timber.log.Timber;

public class NaMemberActivity extends BaseMemberActivity {
    public static String DEFAULT_FROM_DATA = "1";
    public static String FROM_DATA_SERVER_WS = "0";
    public static String FROM_DATA_SERVER_CACHE = "1";

    /**
     * Root view built in setLayout and returned by getRootView; it stays null until onCreate has
     * run setLayout.
     */
    private MemberActivityRootView memberLayout;
    /**
     * Created on the first showMaintainingDialog call and reused afterwards, so its image URL
     * always comes from that first call.
     */
    private MaintainingDialog maintainingDialog;

    private LoadingDialog notCancellableLoadingDialog;

    @Override
    protected boolean isDefaultLogoShow() {
        return true;
    }

    @Override
    public boolean showUnreadMessageIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout runs first so memberLayout and the toolbar exist before setView can navigate away
        // or restart the app.
        setLayout();
        setView();
        initMemberView();
        initMemberViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the cached strategy is cleared when it is taken, so each
        // cached suggestion is shown once.
        checkAppSuggestUpdate();
    }

    private void getMemberLevelFromServer() {
        // Checked here as well because this method also runs from the maintaining dialog's
        // listener, well after onCreate.
        if (!AccountManager.isLogin()) return;
        getViewModel().requestMemberPageData();
    }

    private void checkAppSuggestUpdate() {
        if (NaModel.appUpdateStrategyCache instanceof AppUpdateStrategy.SuggestUpdate) {
            AppUpdateStrategy.SuggestUpdate strategy = (AppUpdateStrategy.SuggestUpdate) NaModel.appUpdateStrategyCache;
            // Cleared before the dialog is shown so later resumes skip it; strategies of other
            // types are left in the cache untouched.
            NaModel.appUpdateStrategyCache = null;
            NaAppUpdateDialog.showSelf(this, strategy);
        }
    }

    private void setLayout() {
        showNPCLogoTitle();
        // ARGB colour with full alpha.
        getToolbar().setBackgroundColor(0xfff5fbfd);
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showMenuButton();

        memberLayout = new MemberActivityRootView(this);

        setContentView(memberLayout);
    }

    private void setView() {
        //未登入則重新啟動 App
        if (AccountManager.isLogin()) {
            getViewModel().updateMemberData();
            getMemberLevelFromServer();
            // Push is handled before redirect, so an intent carrying both starts both navigations
            // in that order.
            handlePush();
            handleRedirect();
        } else {
            restartApp();
        }
    }

    @Override
    protected void handleMaintain(SystemCheckMaintainObj data) {
        super.handleMaintain(data);

        // The maintenance image path is appended directly to the configured domain, with no
        // separator added.
        showMaintainingDialog(AppConfig.getDomain() + data.getMtnImageUrl());
    }

    private void handlePush() {
        String url = null;
        String type = null;

        if (getIntent() == null || getIntent().getExtras() == null) {
            LogUtils.v("ActivityBase", "[getExtras] Extras is empty");
        } else {
            Set<String> keys = getIntent().getExtras().keySet();
            // Every key is logged, but only pushUrl and type are read; a missing key leaves its
            // variable null.
            for (String key : keys) {
                LogUtils.v("ActivityBase", "[getExtras] key -> " + key);
                if (TextUtils.equals(key, "pushUrl")) {
                    url = getIntent().getExtras().getString("pushUrl");
                } else if (TextUtils.equals(key, "type")) {
                    type = getIntent().getExtras().getString("type");
                }
            }
        }

        // Types match ignoring case, so both "o" and "O" open the oil price page; a null or
        // unknown type does nothing.
        if ("O".equalsIgnoreCase(type)) {// 油價資訊
            navigateToPage(MainPage.OIL_PRICE);
        } else if ("G".equalsIgnoreCase(type)) {// 通知事項
            startActivity(new Intent(this, NaNotificationListActivity.class));
        } else if ("C".equalsIgnoreCase(type)) {// 優惠券
            navigateToCouponPage();
        } else if ("U".equalsIgnoreCase(type)) {//url
            // Type U with an empty or missing URL opens nothing; the same URL is passed as both
            // arguments of the web page config.
            if (!TextUtils.isEmpty(url)) {
                WebPageHelper.openWebPage(this, new WebPageConfig.DynamicGenerate(url, url));
            }
        }
    }

    private void handleRedirect() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            LogUtils.v("ActivityBase", "[getExtras] Extras is empty");
        } else {
            String redirectPage = getIntent().getStringExtra("redirect");
            // Unlike the push types, this match is case-sensitive: only the exact value DALI_PAY
            // redirects.
            if (redirectPage != null && "DALI_PAY".equals(redirectPage)) {// 轉跳 手機支付
                Timber.d("Redirect to DALI PAY page");
                navigateToPage(MainPage.DALI_PAY);
            }
        }
    }

    @Override
    public void showProgressbar(boolean isShow) {
        if (isShow) {
            // A new non-cancellable dialog is created when none exists. A visible one is kept,
            // and a hidden one is shown again instead.
            if (this.notCancellableLoadingDialog == null) {
                this.notCancellableLoadingDialog = LoadingDialog.show(this, false);
            } else if (!this.notCancellableLoadingDialog.isShowing()) {
                DialogUtils.safeShow(this.notCancellableLoadingDialog);
            }
        } else if (this.notCancellableLoadingDialog != null) {
            // The dismissed dialog is kept, so the next show request reuses it through safeShow
            // instead of creating another.
            this.notCancellableLoadingDialog.dismiss();
        }
    }

    @Override
    public MainPage getMainPageFlag() {
        return MainPage.MEMBER;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMaintainingDialog(String imageUrl) {
        // activity comes from the base class; while it is null, no dialog is created or shown.
        if (activity != null) {
            if (maintainingDialog == null) {
                maintainingDialog = new MaintainingDialog(activity, imageUrl);
                // Retry hook: dismissing through the listener requests member page data again,
                // which is skipped if the user is no longer logged in.
                maintainingDialog.setListener(this::getMemberLevelFromServer);
            }
            DialogUtils.safeShow(maintainingDialog);
        }
    }

    @Override
    public void hideMaintainDialog() {
        if (maintainingDialog != null) {
            maintainingDialog.dismiss();
        }
    }

    @Override
    public void showUpgradeDialog(String url) {
        UpgradeDialog.showSelf(activity, url);
    }


    @Override
    public View getRootView() {
        return memberLayout;
    }
}
