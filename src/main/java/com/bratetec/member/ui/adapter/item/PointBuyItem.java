/*
 * Builds a store product row with a square image on the left and a 350-high text column to its
 * right, then binds a product. The column holds the product name at the top, a points label and
 * the points value lower down, and an orange exchange button at the right. A grey divider runs
 * under the image area, and setStoreProd loads the product image and fills the name and points.
 */
package com.bratetec.member.ui.adapter.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.views.FreeLayout;
import com.evlavan.views.FreeTextView;
import com.bratetec.member.model.api.entity.StoreProdListObj;

import tw.com.bratetec.member.R;

public class PointBuyItem extends FreeLayout {

    public ImageView photoImage;
    public FreeTextView titleText, pointText;
    public FreeTextView exchangeButton;

    public PointBuyItem(Context context) {
        super(context);

        setBackgroundColor(0xFFFFFFFF);

        FreeLayout rootLayout = (FreeLayout) addFreeView(new FreeLayout(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});

        FreeLayout imageLayout = (FreeLayout) rootLayout.addFreeView(new FreeLayout(getContext()), 350, 350);

        // The 340 image is centred in a 350 box, which leaves a 5 border on each side; FIT_CENTER
        // keeps the whole image visible inside it.
        photoImage = (ImageView) imageLayout.addFreeView(new ImageView(getContext()), 340, 340, new int[]{RelativeLayout.CENTER_IN_PARENT});
        photoImage.setBackgroundColor(0xFFFFFFFF);
        photoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoImage.setImageResource(R.drawable.fake_mission);

        FreeLayout textLayout = (FreeLayout) rootLayout.addFreeView(new FreeLayout(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, 350, new int[]{RelativeLayout.CENTER_HORIZONTAL}, imageLayout, new int[]{RelativeLayout.RIGHT_OF});

        titleText = (FreeTextView) textLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText.setTextColor(0xFF000000);
        titleText.setTextSizeFitResolution(40);
        titleText.setText("樂天即享券200點");
        setMargin(titleText, 25, 25, 0, 0);

        FreeTextView pointHintText = (FreeTextView) textLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointHintText.setTextColor(0xFF9A9A9A);
        pointHintText.setTextSizeFitResolution(35);
        pointHintText.setText("兌換點數");
        // The 220 and 240 top margins place the points label and the button near the bottom of the
        // 350-high column, since neither has a BELOW rule.
        setMargin(pointHintText, 25, 220, 0, 0);

        pointText = (FreeTextView) textLayout.addFreeView(new FreeTextView(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, pointHintText, new int[]{RelativeLayout.BELOW});
        pointText.setTextColor(0xFFF05A28);
        pointText.setTextSizeFitResolution(55);
        pointText.setText("3,829");
        setMargin(pointText, 25, 10, 0, 0);

        exchangeButton = (FreeTextView) textLayout.addFreeView(new FreeTextView(getContext()), 190, 80, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        exchangeButton.setBackgroundResource(R.drawable.round_orange_background);
        exchangeButton.setGravity(Gravity.CENTER);
        exchangeButton.setTextColor(0xFFFFFFFF);
        exchangeButton.setTextSizeFitResolution(45);
        exchangeButton.setText("去兌換");
        setMargin(exchangeButton, 0, 240, 20, 0);

        // The divider is placed below imageLayout, which is 350 high, the same height as the text
        // column.
        View lineView = rootLayout.addFreeView(new View(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, 1, imageLayout, new int[]{RelativeLayout.BELOW});
        lineView.setBackgroundColor(0xFFD1D1D1);
    }

    public void setStoreProd(StoreProdListObj.StoreProd storeProd) {
        // getInstance receives pointbuy here, while the constructor first shows fake_mission.
        ImageLoader.getInstance(getContext(), R.drawable.pointbuy).displayImage(storeProd.ProdImage, photoImage);
        titleText.setText(storeProd.ProdName);
        // String.valueOf adds no grouping, so 3829 points show as "3829" rather than with a comma
        // like the constructor's initial text.
        pointText.setText(String.valueOf(storeProd.ExPoints));
    }
}
