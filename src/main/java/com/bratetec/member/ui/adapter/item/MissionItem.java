/*
 * Builds a card row for a mission: a centred 700-wide rounded background holding a 700x380 image,
 * a 10-high gap below it, and elevation on the card. setMission resets the image height and
 * placeholder, builds the full image URL, and starts the download. When the download finishes, the
 * image height is shrunk to the bitmap's aspect ratio, capped at the full 380.
 */
package com.bratetec.member.ui.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.evlavan.easyclass.imageloader.ImageLoader;
import com.evlavan.utils.MonitorUtils;
import com.evlavan.views.AdvancedImageView;
import com.evlavan.views.FreeLayout;
import com.bratetec.member.config.AppConfig;
import com.bratetec.member.model.api.entity.MissionsObj;

import tw.com.bratetec.member.R;

public class MissionItem extends FreeLayout {

    public AdvancedImageView photoImage;

    private MissionsObj.Mission mission;

    public MissionItem(Context context) {
        super(context);

        setBackgroundColor(0xFFF0FCFF);

        FreeLayout rootLayout = (FreeLayout) addFreeView(new FreeLayout(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});

        setPadding(rootLayout, 0, 20, 0, 20);

        final FreeLayout bgLayout = (FreeLayout) rootLayout.addFreeView(new FreeLayout(getContext()), 700, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        bgLayout.setBackgroundResource(R.drawable.round_item);

        photoImage = (AdvancedImageView) bgLayout.addFreeView(new AdvancedImageView(getContext()), 700, 380, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        photoImage.setAdvancedScaleType(AdvancedImageView.AdvancedScaleType.FIT_TOP);

        View shadowLine = new View(getContext());
        rootLayout.addFreeView(shadowLine, 700, 10, new int[]{RelativeLayout.CENTER_HORIZONTAL}, bgLayout, new int[]{RelativeLayout.BELOW});

        ViewCompat.setElevation(bgLayout, 10);
    }

    public void setMission(MissionsObj.Mission mission) {
        this.mission = mission;

        // These are the constructor's 700 and 380 sizes, converted with base 750 so they can be
        // written straight into the layout params, which hold pixels.
        final int viewWidth = MonitorUtils.resizeByMonitor(getContext(), 700, 750);
        final int viewHeight = MonitorUtils.resizeByMonitor(getContext(), 380, 750);

        // The height goes back to the full frame on every bind, because onFinish may have shrunk
        // it for the mission shown before.
        photoImage.getLayoutParams().height = viewHeight;
        photoImage.requestLayout();
        photoImage.setImageResource(R.drawable.bubble);

        if (!TextUtils.isEmpty(mission.ImageUrl)) {
            // A URL containing "http" is used as it is. Anything else is prefixed with the domain,
            // so "/img/a.png" becomes getDomain() + "/img/a.png".
            final String imageUrl = mission.ImageUrl.contains("http") ? mission.ImageUrl : (AppConfig.getDomain() + mission.ImageUrl);
            ImageLoader.getInstance(getContext(), R.drawable.bubble).setOnDownloadListener(new ImageLoader.OnDownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish(ImageView imageView, Bitmap bitmap) {
                    photoImage.setAdvancedScaleType(AdvancedImageView.AdvancedScaleType.FIT_TOP);

                    // A null bitmap or a zero width skips the resize and leaves the placeholder in
                    // place; the width check also keeps the division below from dividing by zero.
                    if (bitmap != null && bitmap.getWidth() > 0) {
                        // Height follows the bitmap's aspect ratio. With viewWidth 700 and
                        // viewHeight 380, a 1000x500 bitmap gives 350, which is used; a 1000x2000
                        // bitmap gives 1400, which is capped at 380.
                        int realHeight = viewWidth * bitmap.getHeight() / bitmap.getWidth();
                        photoImage.getLayoutParams().height = Math.min(viewHeight, realHeight);
                        photoImage.requestLayout();

                        photoImage.setImageBitmap(bitmap);
                    }

                }
            });
            ImageLoader.getInstance(getContext(), R.drawable.bubble).displayImage(imageUrl, photoImage);
        }

        photoImage.setAdvancedScaleType(AdvancedImageView.AdvancedScaleType.FIT_TOP);
    }
}
