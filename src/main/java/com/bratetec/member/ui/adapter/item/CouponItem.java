/*
 * Builds one row of a coupon list: a square photo on the left, a column of stacked text lines to
 * its right, a next-arrow on the far right and a one-unit divider under the text column. The
 * constructor creates every view once and keeps them in public fields. setMemberProduct then fills
 * those views from a MemberProduct and switches visibility and colors by UseStatus. In each
 * handled status it rewrites every text, the photo filter, the visibilities and the due-date
 * color, so the same row can be filled again for another product without earlier state carrying
 * over.
 */
package com.bratetec.member.ui.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.config.AppConfig;
import com.bratetec.member.domain.model.coupon.BonusType;
import com.bratetec.member.domain.model.coupon.UseStatus;
import com.bratetec.member.model.api.entity.MemberProdTicketListObj;

import tw.com.bratetec.member.R;

/**
 * Each text line after titleText is anchored BELOW the one before it, so removing or reordering a
 * line means reanchoring the line that follows.
 */
public class CouponItem extends FreeLayout {
    public FreeTextView titleText, noText, stationTitle, stationText, usedDateTitle, usedDateText,
            dueDateTitle, dueDateText;
    public ImageView photoImage;
    public View arrow;

    public CouponItem(Context context) {
        super(context);

        this.setBackgroundColor(Color.WHITE);

        // Contents
        FreeLayout contentlyt = (FreeLayout)this.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL});

        FreeLayout photolyt = (FreeLayout)contentlyt.addFreeView(new FreeLayout(context), 350, 350);
        // The 340 image centred in a 350 container leaves a 5-unit white band on each side; midlyt
        // is anchored RIGHT_OF the container, not the image.
        photoImage = (ImageView)photolyt.addFreeView(new ImageView(context), 340, 340, new int[]{FreeLayout.CENTER_IN_PARENT});
        photoImage.setBackgroundColor(Color.WHITE);
        photoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoImage.setImageResource(R.drawable.fake_mission);

        FreeLayout midlyt = (FreeLayout)contentlyt.addFreeView(new FreeLayout(context), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT, new int[]{FreeLayout.CENTER_HORIZONTAL}, photolyt, new int[]{FreeLayout.RIGHT_OF});
        titleText = (FreeTextView)midlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSizeFitResolution(40);
        // Initial title only; each setMemberProduct call overwrites it with memberProduct.Title.
        titleText.setText("樂天即享券200點");
        setMargin(titleText, 25, 25, 0, 0);

        noText = (FreeTextView)midlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, titleText, new int[]{FreeTextView.BELOW});
        noText.setTextColor(Color.BLACK);
        noText.setTextSizeFitResolution(40);
        setMargin(noText, 25, 10, 0, 0);

        stationTitle = (FreeTextView)midlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, noText, new int[]{FreeTextView.BELOW});
        stationTitle.setTextColor(0xFF9A9A9A);
        stationTitle.setTextSizeFitResolution(30);
        stationTitle.setText("使用站所");
        setMargin(stationTitle, 25, 10, 0, 0);

        stationText = (FreeTextView)midlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, stationTitle, new int[]{FreeTextView.BELOW});
        stationText.setTextColor(0xFF9A9A9A);
        stationText.setTextSizeFitResolution(30);
        setMargin(stationText, 25, 5, 0, 0);

        usedDateTitle = (FreeTextView)midlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, stationText, new int[]{FreeTextView.BELOW});
        usedDateTitle.setTextColor(0xFF9A9A9A);
        usedDateTitle.setTextSizeFitResolution(30);
        usedDateTitle.setText("使用日期");
        setMargin(usedDateTitle, 25, 10, 0, 0);

        usedDateText = (FreeTextView)midlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, usedDateTitle, new int[]{FreeTextView.BELOW});
        usedDateText.setTextColor(0xFF9A9A9A);
        usedDateText.setTextSizeFitResolution(30);
        setMargin(usedDateText, 25, 5, 0, 0);

        dueDateTitle = (FreeTextView)midlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, usedDateText, new int[]{FreeTextView.BELOW});
        dueDateTitle.setTextColor(0xFF9A9A9A);
        dueDateTitle.setTextSizeFitResolution(30);
        dueDateTitle.setText("使用期限");
        setMargin(dueDateTitle, 25, 10, 0, 0);

        dueDateText = (FreeTextView)midlyt.addFreeView(new FreeTextView(context), FreeTextView.LayoutParams.WRAP_CONTENT, FreeTextView.LayoutParams.WRAP_CONTENT, dueDateTitle, new int[]{FreeTextView.BELOW});
        dueDateText.setTextColor(0xFF4A4A4A);
        dueDateText.setTextSizeFitResolution(30);
        setMargin(dueDateText, 25, 5, 0, 0);

        // The arrow is aligned right and vertically centred within midlyt, outside the BELOW
        // chain, so it stays beside the text column whichever lines are visible.
        arrow = midlyt.addFreeView(new View(context), 40, 40, new int[]{FreeTextView.ALIGN_PARENT_RIGHT, FreeTextView.CENTER_VERTICAL});
        arrow.setBackgroundResource(R.drawable.btn_next);
        setMargin(arrow, 0, 0, 10, 0);

        // Divider
        View divider = contentlyt.addFreeView(new View(context), FreeLayout.LayoutParams.MATCH_PARENT, 1, midlyt, new int[]{FreeLayout.BELOW});
        // The divider sits BELOW midlyt, so the text column decides where it lands.
        divider.setBackgroundColor(0xFFD1D1D1);
    }

    /**
     * memberProduct, imageloader and usedStatus must be non-null: ImageUrl is dereferenced
     * directly and a switch on a null enum throws NullPointerException. All texts are written
     * before the switch, so hidden views still hold the latest values.
     */
    public void setMemberProduct(MemberProdTicketListObj.MemberProduct memberProduct, ImageLoader imageloader, UseStatus usedStatus) {
        // USED and EXPIRED photos are drawn in grayscale. The else branch clears the filter
        // because a color filter stays on the ImageView, so a row filled earlier with a used
        // coupon would otherwise stay gray.
        if(usedStatus == UseStatus.EXPIRED || usedStatus == UseStatus.USED)
            removePhotoSaturation();
        else
            photoImage.clearColorFilter();

        // A URL containing "http" anywhere is used as given. Anything else is treated as a path
        // and prefixed with AppConfig.getDomain(), so "/img/a.png" becomes the domain followed by
        // "/img/a.png".
        imageloader.displayImage((memberProduct.ImageUrl.contains("http")== true) ? memberProduct.ImageUrl : (AppConfig.getDomain()+ memberProduct.ImageUrl), photoImage);
        titleText.setText(memberProduct.Title);
        noText.setText(memberProduct.CouponNo);
        dueDateText.setText(memberProduct.DisplayUseTime);
        stationText.setText(memberProduct.PosUseSttnName);
        // String.format prints a null argument as "null", so a product with no use date and time
        // shows "null null". The switch below makes this line visible only for used coupons.
        usedDateText.setText(String.format("%s %s", memberProduct.PosUseDate, memberProduct.PosUseTime));

        switch (usedStatus) {
            case NOT_USED:
                // INVISIBLE rather than GONE keeps the hidden lines' space, so the BELOW chain and
                // the row height stay the same for every status.
                stationTitle.setVisibility(View.INVISIBLE);
                stationText.setVisibility(View.INVISIBLE);
                usedDateTitle.setVisibility(View.INVISIBLE);
                usedDateText.setVisibility(View.INVISIBLE);
                dueDateTitle.setVisibility(View.VISIBLE);
                dueDateText.setVisibility(View.VISIBLE);
                // The color is reset here because the USED case turns dueDateText gray and this
                // view may have been filled before.
                dueDateText.setTextColor(0xFF4A4A4A);
                arrow.setVisibility(View.VISIBLE);
                break;

            case USED:
                // True only when memberProduct.BonusType equals the COUPON value; a null BonusType
                // gives false. A used coupon shows where and when it was used and drops the arrow,
                // while any other used bonus hides every detail line and keeps the arrow.
                boolean isCoupon = BonusType.COUPON.getValue().equals(memberProduct.BonusType);
                stationTitle.setVisibility(isCoupon ? View.VISIBLE : View.INVISIBLE);
                stationText.setVisibility(isCoupon ? View.VISIBLE : View.INVISIBLE);
                usedDateTitle.setVisibility(isCoupon ? View.VISIBLE : View.INVISIBLE);
                usedDateText.setVisibility(isCoupon ? View.VISIBLE : View.INVISIBLE);
                dueDateTitle.setVisibility(isCoupon ? View.VISIBLE : View.INVISIBLE);
                dueDateText.setVisibility(isCoupon ? View.VISIBLE : View.INVISIBLE);
                dueDateText.setTextColor(0xFF9A9A9A);
                arrow.setVisibility(isCoupon ? View.INVISIBLE : View.VISIBLE);
                break;

            case EXPIRED:
                stationTitle.setVisibility(View.INVISIBLE);
                stationText.setVisibility(View.INVISIBLE);
                usedDateTitle.setVisibility(View.INVISIBLE);
                usedDateText.setVisibility(View.INVISIBLE);
                dueDateTitle.setVisibility(View.VISIBLE);
                dueDateText.setVisibility(View.VISIBLE);
                dueDateText.setTextColor(0xFF4A4A4A);
                // Expired rows show only the due date, in the dark color, with no arrow.
                arrow.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * A ColorMatrix with saturation 0 maps each pixel to its gray luminance, so the photo turns
     * black-and-white but keeps its brightness.
     */
    private void removePhotoSaturation() {
        ColorMatrix sat = new ColorMatrix();
        sat.setSaturation(0.0f);
        ColorMatrixColorFilter satFilter = new ColorMatrixColorFilter(sat);
        photoImage.setColorFilter(satFilter);
    }
}
