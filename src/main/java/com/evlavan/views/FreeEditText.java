/*
 * An EditText that keeps its Context so setTextSizeFitResolution can scale a design size by screen
 * width and scaled density.
 */
package com.evlavan.views;

import android.content.Context;
import android.widget.EditText;

public class FreeEditText extends EditText {
	private Context mContext;

	public FreeEditText(Context context) {
		super(context);
		mContext = context;
	}

	/** Same scaling as FreeTextView: px drawn for a 640-px-wide design. */
	public void setTextSizeFitResolution(float px) {
		final float widthPx = mContext.getResources().getDisplayMetrics().widthPixels;
		// For px 40, width 1080 and scaledDensity 3: 40*1080/640 = 67.5, /3 = 22.5, /1.3 ≈ 17.3,
		// and 16.3 sp is set.
		float sp = px * widthPx / 640 / mContext.getResources().getDisplayMetrics().scaledDensity / 1.3f;
		super.setTextSize(sp - 1);
	}
}
