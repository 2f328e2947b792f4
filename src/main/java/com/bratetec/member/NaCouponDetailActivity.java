/*
 * Coupon detail screen for one member product passed in its intent, showing title, use period,
 * usage channel, image, HTML notice, and the coupon number as both a rendered barcode and text.
 * createIntent and getBundleMemberProduct share the "memberProduct" extra key, so setView depends
 * on an intent built by createIntent. Opening the screen also refreshes the coupon API throttler's
 * cached timestamps.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.config.AppConfig;
import com.bratetec.member.model.api.entity.MemberProdTicketListObj;
import com.bratetec.member.ui.layout.NaCouponDetailLayout;
import com.bratetec.member.utils.BarcodeUtil;

import tw.com.bratetec.member.R;

/**
 * 優惠券詳細內容
 */
public class NaCouponDetailActivity extends NaBaseActivity implements View.OnClickListener {
    private NaCouponDetailLayout couponDetailLayout;

    private FreeTextView titleText;
    private FreeTextView dateText;
    private FreeTextView restrictText;
    private ImageView photoImage;
    private ImageView barcodeImage;
    private FreeTextView barcodeText;
    private FreeTextView contentText;

    private MemberProdTicketListObj.MemberProduct memberProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 刷新優惠券 API 快取的時間戳記
        AppContainer.getCouponApiThrottler().refreshAllCachedTimestamp();
        setLayout();
        findView();
        setView();
        setListener();
    }

    private void setLayout() {
        // Brightness is set to the full 1.0 value, alongside the barcode this screen renders.
        setScreenBrightness(1.0f);
        setTitle("我的優惠券");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();
        getMainTabBar().setVisibility(View.GONE);

        couponDetailLayout = new NaCouponDetailLayout(this);
        setContentView(couponDetailLayout);
    }

    private void findView() {
        titleText = couponDetailLayout.titleText;
        dateText = couponDetailLayout.dateText;
        restrictText = couponDetailLayout.restrictText;
        photoImage = couponDetailLayout.photoImage;
        barcodeImage = couponDetailLayout.barcodeImage;
        barcodeText = couponDetailLayout.barcodeText;
        contentText = couponDetailLayout.contentText;
    }

    private void setView() {
        // The product must be set before the lines below, which read its fields directly.
        memberProduct = getBundleMemberProduct();

        // A URL containing "http" anywhere is used as is; otherwise it is treated as relative and
        // prefixed with AppConfig.getDomain(), so "/img/a.png" becomes the domain followed by
        // "/img/a.png".
        String imageURL = memberProduct.ImageUrl.contains("http") ? memberProduct.ImageUrl : AppConfig.getDomain() + memberProduct.ImageUrl;
        ImageLoader.getInstance(this, R.drawable.bubble).displayImage(imageURL, photoImage);

        titleText.setText(memberProduct.Title);
        dateText.setText(memberProduct.DisplayUseTime);
        restrictText.setText(memberProduct.UseChannel);
        barcodeText.setText(memberProduct.CouponNo);
        // The notice is HTML and is converted to styled text for display.
        contentText.setText(Html.fromHtml(memberProduct.Notice));
        displayBarcode(memberProduct.CouponNo);
    }

    private void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 顯示條碼
     */
    private void displayBarcode(String code) {
        // Renders code into barcodeImage through BarcodeUtil and also writes it to barcodeText.
        BarcodeUtil.renderBarcode(barcodeImage, code);
        barcodeText.setText(code);
    }

    //region 取值
    /**
     * 取得優惠券詳細內容
     */
    private MemberProdTicketListObj.MemberProduct getBundleMemberProduct() {
        return getIntent().getParcelableExtra("memberProduct");
    }
    //endregion

    //region 頁面切換
    public static Intent createIntent(Context context, MemberProdTicketListObj.MemberProduct memberProduct) {
        Intent intent = new Intent(context, NaCouponDetailActivity.class);
        // Stored under the key that getBundleMemberProduct reads; the product must be Parcelable
        // for putExtra and getParcelableExtra to carry it.
        intent.putExtra("memberProduct", memberProduct);
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition uses these slide animations instead
        // of the default.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_right_out);
    }
    //endregion
}
