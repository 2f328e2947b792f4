/*
 * Draws a pie of equal sectors, one per member level in that level's color, filled clockwise from
 * the top up to a progress angle, and keeps the color of the level the progress falls in. Callers
 * set the level list with setMemberLevelDetails before setProgress, because setProgress reads the
 * list to pick the color and the setter itself requests no redraw.
 */
package com.bratetec.member.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.evlavan.utils.MonitorUtils;
import com.bratetec.member.model.api.entity.MemberLevelsObj;

import java.util.ArrayList;

public class ColorCircleView extends View{

    private ArrayList<MemberLevelsObj.MemberLevelDetailsData> details = new ArrayList<MemberLevelsObj.MemberLevelDetailsData>();
    private Paint paint;
    private int angle;
    private int picSize;
    private int color;

    public ColorCircleView(Context context) {
        super(context);
        angle = 250;
        picSize = 960;
        color = 0xFFEE663F;

        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) return;
        if (details==null || details.size()==0) return;

        RectF oval = new RectF(0, 0, getWidth(), getHeight());

        // With four levels and 70 percent, angle is 252, sectorAngle 90 and sectorCount 2: sectors
        // starting at -90 and 0 are drawn whole, the third starts at 90 with a sweep of 252 % 90 =
        // 72, and the loop then stops.
        int sectorAngle = 360/details.size();
        int sectorCount = angle/sectorAngle;

        // Draw full sectors up to the current angle, then the partial remainder
        for(int i=0;i<details.size();i++) {

            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(details.get(i).LevelColor));
            paint.setStrokeWidth(MonitorUtils.resizeByMonitor(getContext(), 25, picSize));

            float start = sectorAngle * i - 90;
            float sweep = (sectorCount > i) ? sectorAngle : angle % sectorAngle;
            canvas.drawArc(oval,start,sweep, true, paint);

            if (sectorCount < (i+1)) break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        postInvalidate();
    }

    public void setPicSize(int p_size) {
        picSize = p_size;
        postInvalidate();
    }

    public void setMemberLevelDetails(ArrayList<MemberLevelsObj.MemberLevelDetailsData> p_details) {
        details = p_details;
    }

    public void setProgress(int p_persentage) {
        angle = p_persentage * 360 / 100;
        if (details != null && details.size()> 0) {
            // With four levels, 70 percent gives 70 / 25 = 2, the third level; the min turns 100
            // percent, which gives 4, into the last index 3.
            int colorIndex = Math.min(p_persentage / (100 / details.size()), details.size()-1);
            color = Color.parseColor(details.get(colorIndex).LevelColor);
        }
        postInvalidate();
    }

    public int getColor(){
        return color;
    }



}
