/*
 * Text view with zero padding that sizes its text relative to screen width, using the same width
 * scaling and pixel-to-sp steps as FreeTextButton; it also exposes RelativeLayout rule constants
 * and a LayoutParams subclass so callers can position it without naming RelativeLayout.
 */
package com.evlavan.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FreeTextView extends TextView {
	// Rule and size names for callers that place text views in a FreeLayout.
	public static final int BELOW = RelativeLayout.BELOW, RIGHT_OF = RelativeLayout.RIGHT_OF, ALIGN_TOP = RelativeLayout.ALIGN_TOP,
			ALIGN_PARENT_RIGHT = RelativeLayout.ALIGN_PARENT_RIGHT, CENTER_IN_PARENT = RelativeLayout.CENTER_IN_PARENT,
			CENTER_HORIZONTAL = RelativeLayout.CENTER_HORIZONTAL, CENTER_VERTICAL = RelativeLayout.CENTER_VERTICAL;
	public static final int MP = FreeLayout.MP, WC = FreeLayout.WC;

	public static class LayoutParams extends RelativeLayout.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	private Context mContext;

	public FreeTextView(Context context) {
		super(context);
		mContext = context;
		setPadding(0, 0, 0, 0);
	}

	public void setTextSizeFitPx(float px) {
		float sp = px2sp(px);
		// The converted size is reduced by one sp before it is applied, so 30 sp from px2sp is set
		// as 29.
		super.setTextSize(sp - 1);
	}

	public void setTextSizeFitResolution(float px) {
		setTextSizeFitResolution(px, 640);
	}

	public void setTextSizeFitResolution(float px, int PortraitViewWidth) {
		final float ThedpxPx = mContext.getResources().getDisplayMetrics().widthPixels;
		// On a 1080-pixel-wide screen with the default reference width 640, a request of 80 px
		// becomes 80 × 1080 / 640 = 135 px before conversion to sp.
		setTextSizeFitPx(px * ThedpxPx / PortraitViewWidth);
	}

	private float px2sp(float pxVal) {
		return (pxVal / mContext.getResources().getDisplayMetrics().scaledDensity / 1.3f);
	}
}
