/*
 * Builds an offer card row and binds an offer to it. The card is a rounded 700-wide background
 * holding a 695x310 centre-cropped image, with the title, date range and apply location below it.
 * setOffer sets the texts at once and shows a placeholder, then fetches the bitmap on a new thread
 * and passes it back through runOnUiThread to handleImageFitTop, which crops tall images before
 * they are shown. The offer field is the shared state that lets a late result be dropped when the
 * item has been bound to another offer in the meantime.
 */
package com.bratetec.member.ui.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.model.api.entity.OffersObj;

import tw.com.bratetec.member.R;

public class OfferItem extends FreeLayout {

    public ImageView photoImage;
    public FreeTextView titleText, dateText, restrictText;

    private OffersObj.Offer offer;

    public OfferItem(Context context) {
        super(context);

        setBackgroundColor(0xFFF0FCFF);

        final FreeLayout rootLayout = (FreeLayout) addFreeView(new FreeLayout(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});

        setPadding(rootLayout, 0, 20, 0, 20);

        final FreeLayout bgLayout = (FreeLayout) rootLayout.addFreeView(new FreeLayout(getContext()), 700, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        bgLayout.setBackgroundResource(R.drawable.round_item);

        photoImage = (ImageView) bgLayout.addFreeView(new ImageView(getContext()), 695, 310, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        FreeLayout infoLayout = (FreeLayout) bgLayout.addFreeView(new FreeLayout(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, photoImage, new int[]{RelativeLayout.BELOW});
        infoLayout.setMinimumHeight(MonitorUtils.resizeByMonitor(getContext(), 130, 750));
        setPadding(infoLayout, 20, 16, 20, 24);

        titleText = (FreeTextView) infoLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setTextColor(0xFF000000);
        titleText.setTextSizeFitResolution(40);

        dateText = (FreeTextView) infoLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, titleText, new int[]{RelativeLayout.BELOW});
        dateText.setTextColor(0xFF797979);
        dateText.setTextSizeFitResolution(35);
        setPadding(dateText, 0, 0, 150, 0);
        setMargin(dateText, 0, 12, 0, 0);

        restrictText = (FreeTextView) infoLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT}, dateText, new int[]{RelativeLayout.ALIGN_TOP});
        restrictText.setTextColor(0xFF797979);
        restrictText.setTextSizeFitResolution(35);
        restrictText.setText("不限分店");

        View shadowLine = new View(getContext());
        rootLayout.addFreeView(shadowLine, 700, 10, new int[]{RelativeLayout.CENTER_HORIZONTAL}, bgLayout, new int[]{RelativeLayout.BELOW});

        ViewCompat.setElevation(bgLayout, 10);
    }

    public void setOffer(OffersObj.Offer offer) {
        this.offer = offer;

        titleText.setText(offer.Title);
        dateText.setText(offer.getActStartDate() + " - " + offer.getActEndDate());
        restrictText.setText(offer.ApplyLocation);

        if (!TextUtils.isEmpty(offer.ImageUrl)) {
            // The placeholder is shown at once, so the item does not keep the previous offer's
            // image while the new one loads.
            photoImage.setImageResource(R.drawable.bubble);
            try {
                // getBitmap is called on a new thread. Only a non-null bitmap with a non-zero
                // width is passed on; otherwise the placeholder stays.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = ImageLoader.getInstance(getContext(), R.drawable.bubble).getBitmap(offer.ImageUrl, false);
                        if (bitmap != null && bitmap.getWidth() != 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This is a reference comparison with the field. If setOffer
                                    // was called again before the download ended, the field holds
                                    // another offer, and this bitmap is dropped instead of
                                    // overwriting the newer one.
                                    if (OfferItem.this.offer == offer) {
                                        handleImageFitTop(photoImage, bitmap);
                                    }
                                }
                            });
                        }
                    }
                });
                t.start();
            }catch (Exception exc){
                FirebaseCrashlytics.getInstance().setCustomKey("OfferItem", offer.ImageUrl);
            }
        } else {
            photoImage.setImageResource(R.drawable.bubble);
        }

    }

    // Images taller than the 650:310 frame keep only their top part
    private void handleImageFitTop(ImageView imageView, Bitmap bitmap) {
        // targetRatio is 310/650, about 0.477. A 1000x800 bitmap has a ratio of 0.8, so a 1000x476
        // bitmap is created (1000*310/650 in integer maths) and the source is drawn at 0,0, which
        // cuts off its bottom. A 1000x400 bitmap (0.4) is shown unchanged.
        float targetRatio = (float) 310 / 650;
        float imageRatio = (float) bitmap.getHeight() / (float) bitmap.getWidth();

        if (imageRatio > targetRatio) {
            // RGB_565 has no alpha channel, so transparent areas of the source come out opaque in
            // the crop.
            Bitmap cropBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth() * 310 / 650, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(cropBmp);
            canvas.drawBitmap(bitmap, 0f, 0f, null);
            imageView.setImageBitmap(cropBmp);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private void runOnUiThread(Runnable r) {
        // Only an Activity context can post to the UI thread here. With any other context the
        // runnable runs straight away on the calling thread, which for setOffer is the download
        // thread.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).runOnUiThread(r);
        } else {
            r.run();
        }
    }
}
