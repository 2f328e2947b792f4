/*
 * Shows one offer passed in through the Intent that createIntent builds: title, date range,
 * location, text content, an HTML notice in a WebView and an optional image. onCreate builds the
 * NaEventDetailLayout, copies its views into fields, then fills them in setView from the parceled
 * offer. The image starts as a placeholder and is replaced after a background thread loads it,
 * with the view resized to the picture's aspect ratio.
 */
package com.bratetec.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.model.api.entity.OffersObj;
import com.bratetec.member.ui.layout.NaEventDetailLayout;

import tw.com.bratetec.member.R;

public class NaEventDetailActivity extends NaBaseActivity implements View.OnClickListener {

    private FreeTextView titleText;
    private FreeTextView dateText;
    private FreeTextView restrictText;
    private ImageView photoImage;
    private View divider;
    private FreeTextView contentTitle;
    private FreeTextView contentText;
    private FreeTextView noticeTitle;
    private WebView noticeWeb;

    private OffersObj.Offer offer;

    private NaEventDetailLayout eventDetailLayout;

    /**
     * setLayout must run first, since findView copies the views that NaEventDetailLayout creates
     * and setView writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();

        findView();
        setView();
        setListener();
    }

    private void setLayout() {
        setTitle("www.fuelmember.example");
        getToolbar().setVisibility(View.VISIBLE);
        getToolbar().showBackButton();

        getMainTabBar().setVisibility(View.GONE);

        eventDetailLayout = new NaEventDetailLayout(this);
        setContentView(eventDetailLayout);
    }

    private void findView() {
        titleText = eventDetailLayout.titleText;
        dateText = eventDetailLayout.dateText;
        restrictText = eventDetailLayout.restrictText;
        photoImage = eventDetailLayout.photoImage;
        divider = eventDetailLayout.divider;
        contentTitle = eventDetailLayout.contentTitle;
        contentText = eventDetailLayout.contentText;
        noticeTitle = eventDetailLayout.noticeTitle;
        noticeWeb = eventDetailLayout.noticeWeb;
    }

    private void setView() {
        // The offer comes from the "offer" extra that createIntent stores, and the fields below
        // are read straight from it.
        offer = getBundleOffer();

        titleText.setText(offer.Title);
        dateText.setText(offer.getActStartDate() + " - " + offer.getActEndDate());
        restrictText.setText(offer.ApplyLocation);
        contentText.setText(offer.Content);

        // The notice heading is hidden when Notice is empty, and the notice itself is rendered as
        // HTML with no base URL.
        noticeTitle.setVisibility(TextUtils.isEmpty(offer.Notice) ? View.GONE : View.VISIBLE);
        noticeWeb.loadDataWithBaseURL(null, offer.Notice, "text/html", "utf-8", null);

        // The divider separates two sections, so it shows only when both Content and Notice are
        // non-empty.
        divider.setVisibility(!TextUtils.isEmpty(offer.Content) && !TextUtils.isEmpty(offer.Notice) ? View.VISIBLE : View.GONE);

        // This placeholder stays when ImageUrl is empty or the load returns no usable bitmap.
        photoImage.setImageResource(R.drawable.bubble);
        if (!TextUtils.isEmpty(offer.ImageUrl)) {
            try {
                // Load the image off the main thread, then resize the view to keep its aspect ratio
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ImageLoader.getInstance(activity, R.drawable.bubble).getBitmap(offer.ImageUrl, false);
                        // A zero width is skipped to avoid dividing by it. The ratio is height
                        // over width, e.g. 300 / 600 = 0.5.
                        if (bitmap != null && bitmap.getWidth() != 0) {
                            float offsets = (float) bitmap.getHeight() / bitmap.getWidth();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // View size must change on the UI thread. The width comes from
                                    // MonitorUtils.resizeByMonitor with 698 and 750, and the
                                    // height keeps the ratio, so with 0.5 a width of 900 gives
                                    // 450.
                                    int newWidth = MonitorUtils.resizeByMonitor(activity, 698, 750);
                                    int newHeight = (int) (newWidth * offsets);
                                    photoImage.getLayoutParams().width = newWidth;
                                    photoImage.getLayoutParams().height = newHeight;
                                    photoImage.requestLayout();
                                    photoImage.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                }).start();
            } catch (Exception e) {
                // If creating or starting the thread throws, the image URL is recorded as a
                // Crashlytics custom key.
                FirebaseCrashlytics.getInstance().setCustomKey("NaEventDetailActivity", offer.ImageUrl);
            }
        }
    }

    /**
     * Reads the "title" extra that createIntent stores.
     */
    public String getBundleTitle() {
        return getIntent().getStringExtra("title");
    }
    public OffersObj.Offer getBundleOffer() {
        return getIntent().getParcelableExtra("offer");
    }
    /**
     * Builds the launch Intent. The offer goes in as a Parcelable extra that getBundleOffer reads
     * back under the same key, so the key strings here and in the getters must stay in step.
     */
    public static Intent createIntent(Context context, String title, OffersObj.Offer offer) {
        Intent intent = new Intent(context, NaEventDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("offer", offer);
        return intent;
    }

    private void setListener() {}

    @Override
    public void onClick(View view) {

    }
}
