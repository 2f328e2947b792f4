/*
 * Draws a filled circle in a chosen color, centered, with a radius of half the width, then
 * stretches an optional bitmap over the whole view on top of it. setColor and setImageResourceId
 * store the new value and request a redraw, and onDraw reads both each time; a color of NO_COLOR
 * leaves only the bitmap.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ColorIcon extends View {
    public static final int NO_COLOR = -999;

    private Rect rect;
    private Paint paint;
    private Matrix matrix;

    private Bitmap bitmap;


    private int originalColor = 0xFF9B5BAA;
    private int color = 0xFF9B5BAA;

    private boolean isCircle = true;
    private boolean isAutoReverse = true;

    public ColorIcon(Context context) {
        super(context);
        setup();
    }

    public ColorIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ColorIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup(){
        rect = new Rect();
        paint = new Paint();
        matrix = new Matrix();
    }



    public void setAutoReverse(boolean p_isAutoReverse) {
        isAutoReverse = p_isAutoReverse;
        postInvalidate();
    }

    public void setColor(int p_color) {
        originalColor = p_color;
        // Plain white is stored for drawing as a slightly different near-white value, while
        // originalColor keeps the exact argument, so getColor returns what the caller passed, not
        // what is drawn.
        if (originalColor == Color.WHITE) color = Color.parseColor("#fffefefe");
        else color = p_color;
        postInvalidate();
    }

    public int getColor(){
        return originalColor;
    }

    public void setImageResourceId(int p_resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), p_resId);
        postInvalidate();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w =  getWidth();
        int h =  getHeight();
        if (w == 0 || h == 0) return;

        rect.left = 0;
        rect.top = 0;
        rect.right = w;
        rect.bottom = h;


        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        if (color != NO_COLOR) {
            paint.setColor(color);

            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint);
         }

        matrix.reset();

        if (bitmap != null) {
            // Width and height are scaled separately, so a bitmap is stretched to the view's
            // shape; a 45 by 45 bitmap in a 90 by 60 view is scaled by 2 and about 1.33.
            matrix.postScale((float) rect.width() / bitmap.getWidth(), (float) rect.height() / bitmap.getHeight());

            // The paint is reset again so the circle's fill color does not carry over into the
            // bitmap draw.
            paint.reset();
            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmap, matrix, paint);
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        postInvalidate();
    }

}
