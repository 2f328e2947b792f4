/*
 * Button with zero padding whose text size follows screen width: setTextSizeFitResolution scales a
 * pixel size by actual screen width over a reference width, then setTextSizeFitPx converts that to
 * sp and applies it.
 */
package com.evlavan.views;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

public class FreeTextButton extends Button {
	public static final int CENTER_HORIZONTAL = RelativeLayout.CENTER_HORIZONTAL;

	private Context mContext;

	public FreeTextButton(Context context) {
		super(context);
		mContext = context;
		setPadding(0, 0, 0, 0);
	}

	public void setTextSizeFitPx(float px) {
		float sp = px2sp(px);
		super.setTextSize(sp - 1);
	}

	public void setTextSizeFitResolution(float px) {
		setTextSizeFitResolution(px, 640);
	}

	public void setTextSizeFitResolution(float px, int PortraitViewWidth) {
		final float ThedpxPx = mContext.getResources().getDisplayMetrics().widthPixels;
		setTextSizeFitPx(px * ThedpxPx / PortraitViewWidth);
	}

	private float px2sp(float pxVal) {
		// Divides by scaledDensity and then by 1.3, so a 78 px input at scaledDensity 2 gives 39,
		// then 30 sp.
		return (pxVal / mContext.getResources().getDisplayMetrics().scaledDensity / 1.3f);
	}
}
