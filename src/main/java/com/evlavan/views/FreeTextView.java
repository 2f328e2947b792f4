package com.evlavan.views;

import android.content.Context;
import android.widget.TextView;

public class FreeTextView extends TextView {
	private Context mContext;

	public FreeTextView(Context context) {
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

	/**
	 * px is relative to PortraitViewWidth; a 720-px screen at the default 640 turns 40 into 45 px
	 * before conversion.
	 */
	public void setTextSizeFitResolution(float px, int PortraitViewWidth) {
		final float ThedpxPx = mContext.getResources().getDisplayMetrics().widthPixels;
		// Float division, so a zero width gives infinity rather than throwing.
		setTextSizeFitPx(px * ThedpxPx / PortraitViewWidth);
	}

	private float px2sp(float pxVal) {
		return (pxVal / mContext.getResources().getDisplayMetrics().scaledDensity / 1.3f);
	}
}
