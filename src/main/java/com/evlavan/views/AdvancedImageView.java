package com.evlavan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * ImageView with one scale type ImageView lacks: FIT_TOP scales the picture to the view's width
 * and keeps its top edge, cropping the bottom.
 */
public class AdvancedImageView extends ImageView {
	public enum AdvancedScaleType { FIT_TOP, CENTER_INSIDE }

	private AdvancedScaleType advancedScaleType;

	public AdvancedImageView(Context context) {
		super(context);
	}

	public void setAdvancedScaleType(AdvancedScaleType scaleType) {
		advancedScaleType = scaleType;
		setScaleType(scaleType == AdvancedScaleType.FIT_TOP ? ScaleType.MATRIX : ScaleType.CENTER_INSIDE);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (advancedScaleType == AdvancedScaleType.FIT_TOP && drawable != null && drawable.getIntrinsicWidth() > 0) {
			float scale = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / drawable.getIntrinsicWidth();
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			setImageMatrix(matrix);
		}
		super.onDraw(canvas);
	}
}
