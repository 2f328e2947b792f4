/*
 * Shows a coupon's web page in a WebView and lets the member mark the coupon as used. The coupon
 * arrives as the "memberProduct" intent extra, which createIntent stores and
 * getBundleMemberProduct reads. onCreate refreshes the coupon throttler's timestamps, then builds
 * the layout, binds the views, sets up the WebView and the button, and installs the listeners.
 * Tapping the button while UseStatus is "N" opens a confirmation dialog and then calls
 * markCouponAsUsed. On success the timestamps are refreshed again and a second dialog sets the
 * activity result before the screen finishes.
 */
package com.bratetec.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlavan.views.FreeTextView;
import com.bratetec.member.base.ErrorHandler;
import com.bratetec.member.domain.model.coupon.BonusType;
import com.bratetec.member.domain.model.coupon.UseStatus;
import com.bratetec.member.feature.member.NaMemberActivity;
import com.bratetec.member.model.api.entity.MemberProdTicketListObj;
import com.bratetec.member.ui.dialog.NaConfirmDialog;
import com.bratetec.member.ui.dialog.NaProgressDialog;
import com.bratetec.member.ui.layout.NaCouponWebLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import tw.com.bratetec.member.R;

public class NaCouponWebActivity extends NaBaseActivity implements View.OnClickListener {

    private NaCouponWebLayout couponWebLayout;

    private WebView webView;
    private FreeTextView  nextButton;

    //常數
    public static final int REQUEST_CODE = 0;

    private MemberProdTicketListObj.MemberProduct memberProduct;


    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before the layout is built, so the timestamps are refreshed each time this
        // screen is created.
        AppContainer.getCouponApiThrottler().refreshAllCachedTimestamp();

        // The order matters: findView reads fields of the layout that setLayout creates, and
        // setListener replaces the WebViewClient that setView installs.
        setLayout();
        findView();
        setView();
        setListener();
    }


    private void setLayout() {
        setScreenBrightness(1.0f);
        setTitle("我的優惠券");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);

        couponWebLayout = new NaCouponWebLayout(this);
        setContentView(couponWebLayout);
    }

    private void findView() {
        webView = couponWebLayout.webView;
        nextButton = couponWebLayout.nextButton;
    }

    private void setView() {

        // This requires the extra to be present, since the lines below dereference memberProduct,
        // ProdUrl and UseStatus.
        memberProduct = getBundleMemberProduct();
        // The onPageFinished callback of the client installed in setListener dismisses this
        // dialog.
        dialog = NaProgressDialog.showSelf(this, "");

        // setListener replaces this client with one that also shows and hides the progress dialog.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        webView.loadUrl(memberProduct.ProdUrl);
        // When the bonus type is "C" the button is INVISIBLE, so it keeps its space in the layout.
        // Any other bonus type shows it.
        nextButton.setVisibility(TextUtils.equals("C", memberProduct.BonusType) ? View.INVISIBLE : View.VISIBLE);
        // The text is white only when UseStatus is "N" in any case, so "n" also gives white. Any
        // other status gives grey, and onClick ignores taps in that case.
        nextButton.setTextColor(TextUtils.equals("N", memberProduct.UseStatus.toUpperCase()) ? Color.WHITE : Color.GRAY);

    }

    private void setListener() {
        nextButton.setOnClickListener(this);

        // Shows a progress dialog for each page load and dismisses it when loading finishes
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any dialog still showing is dismissed before a new one is created for the next
                // URL, so only one progress dialog is tracked at a time.
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = NaProgressDialog.showSelf(activity, "");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This uses the same case-insensitive "N" check as the text colour, so a grey button does
        // nothing.
        if (v.equals(nextButton) && TextUtils.equals("N", memberProduct.UseStatus.toUpperCase())) {
            useTicket();
        }
    }


    private void useTicket() {
        String title = "提示訊息";
        String positiveButton = "確定";
        String negativeButton = "結束";
        String message = "確定將優惠券設定為「已使用」？";
        NaConfirmDialog.showSelf(activity, title, positiveButton, negativeButton, message, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The static default is set before the request is sent, so it stays changed even
                // if the request fails.
                NaMemberActivity.DEFAULT_FROM_DATA = NaMemberActivity.FROM_DATA_SERVER_WS;
                getMemberProdTicketUse();
            }
        });
    }


    //點數兌換券使用
    private void getMemberProdTicketUse() {
        // The coupon Id is sent as a string, together with UseStatus.USED and the product's own
        // BonusType. Callbacks run on the main thread, and the subscription is added to
        // compositeDisposable.
        Disposable disposable = apiRepository.markCouponAsUsed(String.valueOf(memberProduct.Id), UseStatus.USED, memberProduct.BonusType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    AppContainer.getCouponApiThrottler().refreshAllCachedTimestamp();

                    String title = "使用優惠券";
                    String positiveButton = "查看已使用";
                    String negativeButton = "返回清單";
                    String message = "優惠券標示為「已使用」，您可於「已使用」票夾中檢視";
                    NaConfirmDialog.showSelf(activity, title, positiveButton, negativeButton, message, (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Intent intent = new Intent();
                            // The result always reports POINT_TICKET, whatever
                            // memberProduct.BonusType is.
                            intent.putExtra("KEY_BONUS_TYPE", BonusType.POINT_TICKET);
                            intent.putExtra("KEY_USE_STATUS", UseStatus.USED);
                            // The positive button returns result code 7788, and the negative
                            // button returns RESULT_CANCELED. Any other button leaves the result
                            // unset, but the screen finishes in every case.
                            setResult(7788, intent);
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            setResult(Activity.RESULT_CANCELED);
                        }
                        finish();
                    });
                }, e -> handleApiError(ErrorHandler.convertError(e), "送出失敗，請重試"));
        compositeDisposable.add(disposable);
    }

    private MemberProdTicketListObj.MemberProduct getBundleMemberProduct() {
        Intent intent = getIntent();
        return intent.getParcelableExtra("memberProduct");
    }


    public static Intent createIntent(Context context, MemberProdTicketListObj.MemberProduct memberProduct) {
        Intent intent = new Intent(context, NaCouponWebActivity.class);
        intent.putExtra("memberProduct", memberProduct);
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        // Every call to finish plays this exit animation, including the one after the result
        // dialog.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
    }
}
